/*
 * Handles the warehouse-type options reply. On success it posts a dialog dismissal, logs the body,
 * rebuilds activity.typeFilterItems from each "displayname" in the "options" array, and posts
 * WarehouseSpinnerSetup. An unsuccessful status posts ServerErrorRunnable with the response, and a
 * transport failure posts DismissDetailsDialogRunnable.
 */
package app.warehouse.callbacks;

import com.example.arcomdriver.InventoryWMS.Warehouses.Activity_WarehouseList;
import com.example.arcomdriver.InventoryWMS.Warehouses.WarehouseSpinnerSetup;

import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.ScreenUtils;
import http.HttpResponse;
import http.ResponseCallback;

public final class DetailsCallback implements ResponseCallback {
    public final Activity_WarehouseList activity;

    public DetailsCallback(Activity_WarehouseList activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(HttpResponse HttpResponse) throws IOException {
        Activity_WarehouseList activity = this.activity;
        Runnable runnable;
        boolean success = HttpResponse.isSuccessful();
        if (success) {
            // The dialog is dismissed before the body is read and parsed, so it closes even when
            // parsing later fails.
            runnable = new DismissDialogRunnable(this);
            activity.runOnUiThread(runnable);

            String responseJson = HttpResponse.body.string();
            PrintStream printStream = System.out;
            ScreenUtils.printLabeled("GETWarehouseType:", responseJson, printStream);

            try {
                JSONObject jsonObject = new JSONObject(responseJson);
                JSONArray optionsArray = jsonObject.getJSONArray("options");

                // Replaced on each reply; slot 0 is the placeholder, so option i lands at index
                // i+1, and two options give three items.
                activity.typeFilterItems = new ArrayList<>();
                activity.typeFilterItems.add("Choose Warehouse Type");
                for (int i = 0; i < optionsArray.length(); i++) {
                    JSONObject option = optionsArray.getJSONObject(i);
                    // A missing "displayname" throws JSONException, leaving the list partly filled
                    // and WarehouseSpinnerSetup not posted.
                    String displayName = option.getString("displayname");
                    activity.typeFilterItems.add(displayName);
                }

                runnable = new WarehouseSpinnerSetup(this);
                activity.runOnUiThread(runnable);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // The body is still unread here, which lets ServerErrorRunnable read it on the UI
            // thread.
            runnable = new ServerErrorRunnable(this, HttpResponse);
            activity.runOnUiThread(runnable);
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        Activity_WarehouseList activity = this.activity;
        DismissDetailsDialogRunnable runnable = new DismissDetailsDialogRunnable(this);
        activity.runOnUiThread(runnable);
    }
}
