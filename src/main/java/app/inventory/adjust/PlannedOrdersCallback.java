/*
 * Loads the warehouse list into two parallel activity lists, display names in selectedWarehouses
 * and ids in selectedStatuses, then posts WarehouseSpinnerSetup. It also records the spinner
 * position of the primary warehouse. WarehouseSearchListener later reads the id at the chosen
 * position, so both lists must keep the same order and length.
 */
package app.inventory.adjust;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.WarehouseSpinnerSetup;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlannedOrdersCallback implements ResponseCallback {

    public final Activity_InvAdjustmentList activity;

    public PlannedOrdersCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The loading dialog is closed before parsing, so it closes even if the body is not
            // valid JSON.
            activity.runOnUiThread(new DismissPlannedDialogTask(this));
            final String responseBody = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", responseBody, System.out);
            try {
                final JSONObject json = new JSONObject(responseBody);
                // A missing "data" array throws before the lists are replaced, so earlier lists
                // stay in place.
                final JSONArray array = json.getJSONArray("data");
                activity.selectedWarehouses = new ArrayList<>();
                activity.selectedStatuses = new ArrayList<>();
                // Position 0 is the prompt, which the spinner treats as nothing chosen.
                activity.selectedWarehouses.add("Select Warehouse");
                // The empty id at index 0 pairs with the prompt, keeping each name at the same
                // index as its id.
                activity.selectedStatuses.add("");

                for (int i = 0; i < array.length(); i++) {
                    final JSONObject item = array.getJSONObject(i);
                    String id = item.getString("id");
                    String displayName = item.getString("warehousename");
                    activity.selectedWarehouses.add(displayName);
                    activity.selectedStatuses.add(id);

                    // Every row needs this flag; a missing one throws and stops the parse before
                    // the spinner is set up.
                    if (item.getBoolean("isprimarywarehouse")) {
                        System.out.println("isprimarywarehouse:" + displayName);
                        // The prompt shifts every row by one: a primary warehouse at array index 2
                        // sits at spinner position 3. If several rows are primary the last one
                        // wins; if none is, the earlier value stays.
                        activity.warehouseSpinnerPosition = i + 1;
                    }
                }
                activity.runOnUiThread(new WarehouseSpinnerSetup(this));
            } catch (JSONException e) {
                // 如果 JSON 解析失败，打印错误消息
                e.printStackTrace();
            }
        } else {
            // The response is handed over so the error task can print its body.
            activity.runOnUiThread(new PlannedServerErrorTask(this, response));
        }
    }
    @Override
    public void onFailure(IOException e) { activity.runOnUiThread(new DismissTransferDialogTask(this)); }
}
