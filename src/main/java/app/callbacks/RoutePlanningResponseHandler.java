/*
 * Handles the route-planning stops reply. On success it keeps the raw body and the re-serialized
 * array on the activity and sends a second request for the order module list with the activity
 * token. It then posts one AddStopRunnable per stop to the UI thread, each followed by a dismiss
 * task. Parsing happens in this callback, and only the view work is posted. A non-success status
 * or a network failure posts RoutePlanningErrorTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RoutePlanning;
import com.example.arcomdriver.route.AddStopRunnable;

import http.HttpResponse;
import http.ResponseCallback;
import app.sync.ApiRequests;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RoutePlanningResponseHandler implements ResponseCallback {

    public final Activity_RoutePlanning planning;

    public RoutePlanningResponseHandler(Activity_RoutePlanning planning) {
        this.planning = planning;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        int i;
        Activity_RoutePlanning a = this.planning;
        if (response.isSuccessful()) {
            String responseBody = response.body.string();
            try {
                // The raw text is stored before parsing, so planningJson is set even when the body
                // is not a JSON array and the constructor below throws.
                a.planningJson = responseBody;
                JSONArray array = new JSONArray(responseBody);
                System.out.println("PlanningStops---" + array);
                // planningArrayJson holds the array as org.json serializes it again, which can
                // differ in spacing from the raw body.
                a.planningArrayJson = array.toString();
                String token = a.token;
                try {
                    String BaseUrl = "https://api.fleetapp.example/mainapi/api/v1/order/module?PageSize=100";

                    // The order module request asks for a page size of 100. It is sent before any
                    // stop is posted, and its reply goes to RoutePlanningCallback, not to this
                    // loop.
                    ApiRequests.getInstance().getWithToken(BaseUrl, token, new RoutePlanningCallback(a));
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }

                System.out.println("jry length:" + array.length());
                // Each element must carry every key read below. A missing key makes getString or
                // getBoolean throw JSONException, which ends the loop, and stops posted before it
                // stay posted.
                for (i = 0; i < array.length(); i++) {
                    JSONObject jsonObj = array.getJSONObject(i);

                    String stopNameID = jsonObj.getString("stopNameID");
                    String compId = jsonObj.getString("routeDayID");
                    String stopName = jsonObj.getString("stopName");
                    String address = jsonObj.getString("address");
                    String type = jsonObj.getString("type");
                    String sequence = jsonObj.getString("sequence");
                    boolean isDestination = jsonObj.getBoolean("isDestination");
                    String sequencedStopID = jsonObj.getString("sequencedStopID");
                    String expectedDelivery = jsonObj.getString("expectedDeliveryOn");
                    String distance = jsonObj.getString("distance");
                    String duration = jsonObj.getString("duration");
                    // The stop's values go to AddStopRunnable in this order, with routeDayID
                    // passed as compId.
                    a.runOnUiThread(new AddStopRunnable(this, stopName, address, stopNameID, type,
                            compId, isDestination, expectedDelivery, distance, duration, sequencedStopID, sequence));
                    // A dismiss task follows each stop, so n stops queue n dismiss runs. An empty
                    // array posts no stop and no dismiss task.
                    a.runOnUiThread(new DismissSodDialogAltTask(this));
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A non-success status posts only the error task and leaves planningJson and
            // planningArrayJson untouched.
            a.runOnUiThread(new RoutePlanningErrorTask(this));
        }
    }

    /**
     * A network failure is reported the same way as an unsuccessful response.
     */
    @Override
    public final void onFailure(IOException e) {
        e.printStackTrace();
        this.planning.runOnUiThread(new RoutePlanningErrorTask(this));
    }

}
