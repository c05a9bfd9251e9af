/*
 * Receives the product list for the new-location route loading screen and adds its rows to the
 * activity's secondaryItems list. A success first posts a footer-dialog dismiss to the UI thread,
 * then parses the body as an array of rows on the callback thread. Each row is added only if the
 * list has no row with the same product and warehouse. A failing status posts RouteErrorRunnable,
 * and a transport failure posts DismissFooterDialogBRunnable.
 */
package app.callbacks;

import app.model.ProductRow;
import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.route.Activity_RouteLoading_NewLocation;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class NewLocationLoadingCallback implements ResponseCallback {
    public final Activity_RouteLoading_NewLocation activity;

    public NewLocationLoadingCallback(Activity_RouteLoading_NewLocation activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is posted before the body is read and parsed, so the footer dialog
            // closes even when parsing later throws.
            DismissFooterDialogDRunnable dismissFooterDialogDRunnable = new DismissFooterDialogDRunnable(this);
            this.activity.runOnUiThread(dismissFooterDialogDRunnable);
            String assgnOrdr = response.body.string();
            System.out.println("RESORDER:" + assgnOrdr);
            try {
                JSONArray array = new JSONArray(assgnOrdr);

                for (int i = 0; i < array.length(); i++) {
                    // The list is read from the activity on every row, so rows added earlier in
                    // this loop are seen by the duplicate check that follows.
                    ArrayList<ProductRow> secondaryItems = this.activity.secondaryItems;
                    JSONObject object = array.getJSONObject(i);
                    String warehouseID = object.getString("warehouseID");
                    String productID = object.getString("productID");
                    String productQty = object.getString("qty");
                    String productName = object.getString("productName");
                    // A present description is joined with a dash, so productName "Milk" with
                    // description "1L" becomes "Milk-1L".
                    if (object.has("description")) {
                        String des = object.getString("description");
                        productName = productName + "-" + des;
                    }
                    String warehouseName = object.getString("warehouseName");
                    String productUOM = object.getString("skuid");
                    String price = object.getString("price");

                    // Only add a product once per warehouse
                    boolean found = false;
                    // The check is a linear scan, so each row costs one pass over the list. With
                    // P1 at W1 already present, another P1 at W1 is skipped, while P1 at W2 is
                    // added.
                    for (int x = 0; x < secondaryItems.size(); x++) {
                        if ((productID.equals(secondaryItems.get(x).productId)) && (warehouseID.equals(secondaryItems.get(x).warehouseId))) {
                            found = true;
                            break;
                        }

                    }
                    if (!found) {
                        ProductRow productrow = new ProductRow(warehouseID, productID, productName,warehouseName, productQty, price);
                        secondaryItems.add(productrow);
                    }
                }
                System.out.println("AddMultilist size:" + this.activity.secondaryItems.size());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            // A non-success status is handled on the UI thread, and the body is not read.
            RouteErrorRunnable routeErrorRunnable = new RouteErrorRunnable(this);
            this.activity.runOnUiThread(routeErrorRunnable);
        }
    }


    @Override
    public final void onFailure(IOException e) {
        // A transport failure only closes the footer dialog through a UI-thread runnable; the
        // exception is not passed on.
        DismissFooterDialogBRunnable dismissFooterDialogBRunnable = new DismissFooterDialogBRunnable(this);
        this.activity.runOnUiThread(dismissFooterDialogBRunnable);
    }
}
