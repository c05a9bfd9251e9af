/*
 * Receives the status options for the create pick list screen. It stores them as three parallel
 * JSON arrays on the activity, one entry per option in response order: displayname, id and
 * logicalname. Each outcome posts its own Runnable to the UI thread. Network failures, success
 * before parsing and non-success statuses each use a different task.
 */
package app.pick;

import androidx.activity.ScreenUtils;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

public final class PlannedOrdersCallback implements ResponseCallback {
    public final CreatePickList pickList;

    @Override
    public final void onFailure(IOException iOException) {
        CreatePickList pickList = this.pickList;
        pickList.runOnUiThread(new EditPickDismissRunnable(this));
    }

    @Override
    public final void onResponse(HttpResponse resp) throws IOException {
        boolean successful = resp.isSuccessful();
        CreatePickList pickList = this.pickList;
        if (successful) {
            // Posted before the body is read, so the UI task runs whatever the parse below does.
            pickList.runOnUiThread(new EditPickFailDismissRunnable(this));
            String respStr = resp.body.string();
            ScreenUtils.printLabeled("GetPlanned Orders:", respStr, System.out);

            try {
                JSONObject jObjResponse = new JSONObject(respStr);
                JSONArray jArrayRecords = jObjResponse.getJSONArray("options");
                // The arrays are replaced, not appended to, so repeated responses do not duplicate
                // options; index i in all three refers to the same option.
                pickList.statusValueArray = new JSONArray();
                pickList.statusCodeArray = new JSONArray();
                pickList.statusExtraArray = new JSONArray();
                for (int i = 0; i < jArrayRecords.length(); i++) {
                    JSONObject jObjRecords = jArrayRecords.getJSONObject(i);
                    // get keeps each value's JSON type instead of forcing it to a string.
                    pickList.statusValueArray.put(jObjRecords.get("displayname"));
                    pickList.statusCodeArray.put(jObjRecords.get("id"));
                    pickList.statusExtraArray.put(jObjRecords.get("logicalname"));
                }
                pickList.runOnUiThread(new NoOpRunnable());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            pickList.runOnUiThread(new EditPickErrorRunnable(this, resp));
        }
    }

    public PlannedOrdersCallback(CreatePickList owner) {
        this.pickList = owner;
    }
}
