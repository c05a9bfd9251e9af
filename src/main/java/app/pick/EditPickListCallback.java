/*
 * Loads one existing pick list for editing. On a successful response it reads the data object,
 * stores header fields on the EditPickList activity and turns each lstpickedproducts entry into a
 * DetailRecord. Each row's status id is matched against the activity's statusCodes to choose a
 * status name and code. The new rows replace pickedProducts on the UI thread.
 * EditPickListRefresher is posted after that to fill the header widgets and notify the adapter.
 * Parse errors and network failures both end in onFailure's toast.
 */
package app.pick;

import android.widget.Toast;

import androidx.activity.ScreenUtils;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.model.DetailRecord;
import http.HttpResponse;
import http.ResponseCallback;

public final class EditPickListCallback implements ResponseCallback {
    public final EditPickList pickList;

    @Override
    public final void onResponse(HttpResponse resp) throws IOException {
        // An unsuccessful response or a network failure closes the loading dialog and shows an
        // error toast.
        if (resp.isSuccessful()) {
            String respStr2 = resp.body.string();
            ScreenUtils.printLabeled("editpicklist:", respStr2, System.out);
            try {
                // getJSONObject and getString throw when a key is missing; every such error
                // reaches the catch at the end.
                JSONObject data = new JSONObject(respStr2).getJSONObject("data");
                pickList.pickNumber = data.getString("picknumber");
                pickList.pickListId = data.getString("pickid");
                // pickDetail gets the warehouse id and pickExtra the assignee name;
                // EditPickListRefresher matches them against warehouseIds and assigneeNames.
                pickList.pickDetail = data.getString("warehouseid");
                pickList.pickExtra = data.getString("assigneename");
                // Kept local and passed to the refresher, which stores it on the activity and
                // reformats it.
                String pickDate = data.getString("pickdate");
                JSONArray records3 = data.getJSONArray("lstpickedproducts");
                // deletedProducts starts empty on each load.
                pickList.deletedProducts = new JSONArray();

                // Rows are built in this local list and only moved into pickedProducts on the UI
                // thread.
                ArrayList<DetailRecord> pickedRecords = new ArrayList<>();

                for (int recordIndex = 0; recordIndex < records3.length(); recordIndex++) {
                    JSONObject jObj3 = records3.getJSONObject(recordIndex);
                    // productid is read three times, once for each of three constructor arguments.
                    String productId2 = jObj3.getString("productid");
                    String productId3 = jObj3.getString("productid");
                    String orderProductIdNum2 = jObj3.getString("orderproductid");
                    String productId4 = jObj3.getString("productid");
                    String productName2 = jObj3.getString("productname");
                    String customerName2 = jObj3.getString("customername");
                    String orderNumber2 = jObj3.getString("ordernumber");
                    String pickedQty = jObj3.getString("pickedqty");
                    String pickProductStatus = jObj3.getString("pickproductstatus");
                    String pickProductStatusName2 = jObj3.getString("pickproductstatusname");
                    String orderedQuantity2 = jObj3.getString("orderedquantity");
                    String quantityToPick = jObj3.getString("quantitytopick");
                    String pickListProductId2 = jObj3.getString("picklistproductid");
                    System.out.println("api quantitytopick:" + quantityToPick);
                    // Strips a trailing ".0" from quantities: "5.0" becomes "5", "10.05" stays.
                    if (quantityToPick.contains(".0")) {
                        quantityToPick = quantityToPick.replaceAll("\\.0$", "");
                    }
                    // Same trim for the ordered quantity, e.g. "12.0" becomes "12".
                    if (orderedQuantity2.contains(".0")) {
                        orderedQuantity2 = orderedQuantity2.replaceAll("\\.0$", "");
                    }
                    // A missing iscancelled or ispacked also throws, outside the inner try, and
                    // reaches the same handler.
                    boolean isCancelled = jObj3.getBoolean("iscancelled");
                    boolean isPacked = jObj3.getBoolean("ispacked");

                    System.out.println("pickproductstatus:" + pickProductStatusName2);
                    System.out.println("pickproductstatusid:" + pickProductStatus);

                    // A JSONException in this block goes on to the handler below, so one bad row
                    // stops the whole load.
                    try {
                        // Index of the matching status; falls back to the first entry
                        int statusIndex = 0;
                        // statusCodes and statusNames must already be filled and in the same
                        // order; if statusNames is empty, getString(statusIndex) below throws and
                        // ends the load.
                        for (int codeIndex = 0; codeIndex < pickList.statusCodes.length(); codeIndex++) {
                            if (pickProductStatus.equals(pickList.statusCodes.getString(codeIndex))) {
                                statusIndex = codeIndex;
                                break;
                            }
                        }
                        for (int nameIndex = 0; nameIndex < pickList.statusNames.length(); nameIndex++) {
                            System.out.println("Ret statname" + pickList.statusNames.getString(nameIndex));
                        }
                        for (int codeIndex = 0; codeIndex < pickList.statusCodes.length(); codeIndex++) {
                            System.out.println("Ret statid" + pickList.statusCodes.getString(codeIndex));
                        }
                        // The full status arrays travel into every record as JSON text, alongside
                        // the chosen name and code.
                        String statusNames = pickList.statusNames.toString();
                        String statusCodes = pickList.statusCodes.toString();
                        String statusLabels = pickList.statusLabels.toString();
                        // Example: with statusCodes ["a","b"] and a row status "b", statusIndex is
                        // 1, so statusNames[1] and statusCodes[1] are stored; an unknown status
                        // stores entry 0.
                        String pickProductStatusNames = pickList.statusNames.getString(statusIndex);
                        String pickProductStatusIds = pickList.statusCodes.getString(statusIndex);
                        pickList.statusLabels.getString(statusIndex);

                        pickedRecords.add(new DetailRecord(productId2, productId3, orderProductIdNum2,
                                productId4, productName2, "", "",
                                customerName2, orderNumber2, pickedQty, pickProductStatus,
                                pickProductStatusName2, orderedQuantity2, quantityToPick,
                                isCancelled, statusNames, statusCodes, statusLabels,
                                pickProductStatusNames, pickProductStatusIds, isPacked, true,
                                pickListProductId2));
                    } catch (JSONException e) {
                        throw e;
                    }
                }
                // The shared list is cleared and refilled in place on the UI thread, because the
                // adapter holds this same instance and reads it there.
                pickList.runOnUiThread(() -> {
                    pickList.pickedProducts.clear();
                    pickList.pickedProducts.addAll(pickedRecords);
                });
                // Posted after the swap, so the refresher's notifyDataSetChanged runs on the
                // refilled list.
                pickList.runOnUiThread(new EditPickListRefresher(this, pickDate));
            } catch (JSONException e2) {
                e2.printStackTrace();
                // Wrapping the parse error sends it down the network-failure path: the dialog
                // closes and a retry toast appears.
                onFailure(new IOException(e2));
            }
        } else {
            // Every non-success status gets the same error toast.
            pickList.runOnUiThread(() -> {
                if (pickList.loadingDialog != null && pickList.loadingDialog.isShowing()) {
                    pickList.loadingDialog.dismiss();
                }
                Toast.makeText(pickList, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
            });
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        // UI work is posted because the dialog and toast must be handled on the UI thread.
        pickList.runOnUiThread(() -> {
            if (pickList.loadingDialog != null && pickList.loadingDialog.isShowing()) {
                pickList.loadingDialog.dismiss();
            }
            Toast.makeText(pickList, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }

    public EditPickListCallback(EditPickList owner) {
        this.pickList = owner;
    }
}
