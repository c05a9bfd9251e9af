/*
 * Handles the response to a product-list request for the purchase-order creation screen. On
 * success it queues dismissal of the loading dialog, parses the body as a JSON array and resets
 * the activity's selectedItems and filteredItems lists. It then adds an OrderLine for each product
 * that has positive computed stock and is not already in activity.productLines. Finally it posts a
 * ProductSelectionDialog built from the parsed array. A network failure or an unsuccessful status
 * only posts runnables that hide the dialog or show an error toast.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.ProductSelectionDialog;

import app.cart.OrderLine;

import java.io.IOException;
import java.util.ArrayList;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Dialog and toast work is posted with runOnUiThread, and the helper runnables reach the screen
 * through this object's activity field.
 */
public final class AddProductsCallback implements ResponseCallback {
    public final Activity_CreatePO activity;

    public AddProductsCallback(Activity_CreatePO activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        // On a network failure only the loading dialog is dismissed, and no message is shown.
        activity.runOnUiThread(new DismissProgressRunnable(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {

            // The dismissal is queued before the body is read, so the loading dialog goes away
            // even if parsing fails later.
            activity.runOnUiThread(new ProductsResponseDismissRunnable(this));

            String responseBody = response.body.string();
            ScreenUtils.printLabeled("AddProducts:",responseBody, System.out);

            try {
                JSONArray productsArray = new JSONArray(responseBody);
						
						// Both lists are replaced on every successful response, so entries from an
						// earlier request do not carry over.
						activity.selectedItems = new ArrayList<>();
						activity.filteredItems = new ArrayList<>();

                for (int i = 0; i < productsArray.length(); i++) {
                    JSONObject productObject = productsArray.getJSONObject(i);
                    String productname = productObject.getString("productname");
                    String productid = productObject.getString("productid");
                    String stockprice = productObject.getString("price");
                    String vendorsku = productObject.getString("vendorsku");
                    String classname = productObject.getString("classname");
                    String brandname = productObject.getString("brandname");
                    String classbrand = classname+"|"+brandname;
                    String productprice = productObject.getString("minquantity");
                    String numWihoutDecimal;
                    // Keeps the integer part of the raw minquantity text, for example "12.75"
                    // becomes "12". The literal string "null" becomes "0".
                    if(productprice.equals("null")){
                        numWihoutDecimal="0";
                    }else {
                        numWihoutDecimal = productprice.split("\\.")[0];
                    }
                    System.out.println("numWihoutDecimal:"+numWihoutDecimal);
                    String imagePath = productObject.getString("productimage");
                    String skucodeproduct = productObject.getString("skucode");
                    System.out.println("skucode:"+skucodeproduct);
                    String vendorname = productObject.getString("vendorname");
                    System.out.println("vendorname:"+vendorname);
                    // A "null" image becomes an empty path. Any other path has its backslashes
                    // turned into forward slashes, for example "img\a.png" becomes "img/a.png".
                    if(imagePath.equals("null")){
                        imagePath = "";
                    }else {
                        imagePath = imagePath.replace("\\", "/");
                    }

                    String planneddeliveryqty = productObject.getString("minquantity");


                    // A "null" quantity counts as 0
                    if(planneddeliveryqty.equals("null")){
                        planneddeliveryqty = "0";
                    }
                    else{
                        // Floor the quantity and drop the ".0"

                        double num = Math.floor(productObject.getDouble("minquantity"));
                        // For example, 12.75 floors to 12.0, Double.toString gives "12.0", and
                        // removing ".0" leaves "12", which Integer.parseInt below can read.
                        planneddeliveryqty = Double.toString(num);
                        if(planneddeliveryqty.contains(".0")){
                            planneddeliveryqty = planneddeliveryqty.replace(".0", "");
                        }
                    }
                    System.out.println("planneddeliveryqty:" + planneddeliveryqty);
                    //To calculate the available stock
                    String physical = "1000000000";
                    // For example, a quantity of "12" gives 1000000000 - 12 = 999999988. Because
                    // the quantity is subtracted from a fixed value, total drops to zero or below
                    // only when the quantity is at least that large.
                    int total = Integer.parseInt(physical) - Integer.parseInt(planneddeliveryqty);
                    String availablestock = String.valueOf(total);

                    boolean isavailable = false;
                    // A product is skipped when its computed stock is "0" or negative, which shows
                    // up as a "-" in the text.
                    if (!((availablestock.equals("0") && total <= 0) || (availablestock.contains("-")))) {
                        // Scans every existing product line. A matching id sets isavailable, so a
                        // product already on the order is not added a second time.
                        for(int j = 0; j < activity.productLines.size(); j++) {
                            String listproductid = activity.productLines.get(j).productId;
                            if (productid.equals(listproductid)) {
                                System.out.println("listproductid:" + listproductid);
                                System.out.println("productId:" + productid);
                                isavailable = true;
                                System.out.println("isavailable:" + isavailable);
                            }
                        }

                        if (!isavailable) {
                            System.out.println("minqtyssss:" + numWihoutDecimal);
                            // A minimum of 0, including one that came from a "null" minquantity,
                            // is raised to 1 so each new line starts with at least one unit.
                            if(numWihoutDecimal.equals("0")){
                                numWihoutDecimal = "1";
                            }
                            // The price fills three OrderLine positions. It is followed by vendor
                            // SKU, SKU code, vendor, the "class|brand" pair, the computed stock
                            // and the minimum quantity.
                            activity.selectedItems.add(new OrderLine(productid, productname, imagePath, stockprice, stockprice, stockprice,
                                    vendorsku, skucodeproduct,vendorname,classbrand,availablestock,numWihoutDecimal));
                        }
                    }
                }

                // The dialog receives the full parsed array, not only the lines added above. It is
                // a Runnable, so it runs on the UI thread.
                ProductSelectionDialog dialog = new ProductSelectionDialog(this, productsArray);
                activity.runOnUiThread(dialog);

            } catch (JSONException e) {
                // A JSON error is only printed. The loading dialog was already dismissed, the
                // lists may be partly filled, and no selection dialog appears.
                e.printStackTrace();
            }
        } else {
            // For an unsuccessful status, the runnable hides the dialog, logs the body and shows
            // an error toast.
            activity.runOnUiThread(new ShowServerErrorRunnable(this, response));
        }

    }

}
