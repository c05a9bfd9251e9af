/*
 * Parses a JSON array of objects with persistanceid and count, and on the UI thread writes counts
 * into three text views of Activity_PickList. Each view is chosen by comparing persistanceid with
 * one of the screen's three static selected filter values.
 */
package app.pick;

import com.example.arcomdriver.InventoryWMS.Pick.Activity_PickList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PickListPersistanceRunnable implements Runnable {
    public final PickListFilterCallback callback;
    public final String json;

    public PickListPersistanceRunnable(PickListFilterCallback callback, String json) {
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void run() {
        try {
            // A body that is not a JSON array throws JSONException here; it is only printed, and
            // no view changes.
            JSONArray jsonArray = new JSONArray(json);
            for (int j = 0; j < jsonArray.length(); j++) {
                JSONObject jsonObject = jsonArray.getJSONObject(j);

                // The three checks are independent, so one entry can set several views when
                // filters share a value, and a later matching entry overwrites an earlier one.
                // Views with no match keep their old text. The static filter fields must be
                // non-null, since calling equals on null throws a NullPointerException that this
                // handler does not catch.
                if (Activity_PickList.selectedWarehouseFilter.equals(jsonObject.getString("persistanceid"))) {
                    callback.activity.pickedTodayText.setText(jsonObject.getString("count"));
                }
                if (Activity_PickList.selectedAssigneeFilter.equals(jsonObject.getString("persistanceid"))) {
                    callback.activity.totalPickText.setText(jsonObject.getString("count"));
                }
                if (Activity_PickList.selectedStatusFilter.equals(jsonObject.getString("persistanceid"))) {
                    callback.activity.pickProgressText.setText(jsonObject.getString("count"));
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
