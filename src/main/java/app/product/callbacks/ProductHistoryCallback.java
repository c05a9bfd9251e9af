/*
 * Handles the product history reply for Activity_ProductHistory. Every screen update is posted
 * with runOnUiThread from this one thread, so the updates run in order: one task before the rows,
 * one FilterRowRunnable per product, and a closing task after them. A failed status posts
 * ShowViewRunnable, which shows the empty-list animation, and a network failure posts
 * ShowLoadingRunnable.
 */
package app.product.callbacks;

import com.example.arcomdriver.products.Activity_ProductHistory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class ProductHistoryCallback implements ResponseCallback {
    public final Activity_ProductHistory history;
    public final String screenId;

    public ProductHistoryCallback(Activity_ProductHistory history, String screenId) {
        this.history = history;
        this.screenId = screenId;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(responseBody);
                // A reply without totalCount throws here, before anything is posted.
                jsonObject.getString("totalCount");
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Posted before any row, so it runs ahead of every FilterRowRunnable.
                history.runOnUiThread(new HideLoadingRunnable(this));

                for (int j = 0; j < jsonArray.length(); j++) {
                    // Every field is required: one missing key throws, the rows already posted
                    // stay, and the closing task below is never posted.
                    JSONObject obj = jsonArray.getJSONObject(j);
                    String ID = obj.getString("id");
                    String productnumber = obj.getString("productnumber");
                    String productName = obj.getString("productname");
                    String productimage = obj.getString("productimage");
                    String price = obj.getString("price");
                    String available = obj.getString("available");
                    String quantityonhand = obj.getString("quantityonhand");
                    String status = obj.getString("status");
                    String description = obj.getString("description");
                    String upccode = obj.getString("upccode");
                    String vendorname = obj.getString("vendorname");
                    String createdon = obj.getString("createdon");
                    history.runOnUiThread(new FilterRowRunnable(this, ID, productnumber, productName, price, available, quantityonhand, status, productimage, upccode, description, vendorname, createdon));
                }
                // Queued after the last row, so it runs once all rows have been handed over.
                history.runOnUiThread(new ClearDialogRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();

            }
        } else {
            history.runOnUiThread(new ShowViewRunnable(this));
        }
    }

    @Override
    public void onFailure(IOException e) {
        history.runOnUiThread(new ShowLoadingRunnable(this));
    }
}
