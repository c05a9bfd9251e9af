/*
 * Loads the pick-status options for CreatePackList. On success it replaces customerIdArray,
 * productIdArray and orderIdArray with parallel arrays built from each option's "displayname",
 * "id" and "logicalname", then posts PickStatusLoadedRunnable. A non-successful status and an I/O
 * failure each post their own runnable, and both close the loading dialog.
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

public final class PickStatusCallback implements ResponseCallback {

    public final CreatePackList activity;
    public PickStatusCallback(CreatePackList activity) { this.activity = activity; }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new CreateListErrorResponder(this, response));
            return;
        }

        activity.runOnUiThread(new CreateListDismissOnStart(this));

        String body = response.body.string();
        ScreenUtils.printLabeled("pickproductstatus:", body, System.out);

        try {
            JSONObject root = new JSONObject(body);
            JSONArray opts  = root.getJSONArray("options");

            // These fields are written directly on the callback's thread rather than inside a
            // posted Runnable. A parse error midway leaves them partly filled, and
            // PickStatusLoadedRunnable is not posted.
            activity.customerIdArray = new JSONArray();
            activity.productIdArray          = new JSONArray();
            activity.orderIdArray = new JSONArray();

            // Example: options [{"displayname":"A","id":7,"logicalname":"x"}] put "A", 7 and "x"
            // at index 0 of the three arrays. One index therefore links all three values, and
            // get() keeps the number 7 as a number.
            for (int i = 0; i < opts.length(); i++) {
                JSONObject o = opts.getJSONObject(i);
                activity.customerIdArray.put(o.get("displayname"));
                activity.productIdArray.put(o.get("id"));
                activity.orderIdArray.put(o.get("logicalname"));
            }

            // Posted only after every option has been copied, so the runnable sees complete
            // arrays.
            activity.runOnUiThread(new PickStatusLoadedRunnable());

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(new CreateListDismissOnFailure(this));
    }
}
