/*
 * Parses an options response for EditPickList and then chains the next request. On success it
 * posts a dialog dismissal and fills three parallel JSONArrays from the options. Only if parsing
 * succeeds does it post EditPickListLoadStatusRunnable, which requests pick statuses. Unsuccessful
 * responses go to EditPickListErrorRunnable, and network failures only hide the dialog.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EditPickListOptionsCallback implements okhttp3.Callback {
    public final EditPickList activity;

    public EditPickListOptionsCallback(EditPickList activity) {
        this.activity = activity;
    }
    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        final boolean success = response.isSuccessful();
        if (success) {
            activity.runOnUiThread(new EditPickListDismissDialogRunnable(this));

            final String responseBody = response.body().string();
            System.out.println("GetPlanned Orders:" + responseBody);

            try {
                JSONObject jsonObject = new JSONObject(responseBody);
                JSONArray optionsArray = jsonObject.getJSONArray("options");
                // All three arrays are replaced and have no placeholder, so index i in each comes
                // from the same option. get keeps each value's JSON type instead of turning it
                // into a string.
                activity.statusNames = new JSONArray();
                activity.statusCodes = new JSONArray();
                activity.statusLabels = new JSONArray();

                for (int option = 0; option < optionsArray.length(); option++) {
                    JSONObject objectItem = optionsArray.getJSONObject(option);
                    // Get the values from the JSON object
                    activity.statusNames.put(objectItem.get("displayname"));
                    activity.statusCodes.put(objectItem.get("id"));
                    activity.statusLabels.put(objectItem.get("logicalname"));
                }

                activity.runOnUiThread(new EditPickListLoadStatusRunnable(this));

            } catch (JSONException e) {
                // On bad JSON or a missing key, the arrays stay partly filled and the status
                // request is not started.
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new EditPickListErrorRunnable(this, response));
        }
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        Runnable myRunnable3 = new EditPickListHideDialogRunnable(this);
        activity.runOnUiThread(myRunnable3);

    }
}
