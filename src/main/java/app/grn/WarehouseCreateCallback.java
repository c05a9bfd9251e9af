/*
 * Handles the create warehouse response. On success it closes the progress dialog, logs the body
 * and checks succeeded: true posts DelayedRestartRunnable with the first server message, and false
 * shows an "Unable to Update" fancy toast. Non-success responses go to WarehouseCreateErrorTask,
 * and network failures go to WarehouseDismissErrorTask, which only closes the dialog.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;
import com.example.arcomdriver.InventoryWMS.GRN.DelayedRestartRunnable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

// callback-create warehouse response
public final class WarehouseCreateCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;

    public WarehouseCreateCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new WarehouseDismissErrorTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            this.grnList.runOnUiThread(new WarehouseCreateDismissTask(this));
            String string = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Create warehouse response:", string, System.out);
            try {
                JSONObject jSONObject = new JSONObject(string);
                // Boxing and unboxing leave the flag unchanged; a missing succeeded field throws
                // JSONException instead.
                if (Boolean.valueOf(jSONObject.getBoolean("succeeded")).booleanValue()) {
                    // An empty messages array throws here and is caught below, so no restart is
                    // posted.
                    this.grnList.runOnUiThread(new DelayedRestartRunnable(this, jSONObject.getJSONArray("messages").getString(0)));
                } else {
                    // Posted to the UI thread like the other UI work here.
                    this.grnList.runOnUiThread(() -> app.sync.FancyToast.makeFancyToast(this.grnList, "Unable to Update", 3).show());
                }
                return;
            } catch (JSONException e) {
                // After a parse error nothing else is posted, though the dialog has already been
                // told to close.
                e.printStackTrace();
                return;
            }
        }
        this.grnList.runOnUiThread(new WarehouseCreateErrorTask(this, response));
    }
}
