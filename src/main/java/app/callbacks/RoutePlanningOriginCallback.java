/*
 * Handles the reply that gives a route's origin on the planning screen. A success closes the map
 * dialog and reads the origin address and location type. A "warehouse" or "newlocation" type adds
 * one stop to the screen's stopList, and a refresh is then posted. A non-success status shows an
 * error, and a transport failure runs a dismiss-and-retry task.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePlanning;

import app.model.ItemModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// Type: response callback - Route planning
public final class RoutePlanningOriginCallback implements okhttp3.Callback {
    public final Activity_RoutePlanning planning;
    public final String routeId;

    public RoutePlanningOriginCallback(Activity_RoutePlanning planning, String routeId) {
        this.planning = planning;
        this.routeId = routeId;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dismiss is posted before parsing, so the dialog closes even when the body is
            // malformed.
            planning.runOnUiThread(new DismissMapDialogTask(this));
            String body = response.body().string();
            try {
                JSONObject jsonObject = new JSONObject(body);
                System.out.println("JBORDER:" + jsonObject);
                String address = jsonObject.getString("originaddress"); 
                
                // Any other type adds no stop, but the refresh below is still posted.
                String type = jsonObject.getString("locationtype");
                boolean isWarehouse = type.equals("warehouse");
                
                if (isWarehouse) {
                    String locationName = jsonObject.getString("locationname"); 
                    String locationId = jsonObject.getString("routelocationid"); 
                    // selectedIndex is written on the callback thread, before the posted add runs.
                    planning.selectedIndex = 1;
                    // For example, locationname "Main" and routelocationid "r1" give
                    // ItemModel("Main", address, "r1", "1", "warehouse", false, "", "0.0", "0.0",
                    // "r1").
                    ItemModel item = new ItemModel(locationName, address, locationId, "1", type, false, "", "0.0", "0.0", locationId);
                    planning.runOnUiThread(() -> planning.stopList.add(item));
                } else if (type.equals("newlocation")) {
                    // The value is discarded, but an absent key still throws and skips both the
                    // add and the refresh.
                    jsonObject.getString("locationname");
                    String locationId = jsonObject.getString("routelocationid"); 
                    planning.selectedIndex = 1;
                    // A new location always gets the fixed label "New Location" instead of a name
                    // from the reply.
                    ItemModel item = new ItemModel("New Location", address, locationId, "1", type, false, "", "0.0", "0.0", locationId);
                    planning.runOnUiThread(() -> planning.stopList.add(item));
                }
                // The refresh is posted after the list change, so it runs after it on the UI
                // thread.
                planning.runOnUiThread(new RoutePlanningRunnable(this));
            } catch (JSONException e) {
                // A JSON error is only printed, so the stop list and the refresh are both left
                // untouched.
                e.printStackTrace();
            }
        } else {
            planning.runOnUiThread(new ServerErrorToastDialogRunnable(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        planning.runOnUiThread(new DismissMapDialogRetryTask(this));
    }
}
