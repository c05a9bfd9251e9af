/*
 * Turns a successful HTTP reply holding a JSON array of manager records into two parallel lists on
 * Activity_WarehouseList: managerNames from each "salesrep" and typeNames from each "id". It then
 * posts a WarehouseModuleHolder built with this callback to the UI thread. Unsuccessful replies
 * and transport failures change nothing.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.WarehouseModuleHolder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class AltManagerListCallback implements ResponseCallback {

    public AltManagerListCallback(Activity_WarehouseList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException {
        Activity_WarehouseList activity = this.activity;
        // An unsuccessful status leaves the body unread and the activity's lists as they were.
        if (httpResponse.isSuccessful()) {
            String responseJson = httpResponse.body.string();

            try {
                JSONArray jsonArray = new JSONArray(responseJson);
                new ArrayList<>();

                activity.getClass();

                new ArrayList<>();
                new ArrayList<>();
                // Both lists are replaced on every parsed reply and stay aligned by index, with
                // slot 0 a placeholder pair; two records give three names and three ids.
                activity.managerNames = new ArrayList<>();
                activity.typeNames = new ArrayList<>();

                activity.managerNames.add("Choose Manager");
                activity.typeNames.add("0");

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    // A record missing "salesrep" or "id" throws JSONException, which ends the
                    // loop with the lists only partly filled and skips the post below.
                    String name = item.getString("salesrep");
                    activity.managerNames.add(name);
                    activity.typeNames.add(item.getString("id"));
                }

                Runnable runnable = new WarehouseModuleHolder(this);
                activity.runOnUiThread(runnable);
            } catch (JSONException json) {
                // A parse error is logged and dropped; the spinner binder is not posted.
                json.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        // no-op
    }

    public final Activity_WarehouseList activity;
}
