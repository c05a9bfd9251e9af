/*
 * Serves as the ResponseCallback of the status request. A network failure posts
 * DismissCreatePickDialogTask. An unsuccessful reply posts CreateServerErrorTask with the response
 * and stops. A successful reply posts DismissPickDialogTask before the body is read and parsed.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Loads the pick list statuses (option set "pickstatus") for CreatePickList: the display names
 * into pickStatusValues and their ids, at the same index, into pickStatusLabels, which the save
 * reads to turn "Yet To Start", "Inprogress" or "Completed" into the status id it sends.
 */
public final class ProgressDialogOwner implements ResponseCallback {
    public final CreatePickList activity;

    public ProgressDialogOwner(CreatePickList activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
        activity.runOnUiThread(new DismissCreatePickDialogTask(this));
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new CreateServerErrorTask(this, response));
            return;
        }
        activity.runOnUiThread(new DismissPickDialogTask(this));
        String body = response.body.string();
        System.out.println("pickstatus:" + body);
        try {
            // Example: options [{displayname Yet To Start, id s1}, {displayname Completed, id s3}]
            // give values [Yet To Start, Completed] and labels [s1, s3], so index 1 maps Completed
            // to s3.
            JSONArray options = new JSONObject(body).getJSONArray("options");
            JSONArray names = new JSONArray();
            JSONArray ids = new JSONArray();
            for (int i = 0; i < options.length(); i++) {
                JSONObject option = options.getJSONObject(i);
                names.put(option.getString("displayname"));
                ids.put(option.getString("id"));
            }
            // Both arrays are assigned only after the loop, so bad JSON or a missing key leaves
            // the previous arrays in place.
            activity.pickStatusValues = names;
            activity.pickStatusLabels = ids;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
