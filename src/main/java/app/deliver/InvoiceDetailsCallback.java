/*
 * Handles the invoice details response for the share-invoice screen. On success it parses the body
 * on the OkHttp thread and stores the order number, total, sales rep, presale order number and
 * customer name on the activity. It then starts a separate customer request, whose
 * CustomerContactCallback later fills the e-mail fields. Finally it posts InvoiceRenderTask and
 * then ShareInvoiceHideDialog to the UI thread. A non-success status or a failed call instead
 * posts ShareInvoiceDismissDialog and an error toast.
 */
package app.deliver;

import android.widget.Toast;

import app.sync.ApiRequests;

import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.example.arcomdriver.payments.InvoiceRenderTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Parses the invoice details response, requests the customer's contact data
// and renders the invoice on the UI thread.
public final class InvoiceDetailsCallback implements okhttp3.Callback {
    /**
     * Screen that gets filled, and whose progress dialog the dismiss and hide tasks close.
     */
    public final ActivityShareInvoice activity;

    public InvoiceDetailsCallback(ActivityShareInvoice activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        ActivityShareInvoice invoice = activity;
        if (!response.isSuccessful()) {
            // The body is never read on this path, so the response is closed here to release its
            // connection.
            response.close();
            activity.runOnUiThread(new ShareInvoiceDismissDialog(this));
            activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
            return;
        }
        String bodyStr = response.body().string();
        try {
            JSONObject object = new JSONObject(bodyStr);
            invoice.orderNumber = object.getString("ordernumber");
            // Read only as a check: getString throws JSONException for an absent key, and the
            // catch below then skips the customer request and the rendering.
            object.getString("orderid");
            String date = object.getString("invoicedate");
            invoice.totalAmount = object.getString("totalamount");
            object.getString("pricingdate");
            String totallineitemamount = object.getString("totallineitemamount");
            String discountpercentage = object.getString("discountpercentage");
            String discountamount = object.getString("discountamount");
            String freightamount = object.getString("freightamount");
            String totaltaxbase = object.getString("totaltaxbase");
            String totaltax = object.getString("totaltax");
            object.getString("paymenttype");
            invoice.salesRep = object.getString("salesrep");
            invoice.presaleOrderNumber = object.getString("presaleordernumber");
            String termsconditions = object.getString("termsconditions");
            object.getString("deliverynote");
            object.getString("shipnote");
            object.getString("memo");
            // Same key as the earlier paymenttype read; this copy is the one passed to the
            // renderer.
            String paymenttype = object.getString("paymenttype");
            object.getString("referenceorder");
            String deductionamount = object.getString("deductionamount");
            String additionalamount = object.getString("additionalamount");
            JSONObject customers = object.getJSONObject("customers");
            invoice.customerName = customers.getString("customername");
            String customerid = customers.getString("customerid");
            // fetch customer contact details
            try {
                ApiRequests apiRequests = ApiRequests.getInstance();
                // The request runs asynchronously, so the contact reply can arrive before or after
                // the render task. An IOException here is only logged, and the invoice still
                // renders without contact e-mails.
                apiRequests.getCustomer(customerid, invoice.authToken, new CustomerContactCallback(invoice));
            } catch (IOException e) {
                e.printStackTrace();
            }
            String billaddress = object.getString("billaddress");
            String shipaddress = object.getString("shipaddress");
            // A failure in any of these three reads also aborts the rendering, but the customer
            // request has already been sent by then.
            JSONArray invoiceproduct = object.getJSONArray("invoiceproduct");
            // render invoice on UI thread
            invoice.runOnUiThread(new InvoiceRenderTask(
                    this,
                    date, billaddress, shipaddress, invoiceproduct, paymenttype,
                    totallineitemamount, discountamount, deductionamount, additionalamount,
                    freightamount, totaltaxbase, discountpercentage, totaltax,
                    termsconditions
            ));
            // runOnUiThread from a background thread queues its tasks in order, so this runs after
            // the render task.
            invoice.runOnUiThread(new ShareInvoiceHideDialog(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // Same on-screen result as a non-success status in onResponse.
        ShareInvoiceDismissDialog dismissTask = new ShareInvoiceDismissDialog(this);
        activity.runOnUiThread(dismissTask);
        activity.runOnUiThread(() -> Toast.makeText(activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show());
    }
}
