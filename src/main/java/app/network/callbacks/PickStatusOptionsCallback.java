/*
 * Handles the asynchronous reply to the pick status options request for CreateShipList. A
 * successful reply closes the dialog, then its body is parsed and three of the activity's arrays
 * are replaced. An unsuccessful reply goes to PickStatusErrorRunnable with the response, and a
 * network failure goes to DismissAltDialogRunnable. OkHttp calls back on a worker thread, so all
 * UI work is posted through runOnUiThread.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the pick status "options" into name, id and logical name arrays, kept aligned by index.
 */
public final class PickStatusOptionsCallback implements okhttp3.Callback {
    public final CreateShipList activity;

    public PickStatusOptionsCallback(CreateShipList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response res) throws java.io.IOException {
        String res1;

        if (res.isSuccessful()) {
            // The dialog is closed before parsing, so a malformed body fails with only a stack
            // trace.
            this.activity.runOnUiThread(new DismissDialogRunnable(this));

            // string() reads the whole body and can be called only once; the raw text is logged
            // and then parsed.
            res1 = res.body().string();
            System.out.println("GetPlanned Orders:" + res1);

            try {
                JSONObject mJsonArray = new JSONObject(res1);
                JSONArray mArray = mJsonArray.getJSONArray("options");

                // The arrays are rebuilt on each response, so older entries do not carry over.
                activity.pickStatusNames = new JSONArray();
                activity.shipMethodArray = new JSONArray();
                activity.pickStatusLogicalNames = new JSONArray();

                // Example: options [{displayname A, id 1, logicalname a}, {displayname B, id 2,
                // logicalname b}] give names [A, B], shipMethodArray [1, 2] and logical names [a,
                // b]. A missing key makes get throw JSONException, which stops the loop with the
                // arrays partly filled.
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject aa = mArray.getJSONObject(i);
                    activity.pickStatusNames.put(aa.get("displayname"));
                    activity.shipMethodArray.put(aa.get("id"));
                    activity.pickStatusLogicalNames.put(aa.get("logicalname"));

                }
                activity.runOnUiThread(new PickStatusParsedRunnable());


            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            this.activity.runOnUiThread(new PickStatusErrorRunnable(this, res));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // On a network failure only the progress dialog is closed; no message is shown.
        this.activity.runOnUiThread(new DismissAltDialogRunnable(this));
    }
}
