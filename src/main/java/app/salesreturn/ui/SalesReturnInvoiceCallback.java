/*
 * Handles the reply to the sales return fetch for the share screen. A successful body is parsed
 * from its "data" object: a few values go straight into activity fields and the customer contact
 * lookup is started. The remaining values go to SalesReturnShareTask on the UI thread, followed by
 * DismissPreviewDialogTask. A failed call, a rejected status or unparseable JSON instead posts
 * DismissPreviewDialogRunnable.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;
import com.example.arcomdriver.salesreturn.SalesReturnShareTask;

import app.sync.ApiRequests;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class SalesReturnInvoiceCallback implements okhttp3.Callback {
    public final ActivitySalesShareInvoice activity;

    public SalesReturnInvoiceCallback(ActivitySalesShareInvoice activity) {
        this.activity = activity;
    }

    @Override // okhttp3.Callback
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        // A network error closes the preview dialog without any message.
        this.activity.runOnUiThread(new DismissPreviewDialogRunnable(this));
    }

    @Override // okhttp3.Callback
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        ActivitySalesShareInvoice activity = this.activity;
        // A response that is not successful is closed and only closes the preview dialog.
        if (response.isSuccessful()) {
            String body = response.body().string();
            try {
                // Any key missing here throws JSONException, which skips everything below,
                // including the customer lookup; the dialog is then closed in the catch.
                JSONObject data = new JSONObject(body).getJSONObject("data");
                activity.returnNumber = data.getString("returnnumber");
                String returnedDate = data.getString("returneddate");
                // The activity keeps the total as text; the same value is read again below for the
                // share task.
                activity.totalAmount = data.getString("totalamount");
                String subtotal = data.getString("subtotal");
                String taxAmount = data.getString("taxamount");
                String addDeductionAmount = data.getString("adddeductionamount");
                String discountPercentage = data.getString("discountpercentage");
                String discountAmount = data.getString("discountamount");
                String shippingAmount = data.getString("shippingamount");
                String taxPercentage = data.getString("taxpercentage");
                String totalAmount = data.getString("totalamount");
                // The sales rep value is unused, but reading it still makes the key required.
                data.getString("salesrep");
                activity.orderNumber = data.getString("ordernumber");
                String paymentMode = data.getString("paymentmode");
                activity.customerName = data.getString("customername");
                String customerId = data.getString("customerid");
                String termsAndConditions = data.getString("termsandconditions");
                String rawAdditionalAmount = data.getString("additionalamount");
                String rawAddDeductionAmount = data.getString("adddeductionamount");
                // A JSON null comes back as the text "null" and is shown as "0.00"; for example, a
                // null additionalamount gives "0.00", while "12.50" passes through unchanged.
                String additionalAmount = rawAdditionalAmount.equals("null") ? "0.00" : data.getString("additionalamount");
                String deductionAmount = rawAddDeductionAmount.equals("null") ? "0.00" : data.getString("adddeductionamount");
                try {
                    // The customer lookup is called before the addresses are read, so it has
                    // already been called even if a later key throws.
                    ApiRequests.getInstance().getCustomer(customerId, activity.token, new ShareContactInfoCallback(activity));
                } catch (IOException e) {
                    // A failed lookup call is only printed, and the share screen still gets its
                    // data.
                    e.printStackTrace();
                }
                String billingAddress = data.getString("billingaddress");
                String shippingAddress = data.getString("shippingaddress");
                // Both tasks go to the UI thread queue in this order, so the screen is filled
                // before the preview dialog is closed.
                activity.runOnUiThread(new SalesReturnShareTask(this, billingAddress, shippingAddress, data.getJSONArray("salesreturnproduct"), returnedDate, subtotal, shippingAmount, taxPercentage, taxAmount, addDeductionAmount, deductionAmount, additionalAmount, termsAndConditions, paymentMode, discountAmount, discountPercentage, totalAmount));
                activity.runOnUiThread(new DismissPreviewDialogTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
                activity.runOnUiThread(new DismissPreviewDialogRunnable(this));
            }
        } else {
            response.close();
            activity.runOnUiThread(new DismissPreviewDialogRunnable(this));
        }
    }
}
