/*
 * Receives the reply to the sales rep request for Activity_PackList through the http package's
 * ResponseCallback. A successful body, read as a bare JSON array, replaces assigneeList. Only
 * after the list is rebuilt is SalesRepFilterSetup posted to the UI thread with this callback.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;
import com.example.arcomdriver.InventoryWMS.Pack.SalesRepFilterSetup;

import java.io.IOException;
import java.util.ArrayList;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the assignee filter list from the server's sales reps.
 */
public final class AssigneeListCallback implements ResponseCallback {
    public final Activity_PackList activity;

    public AssigneeListCallback(Activity_PackList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse response) throws IOException {
        // Non-success responses are dropped silently, and onFailure is empty, so the old list
        // stays.
        if (!response.isSuccessful()) return;
        String myResponse = response.body.string();
        try {
            System.out.println("GetManager:" + myResponse);
            JSONArray arr = new JSONArray(myResponse);

            // Positions 0 and 1 are fixed entries, so rep i from the response sits at position i +
            // 2.
            activity.assigneeList = new ArrayList<>();
            activity.assigneeList.add("Choose Assignee");
            activity.assigneeList.add("Unassigned");

            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.getJSONObject(i);
                // Example: [{salesrep: A}, {salesrep: B}] yields Choose Assignee, Unassigned, A,
                // B. A missing key throws partway through, so the setup is not posted, but
                // assigneeList has already been replaced and is left partly filled.
                activity.assigneeList.add(o.getString("salesrep"));
            }

            activity.runOnUiThread(new SalesRepFilterSetup(this));
        } catch (JSONException e) {
            // Bad JSON is logged and the filter setup is skipped.
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(IOException e) {
    }
}
