/*
 * Handles the persistance reply for Activity_PickList. On success it closes the dialog, parses the
 * body as a JSON array on the callback thread, and passes that array to KpiFilterRequestRunnable
 * on the UI thread. A body that is not a JSON array is only printed, and nothing further is
 * posted. Non-success statuses go to PickListErrorRunnable, and transport failures post
 * KpiHideDialogRunnable.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;

public final class PickListStatusCallback implements okhttp3.Callback {
    public final Activity_PickList activity;

    public PickListStatusCallback(Activity_PickList learningList) {
        this.activity = learningList;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.runOnUiThread(new KpiDismissDialogRunnable(this));
            String responseData = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Getpersistance:", responseData, System.out);
            try {
                // Parsing happens before posting, so the UI runnable only ever receives a valid
                // array.
                JSONArray jsonArray = new JSONArray(responseData);
                activity.runOnUiThread(new KpiFilterRequestRunnable(this, jsonArray));

            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            activity.runOnUiThread(new PickListErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new KpiHideDialogRunnable(this));
    }
}
