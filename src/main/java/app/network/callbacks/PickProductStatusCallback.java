/*
 * Handles the planned-order request for CreateShipList. On success it closes the dialog on the UI
 * thread, then reads the "options" array into three fresh parallel arrays on the activity. On
 * error it posts a toast task, and on a network failure it posts a dialog-closing task.
 */
package app.network.callbacks;

import com.example.arcomdriver.InventoryWMS.Ship.CreateShipList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the planned-order "options" into three parallel arrays on CreateShipList, one entry per
 * option at the same index.
 */
public final class PickProductStatusCallback implements okhttp3.Callback {
    /**
     * The activity whose dialog and three arrays this callback updates; the callback keeps a
     * reference to it for its whole life.
     */
    public final CreateShipList activity;

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response res) throws java.io.IOException {
        String res1;

        if (res.isSuccessful()) {
            // The dialog is dismissed before parsing, so a JSON error leaves it closed with no
            // message.
            this.activity.runOnUiThread(new DismissOrderDialogRunnable(this));

            // The body is read once into a string, which is then both printed and parsed.
            res1 = res.body().string();
            System.out.println("GetPlanned Orders:" + res1);

            try {
                JSONObject mJsonArray = new JSONObject(res1);
                // If "options" is missing, this throws before the arrays are replaced, so the
                // earlier lists stay.
                JSONArray mArray = mJsonArray.getJSONArray("options");

                // The arrays are replaced, not appended to, so each response fully overwrites the
                // earlier lists.
                activity.packageArray = new JSONArray();
                activity.orderArray = new JSONArray();
                activity.warehouseArray = new JSONArray();

                // Index i of each array describes the same option: with three options,
                // packageArray, orderArray and warehouseArray each get three entries in the same
                // order.
                for (int i = 0; i < mArray.length(); i++) {
                    JSONObject aa = mArray.getJSONObject(i);
                    // get throws on a missing key, so one bad option stops the loop and leaves the
                    // arrays holding only the options before it.
                    activity.packageArray.put(aa.get("displayname"));
                    activity.orderArray.put(aa.get("id"));
                    activity.warehouseArray.put(aa.get("logicalname"));

                }
                activity.runOnUiThread(new NoOpRunnable());

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A non-success response is reported on the UI thread with the response.
            this.activity.runOnUiThread(new OrderErrorToastRunnable(this, res));
        }
    }

    public PickProductStatusCallback(CreateShipList activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        // A network failure only closes the dialog; the arrays keep their earlier contents.
        this.activity.runOnUiThread(new DismissOrderDialogTask(this));
    }
}
