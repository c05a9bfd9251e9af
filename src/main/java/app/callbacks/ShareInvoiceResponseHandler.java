/*
 * Turns the share-invoice detail reply into fields on the share activity and builds the invoice
 * view on the UI thread. Header values are written straight to the activity. The nested customer's
 * id starts a separate customer request. The invoice date, both addresses, the product array, the
 * payment type and the terms go to an InvoiceShareTask, followed by a dialog-dismiss task. A
 * non-success status, a network failure or a parse error posts DismissOrderDialogTask instead.
 */
package app.callbacks;

import com.example.arcomdriver.route.ActivityShareInvoiceRoute;
import com.example.arcomdriver.route.InvoiceShareTask;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

import java.io.IOException;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShareInvoiceResponseHandler implements ResponseCallback {

    public final ActivityShareInvoiceRoute route;

    public ShareInvoiceResponseHandler(ActivityShareInvoiceRoute route) {
        this.route = route;
    }


    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        ActivityShareInvoiceRoute r = this.route;
        if (response.isSuccessful()) {
            String invoiceResponse = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("invoice response:", invoiceResponse, System.out);
            try {
                JSONObject jsonObject1 = new JSONObject(invoiceResponse);

                // getString throws JSONException when a key is absent, which skips every later
                // field and the invoice view; the catch closes the dialog.
                r.invoiceNumber = jsonObject1.getString("ordernumber");
                // The activity's fields do not follow the JSON keys. orderid goes to
                // invoiceField1, salesrep to invoiceField2, and presaleordernumber to
                // currencyCode.
                r.invoiceField1 = jsonObject1.getString("orderid");
                System.out.println("shareinvoice order id:"+ r.invoiceField1);


                String invoiceInvDate = jsonObject1.getString("invoicedate");
                r.netAmount = jsonObject1.getString("totalamount");

                // An empty total is kept as is, because parseDouble would throw on an empty
                // string. Other non-numeric text throws NumberFormatException, caught below.
                if(r.netAmount.length() > 0)
                {
                    double netAmount1 = Double.parseDouble(r.netAmount);
                    // The pattern "##.00" always gives two decimals and has no required integer
                    // digit. For example, 12.5 becomes 12.50, 1234.567 becomes 1234.57, and 0.5
                    // becomes .50. The default locale decides the decimal separator.
                    NumberFormat amountFormat = new DecimalFormat("##.00");
                    r.netAmount = amountFormat.format(netAmount1);
                }



                // Keys read without keeping the value, such as pricingdate, deliverynote,
                // shipnote, memo and referenceorder, must still be present, because getString
                // throws on any missing key.
                jsonObject1.getString("pricingdate");
                // The spareText fields are stored as raw text, unformatted unlike netAmount.
                // totallineitemamount goes to 1, discountamount to 2, totaltax to 3, freightamount
                // to 4, totaltaxbase to 5, and discountpercentage to 6.
                r.spareText1 = jsonObject1.getString("totallineitemamount");

                r.spareText6 = jsonObject1.getString("discountpercentage");
                r.spareText2 = jsonObject1.getString("discountamount");
                r.spareText4 = jsonObject1.getString("freightamount");
                r.spareText5 = jsonObject1.getString("totaltaxbase");
                r.spareText3 = jsonObject1.getString("totaltax");
                jsonObject1.getString("paymenttype");
                r.invoiceField2 = jsonObject1.getString("salesrep");
                r.currencyCode = jsonObject1.getString("presaleordernumber");
                System.out.println("Invoice ordernumber:" + r.currencyCode);
                String termsCondition = jsonObject1.getString("termsconditions");
                jsonObject1.getString("deliverynote");
                jsonObject1.getString("shipnote");
                jsonObject1.getString("memo");
                String paymentType = jsonObject1.getString("paymenttype");
                jsonObject1.getString("referenceorder");

                // customers must be a nested JSON object. getJSONObject throws if it is missing or
                // is some other type.
                JSONObject jsonObject2 = jsonObject1.getJSONObject("customers");


                r.customerName = jsonObject2.getString("customername");
                String customerId = jsonObject2.getString("customerid");

                try {
                    // The customer request goes out before the addresses and products are read, so
                    // a parse error further down does not cancel it. An IOException here is
                    // printed, and parsing continues.
                    ApiRequests.getInstance().getCustomer(customerId, r.authToken, new ShareInvoiceCallback(r));
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }

                String billAddress = jsonObject1.getString("billaddress");
                String shipAddress = jsonObject1.getString("shipaddress");

                JSONArray jsonarrayGetOrderProduct = jsonObject1.getJSONArray("invoiceproduct");

                // The product array is passed to the UI task as raw JSON, together with the date,
                // addresses, payment type and terms.
                r.runOnUiThread(new InvoiceShareTask(this, invoiceInvDate, billAddress, shipAddress,
                        jsonarrayGetOrderProduct, paymentType, termsCondition));


                // Tasks posted through runOnUiThread run in the order posted, so the dialog closes
                // only after the share task has run.
                r.runOnUiThread(new DismissOrderDialogRetryTask(this));

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
                // On a parse error, the fields set before the failing key stay set on the
                // activity, and only the dialog is closed.
                r.runOnUiThread(new DismissOrderDialogTask(this));
            }

        } else {
            r.runOnUiThread(new DismissOrderDialogTask(this));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A network failure is handled like a non-success status: the dialog is closed and nothing
        // is parsed.
        DismissOrderDialogTask task = new DismissOrderDialogTask(this);
        this.route.runOnUiThread(task);
    }

}
