/*
 * Handles the HTTP response that lists a warehouse's product stock for the list activity. On
 * success it reads the body once, rebuilds the activity's product and selection lists, posts one
 * AddProductRunnable per stock entry and then DorriVanProductDialog, all through runOnUiThread. A
 * non-success status posts ProductServerErrorRunnable with the response, and an I/O failure posts
 * ProductProgressDismiss. runOnUiThread keeps call order, so every per-product runnable runs
 * before the dialog runnable.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.DorriVanProductDialog;
import java.io.IOException;
import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddProductsCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.runOnUiThread(new ProductProgressDismiss(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        if (httpResponse.isSuccessful()) {
            // Posted before the body is read, so it is queued even when parsing later fails.
            this.activity.runOnUiThread(new ProductDismissRunnable(this));
            String body = httpResponse.body().string();
            androidx.activity.ScreenUtils.printLabeled("AddProducts:", body, System.out);
            try {
                JSONObject jSONObject = new JSONObject(body);
                JSONArray jSONArray = jSONObject.getJSONArray("data");
                Activity_DorriVanList activity_DorriVanList = this.activity;
                // Both lists are replaced with new empty ones before any product runnable is
                // posted, so a JSON error after this point leaves the new lists in place.
                activity_DorriVanList.productItems = new ArrayList<>();
                activity_DorriVanList.selectedItems = new ArrayList<>();
                // Only the first element of "data" is read. An empty "data" array or a missing
                // "warehouseproductstock" key throws JSONException into the catch, so no dialog is
                // posted.
                JSONArray stock = jSONArray.getJSONObject(0).getJSONArray("warehouseproductstock");
                for (int i = 0; i < stock.length(); i++) {
                    JSONObject product = stock.getJSONObject(i);
                    String productId = product.getString("productid");
                    String id = product.getString("id");
                    String price = product.getString("price");
                    String available = product.getString("available");
                    String createdBy = product.getString("createdby");
                    String createdOn = product.getString("createdon");
                    String productName = product.getString("productname");
                    String brandName = product.getString("brandname");
                    String typeName = product.getString("typename");
                    String className = product.getString("classname");
                    // Each key is read with getString, so a missing key ends the loop through the
                    // catch; runnables already posted for earlier entries still run.
                    this.activity.runOnUiThread(new AddProductRunnable(this, productId, id, price, available, createdBy, createdOn, productName, brandName, typeName, className, product.getString("vendorname")));
                }
                this.activity.runOnUiThread(new DorriVanProductDialog(this));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new ProductServerErrorRunnable(this, httpResponse));
        }
    }

    public AddProductsCallback(Activity_DorriVanList activity_DorriVanList) {
        this.activity = activity_DorriVanList;
    }
}
