/*
 * Routes the reply to a request made for Activity_Route360. A success reads the body on the
 * callback's thread and posts it, with this callback, to GeocodeResultTask. A non-success status
 * posts LogFailureOnlyRunnable with no details, and a transport failure posts LogFailureRunnable
 * with the IOException.
 */
package app.callbacks;

import android.app.Activity;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.GeocodeResultTask;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

public final class Route360ResponseCallback implements ResponseCallback {
    public final Activity_Route360 route;
    public final String requestUrl;

    public Route360ResponseCallback(Activity_Route360 activity_Route360, String str) {
        this.route = activity_Route360;
        this.requestUrl = str;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        Activity activity = this.route;
        if (response.isSuccessful()) {
            activity.runOnUiThread(new GeocodeResultTask(this, response.body.string()));
        } else {
            activity.runOnUiThread(new LogFailureOnlyRunnable());
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.route.runOnUiThread(new LogFailureRunnable(iOException));
    }
}
