/*
 * Turns an invoice response into activity state and then posts the work that builds the invoice
 * HTML. It stores order number, id, totals, discount, freight, tax, sales rep and vendor name in
 * activity fields. It also starts a customer lookup by vendor id with PoListCustomerCallback.
 * After that it posts InvoiceHtmlBuilder and then InvoiceBuiltDismissRunnable. A parse error or a
 * failed request posts DismissDialogRunnable, and a non-success response posts
 * ShowInvoiceNotFoundRunnable.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.InvoiceHtmlBuilder;

import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.sync.ApiRequests;
import http.HttpResponse;
import http.ResponseCallback;

public final class InvoiceResponseCallback implements ResponseCallback {
    public final Activity_PoList activity;
    public InvoiceResponseCallback(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();

            androidx.activity.ScreenUtils.printLabeled("invoice response:", responseBody, System.out);
            try {
                // A JSONException or NumberFormatException thrown anywhere in this block stops all
                // later steps and leads to the catch below.
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONObject data = jsonObject.getJSONObject("data");

                activity.sortKeyword = data.getString("ordernumber");
                activity.userId = data.getString("id");
                System.out.println("shareinvoice order id:" + activity.userId);
                String dateFulfilled = data.getString("datefulfilled");
                // The total amount ends up in cancelReasonNames, which holds a two-decimal string
                // whenever the value is non-empty.
                activity.cancelReasonNames = data.getString("totalamount");
                // An empty string skips formatting and is stored as is. A non-numeric string makes
                // parseDouble throw NumberFormatException.
                if (activity.cancelReasonNames.length() > 0) {
                    double val = Double.parseDouble(activity.cancelReasonNames);
                    // The pattern keeps two decimals but no forced leading digit: 12.5 gives
                    // "12.50" and 0.5 gives ".50".
                    DecimalFormat decim = new DecimalFormat("##.00");
                    activity.cancelReasonNames = decim.format(val);
                }

                // The value is discarded, but getString still throws JSONException when the key is
                // missing, so the response must contain this key. The same applies to
                // deliverynote, shipnote and memo.
                data.getString("pricingdate");
                activity.searchQuery = data.getString("totallineitemamount");
                activity.draftNote = data.getString("discountpercentage");
                activity.filterText = data.getString("discountamount");
                activity.filterStatus = data.getString("freightamount");
                activity.filterRequester = data.getString("totaltaxbase");
                activity.filterDate = data.getString("totaltax");
                activity.salesRep = data.getString("salesrep");
                // The order number is stored twice, in sortKeyword and in cancelReasonIds.
                activity.cancelReasonIds = data.getString("ordernumber");
                System.out.println("Invoice ordernumber:" + activity.cancelReasonIds);
                String termsconditions = data.getString("termsconditions");
                data.getString("deliverynote");
                data.getString("shipnote");
                data.getString("memo");

                JSONObject vendors = data.getJSONObject("vendors");
                activity.tempText = vendors.getString("vendorname");
                String customerId = vendors.getString("vendorid");

                try {
                    // This request runs on its own callback. An IOException from starting it is
                    // only logged, and parsing continues.
                    ApiRequests.getInstance().getCustomer(customerId,
                            Activity_PoList.authToken, new PoListCustomerCallback(activity));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String billAddress = data.getString("billaddress");
                String shippingAddress = data.getString("shipaddress");
                // The product array is handed to InvoiceHtmlBuilder as is; no fields are read from
                // it here.
                JSONArray items = data.getJSONArray("purchaseorderproduct");

                // The builder is posted before the dismiss runnable, so the dialog closes only
                // after the HTML step has been queued to run.
                activity.runOnUiThread(new InvoiceHtmlBuilder(this,dateFulfilled,billAddress,shippingAddress,items,termsconditions));
                activity.runOnUiThread(new InvoiceBuiltDismissRunnable(this));
            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // The loading dialog is closed even though the invoice was not built, so the
                // screen does not stay blocked.
                activity.runOnUiThread(new DismissDialogRunnable(this));
            }
        } else {
            // On a non-success response the body is not read here.
            activity.runOnUiThread(new ShowInvoiceNotFoundRunnable(this));
        }
    }

    /**
     * A transport failure only closes the dialog; no message is shown from here.
     */
    @Override
    public final void onFailure(IOException e) {
        activity.runOnUiThread(new DismissDialogRunnable(this));
    }
}
