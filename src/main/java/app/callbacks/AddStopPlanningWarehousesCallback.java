/*
 * Parses a JSON array of warehouses into parallel activity lists of names, ids and formatted
 * addresses, plus a search list of names with their original indexes. It then posts
 * StopSpinnerBindTask to bind these lists on the UI thread. For the dialog, DismissDialogTaskFour
 * is posted before parsing, DismissDialogTaskTwo on a transport failure, and ErrorToastDismissTask
 * on an unsuccessful status. The lists live on the activity and are read later by the posted
 * tasks.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.StopSpinnerBindTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the warehouse list for stop planning; the body is a bare JSON array.
 */
public final class AddStopPlanningWarehousesCallback implements okhttp3.Callback {

    /**
     * Activity whose warehouse list fields are replaced on every successful reply.
     */
    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningWarehousesCallback(Activity_AddStopPlanningBK activity_AddStopPlanningBK) {
        this.activity = activity_AddStopPlanningBK;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        Activity_AddStopPlanningBK activity = this.activity;
        // Only a successful response is parsed; otherwise an error toast is posted.
        if (httpResponse.isSuccessful()) {
            // Queued before parsing, so it runs even if the parse throws.
            activity.runOnUiThread(new DismissDialogTaskFour(this));
            String body = httpResponse.body().string();
            try {
                // New lists are made per response, so adapters built on earlier lists are not
                // updated.
                activity.warehouseNames = new ArrayList<>();
                activity.warehouseIds = new ArrayList<>();
                activity.warehouseAddresses = new ArrayList<>();
                // Parsed only after the lists are replaced, so a body that is not an array leaves
                // the activity with new empty lists and no bind task posted.
                JSONArray warehouses = new JSONArray(body);
                activity.searchWarehouseNames = new ArrayList<>();
                activity.searchWarehousePositions = new ArrayList<>();
                // One pass fills all five lists, so index i names the same warehouse in each of
                // them.
                for (int i = 0; i < warehouses.length(); i++) {
                    JSONObject warehouse = warehouses.getJSONObject(i);
                    activity.warehouseNames.add(warehouse.getString("warehousename"));
                    activity.searchWarehouseNames.add(warehouse.getString("warehousename"));
                    // Each warehouse's original index is kept so a filtered search result maps
                    // back to warehouseIds and warehouseAddresses.
                    activity.searchWarehousePositions.add(Integer.valueOf(i));
                    activity.warehouseIds.add(warehouse.getString("warehouseId"));
                    // The address is a JSON object embedded in a string; the literal text "null"
                    // gives an empty address so every list keeps one entry per warehouse.
                    if (warehouse.getString("warehouseDeliveryAddress").equals("null")) {
                        activity.warehouseAddresses.add("");
                    } else {
                        String string = warehouse.getString("warehouseDeliveryAddress");
                        JSONObject address = new JSONObject(string);
                        // Formats as "line2, state, \ncity, postalCode, country", so the address
                        // wraps onto a second line. line1 is not used.
                        StringBuilder sb = new StringBuilder();
                        sb.append(address.getString("line2"));
                        sb.append(", ");
                        sb.append(address.getString("state"));
                        sb.append(", \n");
                        sb.append(address.getString("city"));
                        sb.append(", ");
                        sb.append(address.getString("postalCode"));
                        sb.append(", ");
                        sb.append(address.getString("country"));
                        activity.warehouseAddresses.add(sb.toString());
                    }
                }
                activity.runOnUiThread(new StopSpinnerBindTask(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // For an unsuccessful status the body is never read.
            activity.runOnUiThread(new ErrorToastDismissTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.activity.runOnUiThread(new DismissDialogTaskTwo(this));
    }
}
