/*
 * Handles an invoice lookup response for the purchase-order list screen. A successful body is
 * parsed as one JSON object, and its fields are copied into string fields of the activity, with
 * totalamount reformatted to two decimals. The invoice date, addresses, product array, payment
 * type and terms go to an OrderDetailsAltQueryRunnable, and that runnable is posted to the UI
 * thread before a HideLoadingDialogTask. A network failure posts a DismissDialogTask, and an
 * unsuccessful status posts a FetchPurchaseOrderTask.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.OrderDetailsAltQueryRunnable;

import java.io.IOException;
import java.text.DecimalFormat;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PoInvoiceCallback implements ResponseCallback {
    public final Activity_PoList activity;
    public final String poNumber;

    public PoInvoiceCallback(Activity_PoList activity, String poNumber) {
        this.activity = activity;
        this.poNumber = poNumber;
    }

    @Override
    public void onFailure(IOException e) {
        // Nothing is parsed on a network failure; only the dialog task is posted, with this
        // callback as its holder.
        DismissDialogTask task = new DismissDialogTask(this);
        activity.runOnUiThread(task);
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String jsonString = response.body.string();
            ScreenUtils.printLabeled("invoice response:",jsonString, System.out);
            try {
                // getString throws if a key is absent, so one missing field skips everything after
                // it; the catch below still hides the dialog.
                JSONObject jsonObject = new JSONObject(jsonString);
                // Invoice values are stored in activity fields as they are named: sortKeyword gets
                // the order number and userId the order id.
                activity.sortKeyword = jsonObject.getString("ordernumber");
                activity.userId = jsonObject.getString("orderid");
                System.out.println("shareinvoice order id:"+activity.userId);
                String ponumber = jsonObject.getString("invoicedate");
                activity.cancelReasonNames = jsonObject.getString("totalamount");
                // An empty total skips formatting and stays "". For example, "1234.5" becomes
                // "1234.50", and "0.5" becomes ".50" because the "##" digits are optional.
                if (activity.cancelReasonNames.length() > 0) {
                    double amountDouble = Double.parseDouble(activity.cancelReasonNames);

                    DecimalFormat decimalFormat = new DecimalFormat("##.00");
                    activity.cancelReasonNames = decimalFormat.format(amountDouble);
                }

                jsonObject.getString("pricingdate");
                // In order, the line-item total, discount percentage, discount amount, freight,
                // tax base and tax go into searchQuery, draftNote, filterText, filterStatus,
                // filterRequester and filterDate.
                activity.searchQuery= jsonObject.getString("totallineitemamount");
                activity.draftNote= jsonObject.getString("discountpercentage");
                activity.filterText= jsonObject.getString("discountamount");
                activity.filterStatus= jsonObject.getString("freightamount");
                activity.filterRequester= jsonObject.getString("totaltaxbase");
                activity.filterDate= jsonObject.getString("totaltax");

                jsonObject.getString("paymenttype");
                activity.salesRep= jsonObject.getString("salesrep");
                // cancelReasonIds receives the presale order number.
                activity.cancelReasonIds= jsonObject.getString("presaleordernumber");
                System.out.println("Invoice ordernumber:"+activity.cancelReasonIds);
                String termscond = jsonObject.getString("termsconditions");
                jsonObject.getString("deliverynote");
                jsonObject.getString("shipnote");
                jsonObject.getString("memo");
                // paymenttype is read a second time here, and this copy is the one passed to the
                // details runnable.
                String paymentname = jsonObject.getString("paymenttype");

                jsonObject.getString("referenceorder");
                // vendors must be a nested JSON object. Only its vendorname is kept, in tempText.
                JSONObject vendorobj = jsonObject.getJSONObject("vendors");
                activity.tempText= vendorobj.getString("vendorname");
                vendorobj.getString("vendorid");

                String billaddres = jsonObject.getString("billaddress");
                String shipaddress = jsonObject.getString("shipaddress");

                JSONArray productArray = jsonObject.getJSONArray("invoiceproduct");

                // The invoicedate value, held in ponumber, is passed first, followed by both
                // addresses, the invoiceproduct array, the payment type and the terms.
                OrderDetailsAltQueryRunnable task1 = new OrderDetailsAltQueryRunnable(this, ponumber,
                        billaddres,shipaddress,productArray,paymentname,termscond);
                activity.runOnUiThread(task1);

                // This is posted after task1, so the UI thread runs the details step before hiding
                // the loading dialog.
                HideLoadingDialogTask task2 = new HideLoadingDialogTask(this);
                activity.runOnUiThread(task2);

            } catch (JSONException e) {
                // A parse error is printed and the loading dialog is hidden.
                e.printStackTrace();
                HideLoadingDialogTask hideTask = new HideLoadingDialogTask(this);
                activity.runOnUiThread(hideTask);

            }

        }
        else {

            // For an unsuccessful status the body is not read here; only the fetch task is posted,
            // with this callback.
            FetchPurchaseOrderTask task = new FetchPurchaseOrderTask(this);
            activity.runOnUiThread(task);

        }

    }


}
