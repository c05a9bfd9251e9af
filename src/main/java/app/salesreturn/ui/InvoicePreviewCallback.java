/*
 * Receives the invoice preview response on the network thread, reads header fields, amounts,
 * customer and line items from the JSON, and stores a few of them straight on
 * ActivitySalesInvoicePreview. It starts a separate customer request with ContactInfoCallback,
 * then queues SalesReturnInvoiceTask with the remaining values and HideProgressRunnableAlt on the
 * UI thread. A non-success status, a failed call or a missing key ends with HideProgressRunnable
 * instead.
 */
package app.salesreturn.ui;

import app.sync.ApiRequests;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;
import com.example.arcomdriver.salesreturn.SalesReturnInvoiceTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Network callback: parses the invoice preview then swaps to the UI leg. */
public final class InvoicePreviewCallback implements okhttp3.Callback {
    public final ActivitySalesInvoicePreview preview;

    public InvoicePreviewCallback(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            String getResponseData = response.body().string();
            try {
                JSONObject jsonObjectGet = new JSONObject(getResponseData);
                System.out.println("jsonObject----" + jsonObjectGet);

                // These activity fields are written from the network thread before any UI leg is
                // queued; fields set before a later getString throws stay set.
                preview.orderNumber = jsonObjectGet.getString("ordernumber");
                String mOrderId = jsonObjectGet.getString("orderid");
                String mInvoiceDate = jsonObjectGet.getString("invoicedate");
                preview.totalAmount = jsonObjectGet.getString("totalamount");
                String totalLineItemAmount = jsonObjectGet.getString("totallineitemamount");
                String discountPercentage = jsonObjectGet.getString("discountpercentage");
                String discountAmount = jsonObjectGet.getString("discountamount");
                String freightAmount = jsonObjectGet.getString("freightamount");
                String totalTaxBase = jsonObjectGet.getString("totaltaxbase");
                String totalTax = jsonObjectGet.getString("totaltax");

                preview.salesRep = jsonObjectGet.getString("salesrep");
                preview.presaleOrderNumber = jsonObjectGet.getString("presaleordernumber");

                String termsConditions = jsonObjectGet.getString("termsconditions");
                String paymentType = jsonObjectGet.getString("paymenttype");
                String additionalamount = jsonObjectGet.getString("additionalamount");
                String deductionamount = jsonObjectGet.getString("deductionamount");

                // Only the text "null" is replaced: a deductionamount of "null" reaches
                // SalesReturnInvoiceTask as "0.00", while any other text passes through unchanged,
                // the else branch reading the same key again.
                if (additionalamount.equals("null")) {
                    additionalamount = "0.00";
                } else {
                    additionalamount = jsonObjectGet.getString("additionalamount");
                }
                if (deductionamount.equals("null")) {
                    deductionamount = "0.00";
                } else {
                    deductionamount = jsonObjectGet.getString("deductionamount");
                }

                // customers must be an object holding customername and customerid; customerName is
                // stored on the activity before the customer request starts.
                JSONObject jsonObjectCustomers = jsonObjectGet.getJSONObject("customers");
                preview.customerName = jsonObjectCustomers.getString("customername");
                String mCustomerId = jsonObjectCustomers.getString("customerid");
                try {
                    // Started before the address and item keys are read, so this request is
                    // already sent even if a later key is missing and the parse aborts.
                    ApiRequests.getInstance()
                            .getCustomer(mCustomerId, preview.authToken,
                                    new ContactInfoCallback(preview));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String billAddress = jsonObjectGet.getString("billaddress");
                String shipAddress = jsonObjectGet.getString("shipaddress");
                JSONArray jsonArrayItems = jsonObjectGet.getJSONArray("invoiceproduct");

                // The task gets this callback, the amounts as strings and the raw invoiceproduct
                // array.
                preview.runOnUiThread(new SalesReturnInvoiceTask(this, billAddress, shipAddress,
                                jsonArrayItems, mInvoiceDate, paymentType, totalLineItemAmount,
                                discountAmount, deductionamount, additionalamount, totalTaxBase,
                                totalTax, termsConditions, freightAmount, discountPercentage));
                // Queued after the task, so the dialog hides only once the task has run.
                preview.runOnUiThread(new HideProgressRunnableAlt(this));
            } catch (JSONException e) {
                // Any missing key aborts the whole parse; the progress dialog is then hidden here.
                e.printStackTrace();
                preview.runOnUiThread(new HideProgressRunnable(this));
            }
        } else {
            // The body is never read here, so the response is closed to release it.
            response.close();
            preview.runOnUiThread(new HideProgressRunnable(this));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // A failed call shows no message; the dialog is only hidden.
        preview.runOnUiThread(new HideProgressRunnable(this));
    }
}
