/*
 * Handles the response whose result MarkPrimaryResultTask shows. On success it closes the progress
 * dialog, logs the body with a label, reads the succeeded flag and posts MarkPrimaryResultTask
 * with the flag and the whole JSON object. Non-success responses go to PrimaryWarehouseErrorTask,
 * and network failures go to DismissDialogOnFailureTask.
 */
package app.grn;

import com.example.arcomdriver.InventoryWMS.GRN.Activity_GRNList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

//callback-primary warehouse response
public final class PrimaryWarehouseCallback implements okhttp3.Callback {
    public final Activity_GRNList grnList;

    public PrimaryWarehouseCallback(Activity_GRNList activity_GRNList) {
        this.grnList = activity_GRNList;
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException iOException) {
        this.grnList.runOnUiThread(new DismissDialogOnFailureTask(this));
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            this.grnList.runOnUiThread(new DismissDialogTask(this));
            String string = response.body().string();
            androidx.activity.ScreenUtils.printLabeled("Getmarkasprimarywarehouse:", string, System.out);
            try {
                JSONObject jSONObject = new JSONObject(string);
                // A missing or non-boolean succeeded field throws here. The error is only logged,
                // so no result is shown even though the dialog has already been told to close.
                Boolean valueOf = Boolean.valueOf(jSONObject.getBoolean("succeeded"));
                this.grnList.runOnUiThread(new MarkPrimaryResultTask(this, valueOf, jSONObject));
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        this.grnList.runOnUiThread(new PrimaryWarehouseErrorTask(this, response));
    }
}
