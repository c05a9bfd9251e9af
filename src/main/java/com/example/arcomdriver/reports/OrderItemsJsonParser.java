/*
 * Fills the activity's itemsList from the "data" array of the stored report JSON. It keeps only
 * entries whose ordernumber equals the loader's order number, and stores each as a product-name
 * and quantity pair. Each UI update, including the redraw and closing the loading dialog, is
 * handed to AdapterRefreshRunnable or ClearAdapterRunnable through runOnUiThread.
 */
package com.example.arcomdriver.reports;

import app.model.KeyValue;

import androidx.appcompat.app.AlertDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderItemsJsonParser implements Runnable {

    public final ReportItemsDialogLoader loader;
    public final AlertDialog dialog;

    public OrderItemsJsonParser(ReportItemsDialogLoader loader, AlertDialog dialog) {
        this.loader = loader;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        try {
            // If "data" is missing, getJSONArray throws JSONException, which the catch below
            // handles with a plain refresh.
            JSONArray data = loader.activity.reportJson.getJSONArray("data");
            // Clearing first keeps items from a previously opened order out of this list.
            loader.activity.itemsList.clear();
            if (data.length() > 0) {
                for (int i = 0; i < data.length(); i++) {
                    JSONObject obj = data.getJSONObject(i);
                    String ordernumber1 = obj.getString("ordernumber");
                    String productname = obj.getString("productname");
                    String quantity = obj.getString("quantity");
                    // getString throws when a key is absent, so one incomplete entry ends the loop
                    // and leaves only the matches found before it.
                    String ordergroup = obj.getString("ordergroup");
                    System.out.println("Ordernumber1" + ordernumber1);
                    System.out.println("Ordernumber2" + loader.orderNumber);
                    // Only the items of the selected order are listed
                    if (ordernumber1.equals(loader.orderNumber)) {
                        loader.activity.itemsList.add(new KeyValue(productname, quantity));
                    }
                    // A refresh is posted for every entry, matched or not, so 5 entries post 5
                    // refreshes. Only the first refresh that finds the loading dialog showing
                    // dismisses it.
                    loader.activity.runOnUiThread(new AdapterRefreshRunnable(this));
                }
            } else {
                // With an empty array, nothing matches, and this clears the list again, redraws it
                // and closes the loading dialog.
                loader.activity.runOnUiThread(new ClearAdapterRunnable(this));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // On a parse error, rows added before the failure stay in itemsList and are shown, and
            // the loading dialog is still closed.
            loader.activity.runOnUiThread(new AdapterRefreshRunnable(this));
        }
    }
}
