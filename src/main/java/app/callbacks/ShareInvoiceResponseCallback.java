package app.callbacks;

import app.sync.ApiRequests;

import com.example.arcomdriver.route.ActivityShareInvoicerRoute;
import com.example.arcomdriver.route.InvoiceDetailsUpdater;

import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Type: response callback - Invoice response callback
public final class ShareInvoiceResponseCallback implements okhttp3.Callback {
    public final ActivityShareInvoicerRoute route;

    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        // Any non-success response closes the dialog the same way as a failed call.
        if (response.isSuccessful()) {
            String responseBody = response.body().string();
            System.out.println("invoice response:" + responseBody);
            // A missing key makes getString throw, which stops the rest of the parse, so the UI
            // update further down never runs and the catch closes the dialog instead.
            try {
                JSONObject json = new JSONObject(responseBody);

                // Basic invoice details using one-line assignments
                route.invoiceNumber = json.getString("ordernumber");
                route.companyName = json.getString("orderid");
                System.out.println("shareinvoice order id:" + route.companyName);

                String invoiceDate = json.getString("invoicedate");
                // The raw total is kept as a string so that an empty value stays empty instead of
                // being formatted.
                route.currencyCode = json.getString("totalamount");

                // Format the total amount if not empty using DecimalFormat
                if (route.currencyCode.length() > 0) {
                    // A non-numeric value throws NumberFormatException, which the catch below
                    // handles along with JSONException.
                    double totalAmount = Double.parseDouble(route.currencyCode);
                    DecimalFormat formatter = new DecimalFormat("##.00");
                    route.currencyCode = formatter.format(totalAmount);
                }

                // The result is discarded, but the call still throws if the key is missing.
                json.getString("pricingdate");
                route.headerText = json.getString("totallineitemamount");
                route.extraText = json.getString("discountpercentage");
                route.footerText = json.getString("discountamount");

                // Additional fields using one-line assignments
                route.freightAmount = json.getString("freightamount");
                route.noteText = json.getString("totaltaxbase");
                route.bodyText = json.getString("totaltax");

                // Read but not used
                json.getString("paymenttype");
                route.taxLabel = json.getString("salesrep");
                route.subtotal = json.getString("presaleordernumber");
                System.out.println("Invoice ordernumber:"+route.subtotal);
                String refNumber = json.getString("termsconditions");

                // Read but not used
                json.getString("deliverynote");
                json.getString("shipnote");
                json.getString("memo");

                // Actually used:
                String notes = json.getString("paymenttype");

                // Read but not used
                json.getString("referenceorder");

                // Customer details
                JSONObject dealer = json.getJSONObject("customers");
                route.customerName = dealer.getString("customername");
                String dealerId = dealer.getString("customerid");

                // The customer lookup runs asynchronously and may finish before or after the UI
                // update posted below.
                try {
                    ApiRequests api = ApiRequests.getInstance();
                    api.getCustomer(dealerId, route.authToken, new ShareInvoicerCustomerCallback(route));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                String billAddr = json.getString("billaddress");
                String shipAddr = json.getString("shipaddress");
                JSONArray items = json.getJSONArray("invoiceproduct");

                // Update UI with invoice details
                route.runOnUiThread(new InvoiceDetailsUpdater(this, invoiceDate, billAddr, shipAddr, items, notes, refNumber));

                // This is posted after the details update, so the dialog closes only once the
                // details are queued.
                route.runOnUiThread(new DismissNorthDialogRunnable(this));

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                route.runOnUiThread(new DismissDialogOnInvoiceErrorRunnable(this));
            }
        } else {
            route.runOnUiThread(new DismissDialogOnInvoiceErrorRunnable(this));
        }
    }

    public ShareInvoiceResponseCallback(ActivityShareInvoicerRoute route) {
        this.route = route;
    }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        route.runOnUiThread(new DismissDialogOnInvoiceErrorRunnable(this));
    }
}
