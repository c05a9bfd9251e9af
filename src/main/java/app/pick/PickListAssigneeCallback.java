/*
 * Receives the sales rep reply for Activity_PickList. The new list is built in a local variable
 * and assigned only after every entry parses, so a malformed body leaves the old assigneeNames
 * intact. Failures and unsuccessful replies are ignored.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;
import com.example.arcomdriver.InventoryWMS.Pick.ServerErrorTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import http.HttpResponse;
import http.ResponseCallback;

/**
 * Loads the assignees (sales reps) for the "requested by" filter of the pick list's advanced
 * search: their names, after a "Choose Assignee" entry, into assigneeNames, then sets up the
 * spinner (ServerErrorTask), whose choice filters the picks by assignee name.
 */
public final class PickListAssigneeCallback implements ResponseCallback {
    public final Activity_PickList activity;

    public PickListAssigneeCallback(Activity_PickList activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(IOException e) {
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (!response.isSuccessful()) {
            return;
        }
        String body = response.body.string();
        try {
            JSONArray reps = new JSONArray(body);
            ArrayList<String> names = new ArrayList<>();
            names.add("Choose Assignee");
            for (int i = 0; i < reps.length(); i++) {
                // Example: [{salesrep: A}, {salesrep: B}] gives Choose Assignee, A, B, so rep i
                // sits at index i + 1 in the list.
                names.add(reps.getJSONObject(i).getString("salesrep"));
            }
            activity.assigneeNames = names;
            // ServerErrorTask is given this callback, whose public activity field leads to the new
            // names.
            activity.runOnUiThread(new ServerErrorTask(this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
