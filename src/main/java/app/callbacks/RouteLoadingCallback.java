/*
 * Runs when the product-list request for the route loading screen returns. A success posts a
 * footer-dialog dismiss to the UI thread, then parses the body on the callback thread. A row is
 * added only when no row with the same product and warehouse is already in the list. A failing
 * status posts Route360ErrorRunnable, and a transport failure posts DismissFooterDialogRunnable.
 */
package app.callbacks;

import app.model.ProductRow;
import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_RouteLoading;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the product-list response for the route loading screen and merges its rows into the
 * activity's pendingNames list.
 */
public final class RouteLoadingCallback implements ResponseCallback {
    public final Activity_RouteLoading activity;

    public RouteLoadingCallback(Activity_RouteLoading activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            DismissFooterDialogCRunnable dismissFooterDialogCRunnable = new DismissFooterDialogCRunnable(this);
            // The dismiss is queued before the body is read, so the footer dialog closes even if
            // parsing throws.
            this.activity.runOnUiThread(dismissFooterDialogCRunnable);
            String assgnOrdr = response.body.string();
            System.out.println("RESORDER:" + assgnOrdr);
            try {
                JSONArray array = new JSONArray(assgnOrdr);
                // The list is taken from the activity once and changed in place, so the additions
                // show up directly in activity.pendingNames.
                ArrayList<ProductRow> loadlistdummy = this.activity.pendingNames;
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    String warehouseID = object.getString("warehouseID");
                    String productID = object.getString("productID");
                    String productQty = object.getString("qty");
                    String productName = object.getString("productName");
                    // With a description present, "Bread" and "White" become the name
                    // "Bread-White".
                    if (object.has("description")) {
                        String des = object.getString("description");
                        productName = productName + "-" + des;
                    }
                    String warehouse = object.getString("warehouseName");
                    String productUOM = object.getString("skuid");
                    String price = object.getString("price");

                    // Only add a product once per warehouse
                    boolean found = false;
                    // The list is scanned linearly against the incoming row. If P1 at W1 is
                    // already there, a second P1 at W1 is dropped, but P1 at W2 is added.
                    for (int x = 0; x < loadlistdummy.size(); x++) {
                        if ((productID.equals(loadlistdummy.get(x).productId)) && (warehouseID.equals(loadlistdummy.get(x).warehouseId))) {
                            found = true;
                            break;
                        }

                    }
                    if (!found) {
                        ProductRow productrow = new ProductRow(warehouseID, productID, productName, warehouse, productQty, price);
                        loadlistdummy.add(productrow);
                    }


                }
                System.out.println("AddMultilist size:" + loadlistdummy.size());

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // A failing status leaves the body unread and hands error handling to the UI thread.
            Route360ErrorRunnable route360ErrorRunnable = new Route360ErrorRunnable(this);
            this.activity.runOnUiThread(route360ErrorRunnable);
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A transport failure only closes the footer dialog; the exception is not passed on.
        DismissFooterDialogRunnable dismissFooterDialogRunnable = new DismissFooterDialogRunnable(this);
        this.activity.runOnUiThread(dismissFooterDialogRunnable);
    }
}
