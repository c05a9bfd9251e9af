/*
 * Turns a route's stops, sent as a JSON array, into the lists behind the add-stop screen's stop
 * list and next-stop spinner. onResponse reads the body on the callback thread and then posts UI
 * tasks. They reset the lists, add the in-transit stops, clear stopItems again, re-add every row
 * through AddSortedStopTask and end with SpinnerSetupTask. runOnUiThread called from a background
 * thread queues these tasks in posting order, so that order holds. warehouseId, the pending
 * warehouse stop ids joined by '$', is built directly on the callback thread.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;

import java.io.IOException;

import app.model.ItemModel;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddStopPlanningRouteStopsCallback implements Callback {
    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningRouteStopsCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // string() reads and consumes the whole body on this network thread, and a body can be
            // read only once, so the text is parsed once into routeData and both loops walk that
            // array.
            String json = response.body().string();
            try {
                JSONArray routeData = new JSONArray(json);
                System.out.println("PlanningStops---" + routeData);
                // The lists shared with the stop list and next-stop spinner are cleared and
                // filled on the UI thread, in the same order as the tasks posted below.
                this.activity.runOnUiThread(() -> {
                    if (this.activity.stopItems.size() > 0) {
                        this.activity.stopItems.clear();
                    }
                    if (this.activity.stopIdList.size() > 0) {
                        this.activity.stopIdList.clear();
                    }
                    if (this.activity.stopLabels.size() > 0) {
                        this.activity.stopLabels.clear();
                    }
                    if (this.activity.stopDetails.size() > 0) {
                        this.activity.stopDetails.clear();
                    }
                    // Index 0 of the three spinner lists is a placeholder with id and sequence 0,
                    // so spinner position k lines up with position k of stopIdList and
                    // stopDetails.
                    this.activity.stopLabels.add("Select next stop");
                    this.activity.stopIdList.add("0");
                    this.activity.stopDetails.add("0");
                });
                // Reset on the callback thread rather than in a UI task, so the loop below can
                // append to it straight away.
                this.activity.warehouseId = "";
                for (int i = 0; i < routeData.length(); i++) {
                    JSONObject object = routeData.getJSONObject(i);
                    String id = object.getString("stopNameID");
                    String stop = object.getString("sequencedStopID");
                    object.getString("routeDayID");
                    String deliverid = object.getString("stopName");
                    String deliverymode = object.getString("address");
                    String status = object.getString("type");
                    String statusid = object.getString("sequence");
                    String reason = object.getString("stopstatus");
                    boolean destination = object.getBoolean("isDestination");
                    boolean cancel = object.getBoolean("iscancelled");
                    String iscomp = object.getString("isCompleted");
                    String edelivery = object.getString("expectedDeliveryOn");
                    String dis = object.getString("distance");
                    String duration = object.getString("duration");
                    this.activity.runOnUiThread(() -> {
                        // Only stops whose stopstatus is exactly in-transit reach the lists. The
                        // destination stop goes into stopItems but stays out of the spinner lists,
                        // which keeps all three spinner lists the same length.
                        if (reason.equals("in-transit")) {
                            this.activity.stopItems.add(new ItemModel(deliverid, deliverymode, id, statusid, status, destination, edelivery, dis, duration, stop));
                            if (!destination) {
                                this.activity.stopLabels.add(deliverid);
                                this.activity.stopIdList.add(id);
                                this.activity.stopDetails.add(statusid);
                            }
                        }
                    });
                    // Pending warehouse stops are joined with "$"
                    if (iscomp.equals("0") && !cancel && !destination && status.equals("warehouse")) {
                        // Example: pending warehouse stops with ids 12 and then 15 give 12, then
                        // 12$15. A completed, cancelled or destination stop is skipped.
                        if (this.activity.warehouseId.length() != 0) {
                            this.activity.warehouseId = this.activity.warehouseId + "$" + id;
                        } else {
                            this.activity.warehouseId = id;
                        }
                    }
                }
                System.out.println("exisitingwarehouse:" + this.activity.warehouseId);
                // This runs after every in-transit add queued above, so the first loop's items are
                // cleared before the sorted tasks below refill stopItems. The spinner lists keep
                // their entries.
                this.activity.runOnUiThread(() -> {
                    if (this.activity.stopItems.size() > 0) {
                        this.activity.stopItems.clear();
                    }
                });
                // This loop reads no stop status and posts an AddSortedStopTask for every row,
                // passing routeDayID and sequencedStopID along with the stop fields.
                for (int stopIndex = 0; stopIndex < routeData.length(); stopIndex++) {
                    JSONObject object2 = routeData.getJSONObject(stopIndex);
                    String id2 = object2.getString("stopNameID");
                    String deliver = object2.getString("routeDayID");
                    String stopid = object2.getString("sequencedStopID");
                    String reason2 = object2.getString("stopName");
                    String deliverymode2 = object2.getString("address");
                    String status2 = object2.getString("type");
                    String statusid2 = object2.getString("sequence");
                    String dis2 = object2.getString("distance");
                    String dur = object2.getString("duration");
                    String edelivery2 = object2.getString("expectedDeliveryOn");
                    boolean destination2 = object2.getBoolean("isDestination");
                    this.activity.runOnUiThread(new com.example.arcomdriver.route.AddSortedStopTask(this, reason2, deliverymode2, id2, statusid2, status2, deliver, dis2, dur, edelivery2, destination2, stopid));
                }
                // Posted last, so it runs only after every list update above has run.
                this.activity.runOnUiThread(new com.example.arcomdriver.route.SpinnerSetupTask(this));
                System.out.println("Liststop:" + this.activity.stopItems.size());
            } catch (JSONException e) {
                // A malformed row stops parsing with only a log entry, but tasks already posted
                // for earlier rows still run.
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new RouteErrorDismissRunnable(this));
        }
    }

    /**
     * A network failure closes the loader and tells the user, on the UI thread.
     */
    @Override
    public void onFailure(Call call, IOException ex) {
        this.activity.runOnUiThread(() -> {
            // The dialog may never have been created or may already be closed, and both cases are
            // skipped.
            if (this.activity.progressDialog != null && this.activity.progressDialog.isShowing()) {
                this.activity.progressDialog.dismiss();
            }
            Toast.makeText(this.activity, "Error, Please try again later!!", Toast.LENGTH_SHORT).show();
        });
    }
}
