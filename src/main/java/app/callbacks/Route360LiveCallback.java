/*
 * Handles the live-route response for Activity_Route360. A successful body must be a JSON array.
 * The array is stored on the activity as routeDaysJson and, as text, in lastError, and
 * DismissProgressWithLogRunnable is then posted to the UI thread. A parse error or a non-success
 * status closes the loading dialog directly on the callback's thread, without runOnUiThread. A
 * transport failure posts DismissRouteDialogRunnable.
 */
package app.callbacks;

import android.app.Dialog;

import com.example.arcomdriver.route.Activity_Route360;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;

public final class Route360LiveCallback implements ResponseCallback {
    public final Activity_Route360 route;

    public Route360LiveCallback(Activity_Route360 activity_Route360) {
        this.route = activity_Route360;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            final String string = response.body.string();
            try {
                System.out.println("GetLiveroute:" + string);
                JSONArray jSONArray = new JSONArray(string);
                // lastError receives the re-serialised array, not an error message, so after a
                // success it holds the route data as text.
                this.route.lastError = jSONArray.toString();
                this.route.routeDaysJson = jSONArray;
                System.out.println("Invoice result:" + this.route.routeDaysJson.length());
                Activity_Route360 resol = this.route;
                // Posted only after both fields are set, so the runnable runs after the new data
                // is in place.
                resol.runOnUiThread(new DismissProgressWithLogRunnable(this));
            } catch (JSONException e) {
                Dialog dialog = this.route.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    System.out.println("progress dismissed");
                    this.route.loadingDialog.dismiss();
                }
                // The parse error is logged and the callback ends normally after the dialog has
                // been closed.
                e.printStackTrace();
            }
        } else {
            Dialog dialog2 = this.route.loadingDialog;
            if (dialog2 != null && dialog2.isShowing()) {
                System.out.println("progress dismissed");
                this.route.loadingDialog.dismiss();
            }
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        this.route.runOnUiThread(new DismissRouteDialogRunnable(this));
    }
}
