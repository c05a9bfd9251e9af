/*
 * Loads the warehouse list into Activity_CreatePO. It fills two parallel lists of names and ids
 * and records the position of the primary warehouse in sequenceCounter. Once the lists are
 * complete it posts AdvanceWarehouseRunnable. A non-success response posts
 * WarehouseErrorToastRunnable, and a transport failure posts DismissWarehouseDialogRunnable.
 */
package app.host;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_CreatePO;
import com.example.arcomdriver.InventoryWMS.PurchaseOrder.AdvanceWarehouseRunnable;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class WarehouseListCallback implements ResponseCallback {
    public final Activity_CreatePO activity;
    public WarehouseListCallback(Activity_CreatePO activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog is closed before the body is read, so it closes whatever parsing does.
            activity.runOnUiThread(new DismissWarehouseProgressRunnable(this));
            String responseBody = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", responseBody, System.out);
            // Reset before parsing, so 0 is the result when no warehouse is marked primary or when
            // parsing fails.
            activity.sequenceCounter = 0;
            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                // Unlike the vendor list, the entries sit under a "data" key of an object.
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                // Both lists are replaced together, and each add below goes to both. Index k
                // therefore names the same warehouse in each list.
                activity.warehouseNames = new ArrayList<>();
                activity.warehouseIds = new ArrayList<>();
                activity.warehouseNames.add("Choose Warehouse");
                // The id "0" pairs with the placeholder name and keeps the two lists aligned.
                activity.warehouseIds.add("0");
                for (int i = 0; i < jsonArray.length(); i++) {
                    System.out.println("i position:" + i);
                    JSONObject vendorObj = jsonArray.getJSONObject(i);
                    String id = vendorObj.getString("id");
                    String name = vendorObj.getString("warehousename");
                    activity.warehouseNames.add(name);
                    activity.warehouseIds.add(id);
                    // getBoolean throws when the key is missing or not a boolean, which aborts the
                    // loop and means AdvanceWarehouseRunnable is never posted.
                    if (vendorObj.getBoolean("isprimarywarehouse")) {
                        // This holds the JSON array index, which is one less than the entry's
                        // position in the lists. With several primaries the last one wins:
                        // primaries at 0 and 2 give 2.
                        activity.sequenceCounter = i;
                        System.out.println("matched i position:" + i);
                    }
                }
                // Posted only after both lists and sequenceCounter are final.
                activity.runOnUiThread(new AdvanceWarehouseRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new WarehouseErrorToastRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(IOException e) {
        // A transport failure only closes the dialog; the lists keep their previous contents.
        activity.runOnUiThread(new DismissWarehouseDialogRunnable(this));
    }
}
