/*
 * Handles the reply to a planned-orders HTTP request made for Activity_PackList. On success it
 * parses the JSON "data" array and rebuilds the activity's warehouseList as a "Choose Customer"
 * entry followed by each element's customername. It then posts AssigneeFilterSetup to the UI
 * thread. Failures and unsuccessful status codes post their own runnables instead, and all UI-side
 * work goes through runOnUiThread.
 */
package app.pack.callback;

import com.example.arcomdriver.InventoryWMS.Pack.Activity_PackList;
import com.example.arcomdriver.InventoryWMS.Pack.AssigneeFilterSetup;

public final class PlannedOrdersCallback implements http.ResponseCallback {

    @Override
    public final void onFailure(java.io.IOException e) {
        this.activity.runOnUiThread(new HostDismissOnStart(this));
    }

    @Override
    public final void onResponse(http.HttpResponse response) throws java.io.IOException {
        if (response.isSuccessful()) {
            // This is posted before the body is read, so it runs even if parsing later fails.
            this.activity.runOnUiThread(new app.pack.callback.HostDismissOnFailure(this));

            String str = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("GetPlanned Orders:", str, System.out);

            try {
                org.json.JSONObject json = new org.json.JSONObject(str);
                org.json.JSONArray arr = json.getJSONArray("data");

                Activity_PackList activity = this.activity;
                java.util.ArrayList<String> activityList = new java.util.ArrayList<String>();
                // A fresh list replaces the activity's previous one, so a repeated call does not
                // append to old results.
                activity.warehouseList = activityList;

                ((java.util.List) activityList).add("Choose Customer");

                for (int i = 0; i < arr.length(); i++) {
                    org.json.JSONObject obj = arr.getJSONObject(i);

                    String idStr = obj.getString("id");
                    String nameStr = obj.getString("customername");

                    // Only the customer name is kept; index 0 holds the placeholder, so customer i
                    // of the array ends up at list index i + 1.
                    this.activity.warehouseList.add(nameStr);
                }

                // This is only reached if every element parsed. A JSONException leaves
                // warehouseList partly filled and skips this step.
                this.activity.runOnUiThread(new AssigneeFilterSetup(this));

            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A non-success status never reads the body and leaves warehouseList untouched.
            this.activity.runOnUiThread(new HostErrorResponder(this, response));
        }
    }

    public PlannedOrdersCallback(Activity_PackList activity) {
        this.activity = activity;
    }

    public final Activity_PackList activity;
}
