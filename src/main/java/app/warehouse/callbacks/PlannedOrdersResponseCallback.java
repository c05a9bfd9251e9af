/*
 * Handles the planned-orders reply. On success it posts PlannedOrdersHideRunnable, logs the body,
 * and fills three activity lists from the "options" array before posting SpinnerSelectionBinder.
 * An unsuccessful status posts PlannedOrdersErrorRunnable with the unread response, and a
 * transport failure posts PlannedOrdersDismissRunnable.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.SpinnerSelectionBinder;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

/**
 * Same planned-orders parsing as WarehouseTypeOptionsCallback, but it binds through
 * SpinnerSelectionBinder.
 */
public final class PlannedOrdersResponseCallback implements ResponseCallback {
    public PlannedOrdersResponseCallback(Activity_WarehouseList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse httpResponse) throws IOException 
    {  Activity_WarehouseList activity = this.activity;   
        Runnable runnable;
        boolean success = httpResponse.isSuccessful();
        if (success) 
        {
            // The dialog closes before the body is parsed, so it closes even if parsing fails.
            runnable = new PlannedOrdersHideRunnable(this);
            activity.runOnUiThread(runnable);

            String responseJson = httpResponse.body.string();
            PrintStream printStream = System.out;
            ScreenUtils.printLabeled("GetPlanned Orders:", responseJson, printStream);

            try 
            {
                JSONObject jsonObject = new JSONObject(responseJson);
                // A body that is not a JSON object or lacks "options" throws here, before any list
                // is touched, so the lists keep the previous reply's values.
                JSONArray optionsArray = jsonObject.getJSONArray("options");

                activity.typeFilterItems = new ArrayList<>();
                activity.typeFilterItems.add("Choose Warehouse Type");

                // Replaced on every reply; emptyGuidList is cleared on every reply too.
                activity.pendingIds = new ArrayList<>();
                // Calling clear() means emptyGuidList must already exist; a null here throws a
                // NullPointerException that the JSONException handler does not catch.
                activity.emptyGuidList.clear();

                // For example, three options give four filter items, three pending names and
                // three ids.
                for (int i = 0; i < optionsArray.length(); i++) 
                {
                    JSONObject option = optionsArray.getJSONObject(i);
                    String displayName = option.getString("displayname");

                    // typeFilterItems is offset by one from the other two lists: option i sits at
                    // index i+1 here but at index i in pendingIds and emptyGuidList.
                    activity.typeFilterItems.add(displayName);

                    activity.pendingIds.add(displayName);
                    // A missing "id" throws after the name was added, so the last name has no
                    // matching id and SpinnerSelectionBinder is not posted.
                    activity.emptyGuidList.add(option.getString("id"));
                }

                runnable = new SpinnerSelectionBinder(this);
                activity.runOnUiThread(runnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            runnable = new PlannedOrdersErrorRunnable(this, httpResponse);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
            Activity_WarehouseList activity = this.activity;
        PlannedOrdersDismissRunnable runnable = new PlannedOrdersDismissRunnable(this);
        activity.runOnUiThread(runnable);
    }
    public final Activity_WarehouseList activity;
}
