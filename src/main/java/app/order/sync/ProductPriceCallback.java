/*
 * OkHttp callback that fills the create-order screen's customer price list from a JSON reply. On
 * an HTTP success it posts a progress-dialog dismissal and stores the reply's "data" array on the
 * activity. It then posts a clear of customerPriceList and one AddProductPriceRunnable per array
 * element. Because runOnUiThread from this thread queues work in order, the clear runs before the
 * adds. An error status or network failure only dismisses the dialog.
 */
package app.order.sync;

import androidx.activity.ScreenUtils;

import com.example.arcomdriver.order.Activity_CreateOrder;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads customer product prices into activity.customerPriceList.
 */
public final class ProductPriceCallback implements okhttp3.Callback {

    public final Activity_CreateOrder activity;

    public ProductPriceCallback(Activity_CreateOrder activity) { this.activity = activity; }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response http) throws IOException {
        if (http.isSuccessful()) {
            // The dialog is closed before the body is read or parsed, so it closes even if the
            // JSON is bad.
            DismissShownDialogRunnable r = new DismissShownDialogRunnable(this);
            activity.runOnUiThread(r);
            String resp = http.body().string();
            ScreenUtils.printLabeled("res---", resp, System.out);

            try {
                JSONObject resO = new JSONObject(resp);
                // If the body is not an object with a "data" array, the method returns here, and
                // customerRuleProducts and customerPriceList keep their old values.
                activity.customerRuleProducts = resO.getJSONArray("data");
            } catch (JSONException e) { e.printStackTrace(); return; }

            // Clearing is posted to the UI thread ahead of the adds below, which also run on the UI
            // thread.
            activity.runOnUiThread(() -> { if(activity.customerPriceList.size() > 0) activity.customerPriceList.clear(); });
            try {
                if(activity.customerRuleProducts.length() > 0) {
                    // Every element needs all ten keys; a missing key throws and ends the loop, so
                    // rows already posted stay in the list and later ones are dropped.
                    for (int i = 0; i < activity.customerRuleProducts.length(); i++) {//Looping the array to get the objects one by one
                        JSONObject jsonObject = activity.customerRuleProducts.getJSONObject(i);//getting the object from array
                        String pricename = jsonObject.getString("pricename");
                        String productid = jsonObject.getString("productid");
                        String cpvalue = jsonObject.getString("cpvalue");
                        String createdon = jsonObject.getString("createdon");
                        String productname =  jsonObject.getString("productname");
                        String pricecode =  jsonObject.getString("pricecode");
                        String price =  jsonObject.getString("price");
                        String differenceprice = jsonObject.getString("differenceprice");
                        String productimage = jsonObject.getString("productimage");
                        String customerpriceid = jsonObject.getString("customerpriceid");
                        AddProductPriceRunnable rx = new AddProductPriceRunnable(this, pricename, productid, cpvalue, createdon, productname, pricecode, price, differenceprice, productimage, customerpriceid);
                        activity.runOnUiThread(rx);

                    }

                }


            } catch (JSONException e) { e.printStackTrace(); }
         } else {
            // The body is not read on this path, so close() releases the connection.
            http.close();
            DismissPendingDialogRunnable r = new DismissPendingDialogRunnable(this);
            activity.runOnUiThread(r);
         }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        // On failure the dialog is closed, and customerPriceList keeps its previous contents.
        DismissPendingDialogRunnable r = new DismissPendingDialogRunnable(this);
        activity.runOnUiThread(r);
    }
}
