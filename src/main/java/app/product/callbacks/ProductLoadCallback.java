/*
 * Fills the update-product screen from one product reply. On the callback thread it reads the
 * nested data object, stores some ids on the activity, and posts work to the UI thread in order:
 * AddressEditDialogTask with the main fields, a task that clears the stock list, one
 * AddStockRowRunnable per warehouse entry, then one AddAssetRunnable per digital asset. All posts
 * come from this one thread, so they run in that order.
 */
package app.product.callbacks;

import com.example.arcomdriver.products.Activity_UpdateProduct;
import com.example.arcomdriver.products.AddressEditDialogTask;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class ProductLoadCallback implements ResponseCallback {
    public final Activity_UpdateProduct activity;

    public ProductLoadCallback(Activity_UpdateProduct activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // Later reads use the nested "data" object, which is also passed to
                // AddressEditDialogTask.
                jsonObject = jsonObject.getJSONObject("data");
                String productname = jsonObject.getString("productname");
                String producttypeid = jsonObject.getString("producttypeid");
                // The type, brand, vendor and group ids and the class name are stored on the
                // activity as they are read; the other fields travel only in the posted task.
                activity.productTypeId = producttypeid;
                String description = jsonObject.getString("description");
                String skucode = jsonObject.getString("skucode");
                String upccode = jsonObject.getString("upccode");
                String price = jsonObject.getString("price");
                String brandid = jsonObject.getString("brandid");
                activity.brandId = brandid;
                String quantityonhand = jsonObject.getString("quantityonhand");
                String status = jsonObject.getString("status");
                String available = jsonObject.getString("available");
                String classname = jsonObject.getString("classname");
                activity.className = classname;
                String committed = jsonObject.getString("committed");
                String vendorid = jsonObject.getString("vendorid");
                activity.vendorId = vendorid;
                String productgroupid = jsonObject.getString("productgroupid");
                activity.productGroupId = productgroupid;
                // getBoolean throws when istaxable is absent or cannot be read as a boolean, which
                // abandons the rest of the load.
                boolean istaxable = jsonObject.getBoolean("istaxable");
                JSONArray productpriceArray = jsonObject.getJSONArray("productprice");
                // These defaults apply when productprice is empty. A non-empty array supplies the
                // values from its first entry only, and also sets priceMethodId.
                String vendorcost = "0";
                String margin = "0.00";
                String profit = "0.00";
                if (productpriceArray.length() > 0) {
                    JSONObject priceObj = productpriceArray.getJSONObject(0);
                    vendorcost = priceObj.getString("vendorcost");
                    margin = priceObj.getString("margin");
                    profit = priceObj.getString("profit");
                    // OptionSpinnerRunnable selects by this id; with no price entry, priceMethodId
                    // keeps whatever it held before.
                    activity.priceMethodId = priceObj.getString("pricemethodid");
                    System.out.println("margin----" + margin);
                    System.out.println("profit----" + profit);
                }
                // Posted before the stock and asset work, so the main fields are set up first.
                activity.runOnUiThread(new AddressEditDialogTask(this, jsonObject, productname, upccode, price, committed, vendorcost, profit, margin, quantityonhand, available, istaxable, description, skucode, status));

                JSONArray warehouseproductstock = jsonObject.getJSONArray("warehouseproductstock");
                // The list is cleared on the UI thread, where its adapter reads it, before the new
                // stock rows posted below are added.
                activity.runOnUiThread(() -> {
                    if (activity.warehouseStocks.size() > 0) {
                        activity.warehouseStocks.clear();
                        activity.warehouseAdapter.notifyDataSetChanged();
                    }
                });
                if (warehouseproductstock.length() > 0) {
                    for (int k = 0; k < warehouseproductstock.length(); k++) {
                        JSONObject obj = warehouseproductstock.getJSONObject(k);
                        String id = obj.getString("id");
                        String onhand = obj.getString("onhand");
                        String committed1 = obj.getString("committed");
                        String available2 = obj.getString("available");
                        String ontruckstock = obj.getString("ontruckstock");
                        String locationtypeid = obj.getString("locationtypeid");
                        String warehousenumber = obj.getString("warehousenumber");
                        // getString returns a JSON null as the text "null". On-hand and available
                        // turn that into "0", while committed and on-truck pass through unchanged.
                        if (onhand.equals("null")) {
                            onhand = "0";
                        }
                        if (available2.equals("null")) {
                            available2 = "0";
                        }
                        // Queued after the clearing task above, so each new row lands in an
                        // emptied list in server order.
                        activity.runOnUiThread(new AddStockRowRunnable(this, id, locationtypeid, warehousenumber, onhand, committed1, ontruckstock, available2));
                    }

                }

                try {
                    // The array is also kept on the activity. A missing digitalassetsinfo throws
                    // into the inner catch, so the fields and stock rows already posted still
                    // show.
                    activity.digitalAssets = jsonObject.getJSONArray("digitalassetsinfo");
                    if (activity.digitalAssets != null) {
                        if (activity.digitalAssets.length() > 0) {
                            for (int i = 0; i < activity.digitalAssets.length(); i++) {
                                JSONObject obj = activity.digitalAssets.getJSONObject(i);
                                String filepath = obj.getString("filepath");
                                String assetname = obj.getString("assetname");
                                String assettype = obj.getString("assettype");
                                String productimage = obj.getString("productimage");
                                // Boolean.valueOf is true only for the text true, in any letter
                                // case; "false", "null" or any other text gives false.
                                Boolean isdefault = Boolean.valueOf(obj.getString("isdefault"));

                                activity.runOnUiThread(new AddAssetRunnable(this, filepath, assetname, assettype, isdefault));
                            }
                        }
                    }
                } catch (JSONException e) {
                    // A missing asset field is logged, like the outer catch.
                    e.printStackTrace();
                }
            } catch (JSONException e) {
                // Tasks posted before the failure stay queued and still run; only the sections
                // after the failing read are skipped.
                e.printStackTrace();

            }
        } else {
            // On a failed status the body is closed without being read.
            response.body.close();
            activity.runOnUiThread(new CacheFlushTaskRunnable());
        }
    }

    @Override
    public void onFailure(IOException e) {

    }
}
