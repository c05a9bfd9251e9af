/*
 * Handles the response of an adjustment request by hopping to the UI thread. Success hands the
 * body text to ShowAdjustmentDetailRunnable, a non-success status goes to ServerErrorToastTask,
 * and a transport failure only closes the loading dialog.
 */
package app.inventory.adjust;

import http.HttpResponse;
import http.ResponseCallback;

import com.example.arcomdriver.InventoryWMS.InvAdjustment.Activity_InvAdjustmentList;
import com.example.arcomdriver.InventoryWMS.InvAdjustment.ShowAdjustmentDetailRunnable;

import java.io.IOException;

public final class AdjustmentCallback implements ResponseCallback {

    public final Activity_InvAdjustmentList activity;

    public AdjustmentCallback(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(HttpResponse response) throws IOException
    {
        if (response.isSuccessful())
        {
            // The body is read here, off the UI thread, so the UI task receives a plain string.
            final String responseBody = response.body.string();
            activity.runOnUiThread(new ShowAdjustmentDetailRunnable(this, responseBody));
        }
        else { activity.runOnUiThread(new ServerErrorToastTask(this, response)); }
    }
    /**
     * A network failure shows no message; it only closes the loading dialog.
     */
    @Override
    public void onFailure(IOException e) { activity.runOnUiThread(new DismissAdjustDialogTask(this)); }
}
