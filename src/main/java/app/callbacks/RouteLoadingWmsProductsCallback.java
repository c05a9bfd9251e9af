/*
 * Merges a JSON array of order lines into the productList of Activity_RouteLoadingWMS. A
 * successful response posts a dismiss task, then parses each element off the UI thread and appends
 * a ProductRow unless a row with the same product and warehouse IDs is already listed. A
 * non-success status posts AddStopErrorTask, and a transport failure posts
 * DismissFormDialogRunnable.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteLoadingWMS;

import app.model.ProductRow;
import http.HttpResponse;
import http.ResponseCallback;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the order-lines fetch for route loading; UI work is posted to the main thread because
 * these callbacks may run off it.
 */
public final class RouteLoadingWmsProductsCallback implements ResponseCallback {

    public final Activity_RouteLoadingWMS activity;

    public RouteLoadingWmsProductsCallback(Activity_RouteLoadingWMS activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException ignored) {
        activity.runOnUiThread(new DismissFormDialogRunnable(this));
    }


    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog is dismissed before the body is read, so it closes even if parsing later
            // fails.
            activity.runOnUiThread(new DismissAddStopDialogTask(this));
            String responseData = response.body.string();
            System.out.println("RESORDER:" + responseData);
            try {
                // A body that is not a JSON array throws here and leaves productList untouched.
                JSONArray items = new JSONArray(responseData);
                for (int i = 0; i < items.length(); i++) {
                    JSONObject itemObject = items.getJSONObject(i);
                    // The key names here are cased differently from the other responses, for
                    // example warehouseID and productID; getString throws on any missing key,
                    // which ends the loop with the earlier rows already added.
                    String warehouseId = itemObject.getString("warehouseID");
                    String productId = itemObject.getString("productID");
                    String moq = itemObject.getString("qty");
                    // A quantity such as "12.00000" becomes "12"; other decimal forms are kept as
                    // they are.
                    if (moq.contains(".00000")) {
                        moq = moq.replace(".00000", "");
                    }
                    System.out.println("QTY:" + moq);
                    String productName = itemObject.getString("productName");
                    String warehouseName = itemObject.getString("warehouseName");
                    String skuId = itemObject.getString("skuid");
                    String price = itemObject.getString("price");

                    // Skip rows already listed for the same product and warehouse
                    boolean productExists = false;
                    // Linear scan per item, so a response of n rows against m existing rows costs
                    // n times m comparisons.
                    for (int j = 0; j < activity.productList.size(); j++) {
                        // Both IDs are compared with equals, so matching is exact and
                        // case-sensitive.
                        if (productId.equals(activity.productList.get(j).productId) &&
                                warehouseId.equals(activity.productList.get(j).warehouseId)) {
                            productExists = true;
                            break;
                        }
                    }
                    // Only the first row for a product and warehouse pair is kept; later
                    // duplicates, including ones already in the list, are dropped.
                    if (!productExists) {
                        // The quantity is stored as the trimmed moq string, and the price as
                        // received.
                        ProductRow row = new ProductRow(warehouseId, productId, productName,
                                warehouseName, moq, price);
                        // productList is the activity's own list and is appended to off the UI
                        // thread; rows already present are never replaced by newer values.
                        activity.productList.add(row);
                    }
                }
                System.out.println("AddMultilist size:" + activity.productList.size());

            } catch (JSONException e) {
                // Parse errors are only printed; rows added before the error stay in productList.
                e.printStackTrace();
            }
        } else {
            // A non-success status posts only the error task and leaves productList unchanged.
            activity.runOnUiThread(new AddStopErrorTask(this));
        }
    }

}
