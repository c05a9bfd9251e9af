/*
 * Handles a response by hopping to the UI thread. A success passes the body text to
 * UpdateAdjustmentResultRunnable, an error status goes to ManagerErrorToastTask, and a transport
 * failure only closes the loading dialog through DismissManagerDialogTask.
 */
package app.inventory.adjust;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.UpdateAdjustmentResultRunnable;

import java.io.IOException;

public final class ManagerCallback implements ResponseCallback {

    public final Activity_InvAdjustmentList activity;

    public ManagerCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException
    {
        if (response.isSuccessful())
        {
            // The body is read on the callback thread so the UI task gets a finished string.
            final String responseBody = response.body.string();
            activity.runOnUiThread(new UpdateAdjustmentResultRunnable(this, responseBody));
        }
        else { activity.runOnUiThread(new ManagerErrorToastTask(this, response)); }
    }
    @Override
    public void onFailure(IOException e) { activity.runOnUiThread(new DismissManagerDialogTask(this)); }
}
