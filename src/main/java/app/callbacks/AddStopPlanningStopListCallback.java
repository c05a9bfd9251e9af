/*
 * Parses the planned-stops reply, a JSON object with stopList and stopCategoryList arrays, into
 * new activity lists. The stop chooser, the stop search and the category chooser read these lists.
 * Once both arrays are done, SpinnerSetupRunnable is posted a single time to bind them. For
 * dialogs, DismissPDialogRetryTask is posted before parsing on success, DismissPDialogTask on a
 * transport failure, and StopListServerErrorRunnable on an unsuccessful status.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_AddStopPlanningBK;
import com.example.arcomdriver.route.SpinnerSetupRunnable;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback for planned stops; builds the stop and category lists used by the spinners.
 */
public final class AddStopPlanningStopListCallback implements Callback {
    /**
     * Holds the list fields this callback replaces; posted tasks are given this callback to reach
     * it.
     */
    public final Activity_AddStopPlanningBK activity;

    public AddStopPlanningStopListCallback(Activity_AddStopPlanningBK activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        activity.runOnUiThread(new DismissPDialogTask(this));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if (response.isSuccessful()) {
            // Posted before the body is read, so the dialog task is queued even if parsing fails
            // later.
            activity.runOnUiThread(new DismissPDialogRetryTask(this));

            final String result = response.body().string();
            System.out.println("GetPlanned Orders:"+result);
            try {
                // A body that is not a JSON object throws here, before any activity list is
                // replaced.
                final JSONObject jsonObject = new JSONObject(result);
                // New lists are assigned instead of clearing, so adapters still holding the old
                // lists keep their old data.
                activity.existingStopNames = new ArrayList<>();
                activity.stopIds = new ArrayList<>();
                activity.existingAddresses = new ArrayList<>();
                // Position 0 of the stop chooser is "none chosen", as the chooser's listener reads it.
                activity.existingStopNames.add("Choose Stop");
                activity.stopIds.add("0");
                activity.existingAddresses.add("");

                activity.categoryNames = new ArrayList<>();
                activity.categoryIds = new ArrayList<>();
                // The placeholder at index 0 keeps categoryNames and categoryIds aligned, with "0"
                // meaning no category.
                activity.categoryNames.add("Choose Category");
                activity.categoryIds.add("0");
                // If stopList is missing, this throws after the placeholders are set. The stop
                // lists are then left with only their first entry, and no spinner setup is posted.
                JSONArray getStopList = jsonObject.getJSONArray("stopList");

                activity.stopSearchLabels = new ArrayList<>();
                activity.stopSearchIds = new ArrayList<>();

                // The stop lists stay aligned by index; stopSearchIds holds each stop's position
                // j, not its stopId.
                for (int j = 0; j < getStopList.length(); j++) {
                    final JSONObject details = getStopList.getJSONObject(j);

                    final String stopname = details.getString("stopName");
                    activity.existingStopNames.add(stopname);
                    final String stopid = details.getString("stopId");
                    activity.stopIds.add(stopid);
                    final String stopaddress = details.getString("stopAddress");
                    activity.existingAddresses.add(stopaddress);

                    activity.stopSearchLabels.add(stopname);
                    activity.stopSearchIds.add(j);
                }
                //category
                JSONArray getStopCategoryList = jsonObject.getJSONArray("stopCategoryList");
                // Each category adds one name and one id, which keeps the two lists the same
                // length.
                for (int i = 0; i < getStopCategoryList.length(); i++) {
                    final JSONObject details = getStopCategoryList.getJSONObject(i);

                    final String categoryName = details.getString("categoryName");
                    final String categoryId = details.getString("categoryId");

                    activity.categoryNames.add(categoryName);
                    activity.categoryIds.add(categoryId);
                }
                // Posted once, after both lists are complete.
                activity.runOnUiThread(new SpinnerSetupRunnable(this));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            activity.runOnUiThread(new StopListServerErrorRunnable(this));
        }
    }
}
