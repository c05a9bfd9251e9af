package app.callbacks;

import android.annotation.SuppressLint;
import android.view.View;

import app.model.RouteOrderItem;

import com.example.arcomdriver.route.Activity_RouteUnLoading;

import com.example.arcomdriver.route.Activity_CreateInvoiceRoute;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the product list JSON response, creates
 * RouteOrderItem objects, updates adapters and button visibility.
 */
public final class ProductListParseTask implements Runnable {
    public final ProductListCallback owner;
    public final String json;

    public ProductListParseTask(ProductListCallback owner, String json) {
        this.owner = owner;
        this.requestCallback = null;
        this.json = json;
    }

    /** The route products of the route invoice screen, kept for its add items dialog. */
    public final Activity_CreateInvoiceRoute.RequestCallback requestCallback;

    public ProductListParseTask(Activity_CreateInvoiceRoute.RequestCallback requestCallback, String json) {
        this.owner = null;
        this.requestCallback = requestCallback;
        this.json = json;
    }

    @SuppressLint("Range")
    @Override
    public final void run() {
        if (requestCallback != null) {
            runForInvoice();
            return;
        }
        // Dismiss the loading dialog before processing data.
        if (owner.loading.loadingDialog != null &&
                owner.loading.loadingDialog.isShowing()) {
            // Dismissed first, so a JSON error thrown below still leaves no dialog hanging.
            owner.loading.loadingDialog.dismiss();
        }

        try {
            JSONArray data = new JSONArray(json);
            for (int i = 0; i < data.length(); i++) {
                JSONObject product = data.getJSONObject(i);
                // getString throws JSONException when a key is missing, which aborts the whole
                // list.
                String productName = product.getString("productname");
                String productId = product.getString("productid");
                String productPrice = product.getString("price");
                String productTaxable = product.getString("istaxable");
                String productUpc = product.getString("upccode");
                String productDescription = product.getString("description");
                String productAvailable = product.getString("available");
                // The credit price is read from the same "price" key as productPrice.
                String productCreditPrice = product.getString("price");
                String warehouseId = product.getString("warehouseid");
                String plannedQtyStr = product.getString("planneddeliveryqty");

                // Normalize float string "43.0" → "43"
                if (plannedQtyStr.contains(".0")) {
                    // Trailing zero decimals are removed, so "43.0" or "43.00" becomes "43"; any
                    // other decimal makes parseInt throw NumberFormatException.
                    plannedQtyStr = plannedQtyStr.replaceAll("\\.0+$", "");
                }

                // Available minus planned, e.g. 50 - 43 = 7; a result of 0 or below means no stock
                // is left.
                int available = Integer.parseInt(productAvailable)
                        - Integer.parseInt(plannedQtyStr);
                String available1 = String.valueOf(available);

                System.out.println("Product per price:" + productPrice);

                // Only add products with available stock.
                if (available1.equals("0") && available <= 0) {
                    // Skip when nothing is available
                } else if (!available1.contains("-")) {
                    RouteOrderItem rp = new RouteOrderItem(productId, available1,
                            productCreditPrice, "", "",
                            warehouseId, productName, "", productId);
                    // Items are appended to the existing list, so a second call adds duplicates.
                    owner.loading.productItems.add(rp);
                }
            }

            // Refresh the product adapter and adjust button visibility.
            owner.loading.productAdapter.notifyDataSetChanged();

            // With no products left, the products button is hidden.
            if (owner.loading.productItems.size() == 0) {
                owner.loading.routeProductsButton.setVisibility(View.GONE);
            }

            // If there are products but no order items, the order tab is hidden and the products
            // tab is opened by a simulated click.
            if (owner.loading.productItems.size() > 0
                    && owner.loading.orderItems.size() == 0) {
                owner.loading.orderItemsButton.setVisibility(View.GONE);
                owner.loading.routeProductsButton.performClick();
            }

        } catch (JSONException e) {
            // Malformed JSON is logged and the product list is left as it is.
            e.printStackTrace();
        }
    }

    private void runForInvoice() {
        Activity_CreateInvoiceRoute activity = requestCallback.activity;
        if (activity.mprogressDialog != null && activity.mprogressDialog.isShowing()) {
            activity.mprogressDialog.dismiss();
        }
        try {
            activity.productsJson = new JSONArray(json);
        } catch (JSONException e) {
            // Malformed JSON is logged and the kept products are left as they are.
            e.printStackTrace();
        }
    }
}
