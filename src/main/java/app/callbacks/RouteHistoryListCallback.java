/*
 * Loads the route history list into Activity_RouteHistory. On success it posts a dismiss task and
 * parses the body as a JSON array. It then clears the activity's historyItems off the UI thread,
 * posts one RouteHistoryItemRunnable per element, and posts one RouteHistoryLoadRunnable after all
 * of them; an empty array instead posts ShowRouteHistoryViewsTask. historyItems is shared state,
 * written here and read by the UI tasks, and every UI effect goes through runOnUiThread on the
 * history activity.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteHistory;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Type: response callback - RouteHistory response callback
public final class RouteHistoryListCallback implements okhttp3.Callback {
    public final Activity_RouteHistory history;
    public final String routeId;

    public RouteHistoryListCallback(Activity_RouteHistory history, String routeId) {
        this.history = history;
        this.routeId = routeId;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog is dismissed before parsing, so it closes even if the body is invalid.
            history.runOnUiThread(new DismissZDialogTask(this));
            String body = response.body().string();
            try {
                // A body that is not a JSON array throws here, before the list is cleared, so the
                // previous items remain and only the dismiss task has run.
                JSONArray jsonArray = new JSONArray(body);
                // The list is cleared off the UI thread, before any of the item tasks below are
                // posted.
                if (history.historyItems.size() > 0) {
                    history.historyItems.clear();
                }
                // An empty array skips the per-item work and only shows the views.
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);

                        // Every key read below is required; getString throws JSONException on a
                        // missing key, which ends the loop with the earlier routes already posted.
                        String routeIdentifier = obj.getString("routeid");
                        String routeName = obj.getString("route");
                        String status = obj.getString("routestatus");
                        String driverName = obj.getString("drivername");
                        String driverId = obj.getString("driverid");
                        String truckId = obj.getString("truckid");
                        // Totals are read as strings for display, and "totalstops" is read again
                        // below as an int.
                        String orders = obj.getString("totalrouteorders");
                        String stops = obj.getString("totalstops");

                        // getInt also accepts a numeric string. A non-numeric value throws, which
                        // stops the loop, so routes already posted stay and the load task is never
                        // posted.
                        int stopsInt = obj.getInt("totalstops");
                        // completedstops is read only as an int and passed with stopsInt, for
                        // example 3 completed of 8 total stops.
                        int completed = obj.getInt("completedstops");

                        System.out.println("---" + stops + "______" + completed);

                        // Each route is posted as its own task, so the UI adds the items in array
                        // order.
                        history.runOnUiThread(
                                new RouteHistoryItemRunnable(
                                        this,
                                        status,
                                        completed,
                                        stopsInt,
                                        routeIdentifier,
                                        routeName,
                                        driverName,
                                        orders,
                                        stops,
                                        driverId,
                                        truckId));
                    }
                    // The load task is posted last. runOnUiThread keeps posting order, so it runs
                    // after every item task.
                    history.runOnUiThread(new RouteHistoryLoadRunnable(this));
                } else {
                    // With zero routes the list stays empty, because it was cleared above, and no
                    // item or load task is posted.
                    history.runOnUiThread(new ShowRouteHistoryViewsTask(this));
                }
            } catch (JSONException e) {
                // Parse errors are only printed; no toast or views task follows, so apart from
                // item tasks already posted the screen keeps what it showed after the dismiss.
                e.printStackTrace();
            }
        } else {
            // A non-success response shows the error toast and does not clear the list.
            history.runOnUiThread(new RouteHistoryErrorTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // On a transport failure the dialog is closed and the views are shown.
        history.runOnUiThread(new DismissDialogShowViewsTask(this));
    }
}
