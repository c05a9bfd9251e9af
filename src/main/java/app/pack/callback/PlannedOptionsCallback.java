/*
 * Loads the planned-order options for CreatePackList. On success it replaces unusedArrayB,
 * unusedArrayC and unusedArrayD with parallel arrays built from each option's "displayname", "id"
 * and "logicalname", then posts EmptyOptionsRunnable, whose run() does nothing. A non-successful
 * status and an I/O failure each post a runnable that closes the loading dialog.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

import java.io.IOException;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PlannedOptionsCallback implements ResponseCallback {

    public final CreatePackList activity;
    public PlannedOptionsCallback(CreatePackList activity) { this.activity = activity; }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new PlannedOptionsErrorResponder(this, response));
            return;
        }

        activity.runOnUiThread(new PlannedOptionsDismissOnStart(this));

        String body = response.body.string();
        ScreenUtils.printLabeled("GetPlanned Orders:", body, System.out);

        try {
            JSONObject root = new JSONObject(body);
            JSONArray opts  = root.getJSONArray("options");

            // These fields are written directly on the callback's thread rather than inside a
            // posted Runnable. A parse error midway leaves them partly filled.
            activity.unusedArrayB = new JSONArray();
            activity.unusedArrayC          = new JSONArray();
            activity.unusedArrayD = new JSONArray();

            // Example: options [{"displayname":"A","id":7,"logicalname":"x"}] put "A", 7 and "x"
            // at index 0 of the three arrays. A missing key throws at get() and ends the loop.
            for (int i = 0; i < opts.length(); i++) {
                JSONObject o = opts.getJSONObject(i);
                activity.unusedArrayB.put(o.get("displayname"));
                activity.unusedArrayC.put(o.get("id"));
                activity.unusedArrayD.put(o.get("logicalname"));
            }

            activity.runOnUiThread(new EmptyOptionsRunnable());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(new PlannedOptionsDismissOnFailure(this));
    }
}
