/*
 * Runs on the UI thread with the body of a successful sales order request. It closes both progress
 * indicators, replaces the activity's four lists with fresh ones and refills them from the JSON
 * array. The lists are kept parallel, so one index names the same order in each. An empty array
 * shows a message and switches the source choice back to none.
 */
package app.salesreturn.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

import app.sync.AppUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParseSalesOrdersRunnable implements Runnable {
    public final SalesOrdersCallback callback;
    public final String responseBody;

    public ParseSalesOrdersRunnable(SalesOrdersCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SalesOrdersCallback callback = this.callback;
        Dialog dialog = callback.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        try {
            // This call sits inside the try, so both indicators are gone before parsing can fail.
            AppUtils.getInstance().hideProgress();
            Activity_CreateSalesReturn activity = callback.activity;
            // Fresh lists replace the old ones, so entries from an earlier load do not remain.
            activity.orderNumbers = new ArrayList<>();
            activity.orderNumbers.clear();
            activity.orderIds = new ArrayList<>();
            activity.orderIds.clear();
            activity.invoiceNumbers = new ArrayList<>();
            activity.invoiceNumbers.clear();
            activity.invoiceIds = new ArrayList<>();
            activity.invoiceIds.clear();
            JSONArray orders = new JSONArray(this.responseBody);
            System.out.println("-----jr---" + orders.toString());
            // An empty reply leaves the four lists empty, and the loop below does nothing.
            if (orders.length() <= 0) {
                Toast.makeText(activity, "No sales & Invoice records were found!", Toast.LENGTH_SHORT).show();
                activity.radioNone.setChecked(true);
                activity.radioOrder.setChecked(false);
                activity.radioInvoice.setChecked(false);
            }
            for (int i = 0; i < orders.length(); i++) {
                JSONObject order = orders.getJSONObject(i);
                String orderId = order.getString("orderid");
                String orderNumber = order.getString("ordernumber");
                String invoiceId = order.getString("invoiceid");
                // Every field is required; a missing key throws and ends the loop, keeping only
                // the rows added before it.
                String invoiceNumber = order.getString("invoicenumber");
                // An all-zero invoice id marks an order without an invoice
                if (!invoiceId.equals("00000000-0000-0000-0000-000000000000")) {
                    // All four adds happen together, so index i matches across the lists for
                    // OrderDropdownItemListener.
                    activity.invoiceNumbers.add(invoiceNumber);
                    activity.invoiceIds.add(invoiceId);
                    activity.orderNumbers.add(orderNumber);
                    activity.orderIds.add(orderId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
