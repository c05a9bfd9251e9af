/*
 * Handles the tenant-list reply. A successful JSON array refills the activity's parallel
 * tenantNames and tenantIds lists. One tenant is then selected at once through
 * SelectTenantRunnable, several open the picker through ShowTenantDialogRunnable, and none hides
 * the progress dialog and shows a toast. A network failure posts
 * DismissTenantDialogOnFailureRunnable. An unsuccessful status does nothing.
 */
package app.signin;

import android.widget.Toast;

import com.example.arcomdriver.driver.ActivitySignIn;

import java.io.IOException;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TenantListCallback implements ResponseCallback {
    public final ActivitySignIn activity;

    public TenantListCallback(ActivitySignIn activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        Runnable failureRunnable = new DismissTenantDialogOnFailureRunnable(this);
        activity.runOnUiThread(failureRunnable);
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read on the callback's thread. The lists are then changed on this
            // thread, before any runnable is posted.
            String data = response.body.string();
            JSONArray jsData;
            try {
                jsData = new JSONArray(data);
                System.out.println("jsData---" + jsData);

                // Both lists are cleared first, so a repeated request replaces the old entries
                // instead of appending to them.
                if (activity.tenantNames.size() > 0)
                    activity.tenantNames.clear();
                if (activity.tenantIds.size() > 0)
                    activity.tenantIds.clear();

                // Three cases follow: an array of length 1, longer than 1, or empty. For example,
                // an array of 3 takes the loop and opens the dialog.
                if (jsData.length() > 0) {

                    if (jsData.length() == 1) {
                        // A single tenant is selected right away
                        JSONObject obj;
                        // The single element fills both lists, so the lists match the reply, and
                        // its tenantIdentifier goes straight to SelectTenantRunnable with no
                        // dialog.
                        obj = jsData.getJSONObject(0);

                        activity.tenantNames.add(obj.getString("tenantName"));
                        activity.tenantIds.add(obj.getString("tenantIdentifier"));
                        String str_Tenantid = obj.getString("tenantIdentifier");

                        String tenantId = obj.getString("tenantIdentifier");
                        Runnable selectRunnable = new SelectTenantRunnable(activity, tenantId);
                        activity.runOnUiThread(selectRunnable);
                    } else {

                        // Names and ids are added in pairs, so index i in one list matches index i
                        // in the other. A missing key throws mid-loop, leaving the lists partly
                        // filled and no dialog posted.
                        for (int i = 0; i < jsData.length(); i++) {
                            JSONObject obj = jsData.getJSONObject(i);
                            activity.tenantNames.add(obj.getString("tenantName"));
                            activity.tenantIds.add(obj.getString("tenantIdentifier"));
                        }

                        // Several tenants: let the user pick one
                        Runnable showDialogRunnable = new ShowTenantDialogRunnable(this);
                        activity.runOnUiThread(showDialogRunnable);
                    }
                } else {
                    // For an empty array, the dismiss runnable is posted before the toast, so the
                    // UI thread hides the dialog first.
                    Runnable dismissRunnable = new DismissTenantDialogOnEmptyRunnable(this);
                    activity.runOnUiThread(dismissRunnable);
                    // This toast is posted to the UI thread as well.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(activity.context, "No tenantNames found!", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch (JSONException e) {
                // A JSON error is only printed, and no runnable is posted from this path.
                e.printStackTrace();
            }
        }
    }
}
