/*
 * Handles the reply to the package delete request. On any success status it closes the loading
 * dialog, parses the body and routes on its "succeeded" flag to DeleteSuccessTask or
 * DeleteFailureTask. Error statuses go to DeleteServerErrorTask and transport failures to
 * DismissDeleteDialogTask.
 */
package app.inventory.adjust;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeleteOrderCallback implements ResponseCallback {
    public final Activity_InvAdjustmentList activity;

    public DeleteOrderCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException {
        if (response.isSuccessful()) {
            // The dialog dismissal is posted before parsing, so it closes even when the body turns
            // out not to be JSON.
            activity.runOnUiThread(new DismissDeleteSuccessTask(this));
            final String responseBody = response.body.string();
            androidx.activity.ScreenUtils.printLabeled("deletepicklist:", responseBody, System.out);
            try {
                final JSONObject json = new JSONObject(responseBody);

                // A missing or non-boolean "succeeded" throws JSONException, which lands in the
                // catch below and posts neither result task.
                if (Boolean.valueOf(json.getBoolean("succeeded"))) {
                    activity.runOnUiThread(new DeleteSuccessTask(this, json));

                } else {
                    activity.runOnUiThread(new DeleteFailureTask(this, json));
                }

            } catch (JSONException e) {
                // 如果 JSON 解析失败，打印错误消息
                e.printStackTrace();
            }
        } else {
            // The response object is passed on so the error task can read its body.
            activity.runOnUiThread(new DeleteServerErrorTask(this, response));
        }
    }
    @Override
    public void onFailure(IOException e) { activity.runOnUiThread(new DismissDeleteDialogTask(this)); }
}
