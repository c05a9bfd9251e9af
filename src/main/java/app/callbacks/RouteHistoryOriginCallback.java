/*
 * Fetches the route's origin for Activity_RouteHistory and stores it in the activity's
 * originAddress field. A successful response posts a dismiss task, parses the body as a JSON
 * object off the UI thread, writes originAddress and then posts ZipcodeFetchTask. A non-success
 * status posts ServerErrorDialogTask, and a transport failure posts DismissRouteHistoryDialogTask.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_RouteHistory;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the route-history response. Parsed values are applied on the UI thread.
 */
public final class RouteHistoryOriginCallback implements okhttp3.Callback {
    public final Activity_RouteHistory history;

    public RouteHistoryOriginCallback(Activity_RouteHistory history) {
        this.history = history;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        boolean successful = response.isSuccessful();
        Activity_RouteHistory routeHistory = this.history;
        if (successful) {
            // The dialog is dismissed as soon as a response succeeds, before the body is parsed.
            routeHistory.runOnUiThread(new DismissOriginDialogOnSuccessTask(this));
            String body = response.body().string();
            try {
                JSONObject jbOrderObject = new JSONObject(body);
                System.out.println("JBORDER:" + jbOrderObject);
                // Only originaddress is kept. If it is missing, the zipcode task never runs.
                routeHistory.originAddress = jbOrderObject.getString("originaddress");
                // locationtype is read only as a check: a missing key throws and skips
                // ZipcodeFetchTask, although originAddress has already been written.
                jbOrderObject.getString("locationtype");
                // ZipcodeFetchTask reads originAddress, so it is posted only after that field is
                // set.
                routeHistory.runOnUiThread(new ZipcodeFetchTask(this));
            } catch (JSONException e) {
                // A parse error is only printed; the dialog has already been dismissed and no
                // follow-up task is posted.
                e.printStackTrace();
            }
        } else {
            routeHistory.runOnUiThread(new ServerErrorDialogTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only dismisses the dialog and shows no error.
        history.runOnUiThread(new DismissRouteHistoryDialogTask(this));
    }
}
