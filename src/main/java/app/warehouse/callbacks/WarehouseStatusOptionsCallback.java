/*
 * Turns a JSON reply carrying an "options" array into the list activity's managerFilterItems, then
 * posts ReasonSpinnerBinder to show them. Every UI step is posted to the activity's UI thread. On
 * success the progress dialog is dismissed before the body is read. A non-success status posts an
 * error toast that receives the response. A transport failure only posts a dialog dismissal.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.ReasonSpinnerBinder;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the planned-orders response and rebuilds the items of the status filter spinner.
 */
public final class WarehouseStatusOptionsCallback implements okhttp3.Callback {
    public final Activity_WarehouseList list;
    public WarehouseStatusOptionsCallback(Activity_WarehouseList list) {
        this.list = list;
    }
    @Override
    public final void onResponse(okhttp3.Call httpCall, okhttp3.Response response) throws IOException {
        // Both branches post their UI work with runOnUiThread because this callback runs off the
        // UI thread.
        if (response.isSuccessful()) {
            list.runOnUiThread(new DismissDialogOnPlannedOrdersLoad(this));
            // The body is read once into a string. A read error leaves onResponse as an
            // IOException after the dismissal has already been posted.
            String body = response.body().string();
            System.out.println("GetPlanned Orders:" + body);
            try {
                JSONObject jsonobj = new JSONObject(body);
                JSONArray options = jsonobj.getJSONArray("options");
                // The list is replaced on each response rather than appended to, so repeated loads
                // do not duplicate entries.
                list.managerFilterItems = new ArrayList();
                // These two fixed entries always come first, so server options start at index 2;
                // an empty "options" array leaves only them.
                list.managerFilterItems.add("Choose Warehouse Status");
                list.managerFilterItems.add("All");
                // For example, options [{"displayname":"Active"},{"displayname":"Inactive"}] gives
                // Choose Warehouse Status, All, Active, Inactive. An entry without displayname
                // throws and skips the binder.
                for (int i = 0; i < options.length(); i++) {
                    JSONObject jsonObject = options.getJSONObject(i);
                    String displayName = jsonObject.getString("displayname");
                    list.managerFilterItems.add(displayName);
                }
                // Posted only after the whole loop, so the binder never sees a half-built list
                // from this reply.
                list.runOnUiThread(new ReasonSpinnerBinder(this));
            } catch (JSONException e) {
                // A malformed body is only logged, so the spinner keeps whatever items it had
                // before.
                e.printStackTrace();
            }
        } else {
            list.runOnUiThread(new PlannedOrdersErrorToast(this, response));
        }

    }

    @Override
    public final void onFailure(okhttp3.Call httpCall, IOException e) {
        Runnable call = new DismissDialogOnPlannedOrdersError(this);
        list.runOnUiThread(call);
    }

}
