/*
 * Handles the add-stop request as an OkHttp callback. A successful response posts
 * DismissDialogTaskThree, then parses a JSON body with "stopList" and "stopCategoryList" arrays
 * into the activity's public parallel lists. It then posts StopChoiceSpinnerSetupTask to the UI
 * thread. A non-success status posts ErrorDialogToastTask, and a transport failure posts
 * DismissDialogTaskOne. The callback runs on OkHttp's thread, so everything that touches the
 * screen goes through runOnUiThread.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopBK;
import com.example.arcomdriver.route.StopChoiceSpinnerSetupTask;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AddStopHolder implements okhttp3.Callback {

    /**
     * Screen whose public list fields this callback replaces and whose UI thread runs the posted
     * tasks.
     */
    public final Activity_AddStopBK activity;

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response httpResponse) throws IOException {
        Activity_AddStopBK activity = this.activity;
        if (httpResponse.isSuccessful()) {
            // Posted before the body is read, so it runs whether or not the parsing below
            // succeeds.
            activity.runOnUiThread(new DismissDialogTaskThree(this));
            // OkHttp lets a response body be read only once, so the text is kept in this local for
            // logging and parsing.
            String body = httpResponse.body().string();
            System.out.println("GetPlanned Orders:" + body);
            try {
                JSONObject root = new JSONObject(body);
                // Each list is replaced with a fresh instance rather than cleared.
                activity.stopNames = new ArrayList<>();
                activity.stopIds = new ArrayList<>();
                activity.stopAddresses = new ArrayList<>();
                activity.categoryNames = new ArrayList<>();
                activity.categoryIds = new ArrayList<>();
                // The placeholder takes position 0 with id "0", so JSON category k lands at
                // position k+1 in both category lists.
                activity.categoryNames.add("Choose Category");
                activity.categoryIds.add("0");
                // A missing "stopList" or "stopCategoryList" key throws JSONException, which skips
                // the spinner setup task.
                JSONArray stops = root.getJSONArray("stopList");
                activity.searchStopNames = new ArrayList<>();
                activity.searchStopPositions = new ArrayList<>();
                // The stop lists stay index-aligned, and searchStopPositions records each stop's
                // own index; for example, the third stop gets 2.
                for (int i = 0; i < stops.length(); i++) {
                    JSONObject stop = stops.getJSONObject(i);
                    activity.stopNames.add(stop.getString("stopName"));
                    activity.stopIds.add(stop.getString("stopId"));
                    activity.stopAddresses.add(stop.getString("stopAddress"));
                    activity.searchStopNames.add(stop.getString("stopName"));
                    activity.searchStopPositions.add(Integer.valueOf(i));
                }
                // The chooser's lists: a placeholder first, then the stops in the same order.
                activity.stopNamesList = new ArrayList<>();
                activity.stopAddressesList = new ArrayList<>();
                activity.stopNamesList.add("Choose Stop");
                activity.stopAddressesList.add("");
                activity.stopNamesList.addAll(activity.stopNames);
                activity.stopAddressesList.addAll(activity.stopAddresses);
                JSONArray categories = root.getJSONArray("stopCategoryList");
                for (int i = 0; i < categories.length(); i++) {
                    JSONObject category = categories.getJSONObject(i);
                    activity.categoryNames.add(category.getString("categoryName"));
                    activity.categoryIds.add(category.getString("categoryId"));
                }
                // Posted only after both arrays were parsed without error.
                activity.runOnUiThread(new StopChoiceSpinnerSetupTask(this));
            } catch (JSONException e) {
                // A parse error is only printed, and lists filled up to that point remain on the
                // activity.
                e.printStackTrace();
            }
        } else {
            // Reached for any non-2xx HTTP status.
            activity.runOnUiThread(new ErrorDialogToastTask(this));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        // Reached when the call fails without a response, for example on a network error or
        // cancellation.
        this.activity.runOnUiThread(new DismissDialogTaskOne(this));
    }

    public AddStopHolder(Activity_AddStopBK activity_AddStopBK) {
        this.activity = activity_AddStopBK;
    }
}
