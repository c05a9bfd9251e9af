/*
 * Parses an options response for Activity_PickList. On success it first posts a dialog dismissal,
 * then rebuilds the activity's statusNames from each option's displayname, and posts
 * UpdateShipResponseTask only if parsing succeeds. An unsuccessful response goes to
 * ActivityPickListErrorRunnable, and a network failure only hides the dialog.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;
import com.example.arcomdriver.InventoryWMS.Pick.UpdateShipResponseTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityPickListOrdersCallback implements okhttp3.Callback {
    public final Activity_PickList activity;

    public ActivityPickListOrdersCallback(Activity_PickList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        final boolean success = response.isSuccessful();
        if (success) {
            activity.runOnUiThread(new PickListDismissDialogRunnable(this));

            final String responseBody = response.body().string();
            System.out.println("GetPlanned Orders:" + responseBody);
            try {

                JSONObject jsonObject = new JSONObject(responseBody);
                JSONArray optionsArray = jsonObject.getJSONArray("options");
                // statusNames is replaced, not appended to, and the two fixed entries come first:
                // with three options the list holds five items and the first option sits at index
                // 2.
                activity.statusNames = new ArrayList <String>();
                activity.statusNames.add("Choose Pick Status");
                activity.statusNames.add("All");

                for (int option = 0; option < optionsArray.length(); option++) {
                    JSONObject objectItem = optionsArray.getJSONObject(option);
                    // Get the values from the JSON object
                    activity.statusNames.add(objectItem.getString("displayname"));
                }

                activity.runOnUiThread(new UpdateShipResponseTask(this));

            } catch (JSONException e) {
                // On bad JSON or a missing displayname, statusNames keeps the entries added so far
                // and UpdateShipResponseTask is not posted.
                e.printStackTrace();
            }

        }
        // Failure case
        else {
            activity.runOnUiThread(new ActivityPickListErrorRunnable(this, response));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        Runnable myRunnable2 = new PickListHideDialogRunnable(this);
        activity.runOnUiThread(myRunnable2);
    }
}
