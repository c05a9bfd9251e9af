/*
 * Turns the end-of-day summary reply into two UI lists. One lists the customers served. The other
 * lists invoice payments from invoiceDetails and additionalInvoiceDetails; an additional invoice
 * is added only if its ID is not already listed. The raw body is kept on the activity and logged
 * before parsing. All list changes are posted with runOnUiThread in call order, so each clear runs
 * before the adds queued after it, and ClickButtonsTask is queued last.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteSummary;

import java.io.IOException;

import app.model.CustomerServiced;
import app.model.InvoicePayment;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteSummaryHandler implements Callback {
    public final Activity_RouteSummary activity;

    public RouteSummaryHandler(Activity_RouteSummary activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Network failure: only a UI task is posted, and neither list changes.
        activity.runOnUiThread(new DismissDialogTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Queued before parsing, so it runs even if the body later fails to parse.
            activity.runOnUiThread(new DismissProgressDialogTask(this));

            // The body can be read only once. It is kept in allDeliveredResponse, which is written
            // here from the worker thread.
            activity.allDeliveredResponse = response.body().string();
            activity.logLongMessage(activity.allDeliveredResponse, "getallDeliveredOrdersEOD");

            try {
                JSONObject jsonObject = new JSONObject(activity.allDeliveredResponse);
                final JSONArray getcustomerDetails = jsonObject.getJSONArray("customerDetails");
                // The clear is posted so it runs on the UI thread before any customer add queued
                // below.
                activity.runOnUiThread(() -> {
                    if (activity.customerServicedItems.size() > 0) {
                        activity.customerServicedItems.clear();
                    }
                });
                //Customers
                for(int i = 0; i < getcustomerDetails.length(); i++){
                    final JSONObject details = getcustomerDetails.getJSONObject(i);

                    final String customerName = details.getString("customerName");
                    final String deliveryAddress = details.getString("deliveryAddress");

                    activity.runOnUiThread(() -> activity.customerServicedItems.add(new CustomerServiced(customerName,deliveryAddress)));
                    activity.runOnUiThread(new ClickSaveButtonRunnable(this));
                }

                //getDrafted Invoices Details
                JSONArray getdrafInvoiceDetails = jsonObject.getJSONArray("invoiceDetails");
                // Both invoice arrays are read before either loop, so a missing key throws before
                // invoicePaymentItems is cleared.
                JSONArray getadditionalInvoiceDetails = jsonObject.getJSONArray("additionalInvoiceDetails");

                // This clear is queued after all customer tasks and before the invoice adds below.
                activity.runOnUiThread(() -> {
                    if(activity.invoicePaymentItems.size()>0){
                        activity.invoicePaymentItems.clear();
                    }
                });

                // Regular invoices are added as they come, duplicates included, with a refresh
                // task after each.
                for(int i = 0; i < getdrafInvoiceDetails.length(); i++){
                    final JSONObject details = getdrafInvoiceDetails.getJSONObject(i);

                    final String invoiceID = details.getString("invoiceID");
                    final String invoiceNumber = details.getString("invoiceNumber");
                    final String totalItemQuantity = details.getString("totalItemQuantity");
                    final String totalAmount = details.getString("totalAmount");
                    final String invoiceDate = details.getString("invoiceDate");
                    final String paymentstatus = details.getString("paymentstatus");

                    activity.runOnUiThread(() -> activity.invoicePaymentItems.add(
                            new InvoicePayment(invoiceID,
                                    invoiceNumber,
                                    totalItemQuantity,
                                    totalAmount,
                                    invoiceDate,
                                    paymentstatus
                            )
                    ));
                    activity.runOnUiThread(new RefreshRouteRunnable(this));
                }

                for(int i = 0; i < getadditionalInvoiceDetails.length(); i++){
                    final JSONObject details = getadditionalInvoiceDetails.getJSONObject(i);

                    final String invoiceID = details.getString("invoiceID");
                    final String invoiceNumber = details.getString("invoiceNumber");
                    final String totalItemQuantity = details.getString("totalItemQuantity");
                    final String totalAmount = details.getString("totalAmount");
                    final String invoiceDate = details.getString("invoiceDate");
                    final String paymentstatus = details.getString("paymentstatus");

                    // The search runs inside the posted task, so it sees every invoice added by
                    // earlier tasks, regular ones included. invoiceDetails ends true only when a
                    // match stops the loop, because each mismatch resets it to false. Example:
                    // listed IDs A and B with incoming B ends true, so nothing is added. Incoming
                    // C ends false, so C is added. An empty list skips the loop and adds.
                    activity.runOnUiThread(() -> {
                        boolean invoiceDetails = false;
                        for(int k = 0; k < activity.invoicePaymentItems.size(); k++){
                            if(activity.invoicePaymentItems.get(k).invoiceId.equals(invoiceID)){
                                invoiceDetails = true;
                                k = activity.invoicePaymentItems.size();
                            }else{
                                invoiceDetails = false;
                            }
                        }

                        if(!invoiceDetails){
                            activity.invoicePaymentItems.add(new InvoicePayment(invoiceID,
                                    invoiceNumber,
                                    totalItemQuantity,
                                    totalAmount,
                                    invoiceDate,
                                    paymentstatus));
                        }
                    });
                    // Posted once per additional invoice, after its merge task.
                    activity.runOnUiThread(new RefreshRouteEodRunnable(this));
                }
                // Queued after every add, so it runs once both lists are complete. This happens
                // only when parsing did not throw.
                activity.runOnUiThread(new ClickButtonsTask(this));
            } catch (JSONException e) {
                // On a parse error ClickButtonsTask is never posted, but tasks already queued
                // still run.
                e.printStackTrace();
            }
        } else {
            // Non-success status: the body is not read and neither list changes.
            activity.runOnUiThread(new DismissFDialogToastTask(this));
        }
    }
}
