/*
 * Delivers an OkHttp result to the activity's UI thread: a successful body goes to
 * ViewTransferDetailTask, any other status to SubmitServerErrorRunnable, and a transport failure
 * to SubmitProgressDismiss.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.ViewTransferDetailTask;

import java.io.IOException;

public final class SubmitResponseCallback implements okhttp3.Callback {
    /**
     * index and flag are stored for the runnables, which each receive this callback as their
     * owner.
     */
    public final int index;
    public final Activity_DorriVanList activity;
    public final boolean flag;

    public SubmitResponseCallback(int index, Activity_DorriVanList activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body is read off the UI thread before posting.
            activity.runOnUiThread(new ViewTransferDetailTask(this, response.body().string()));
        } else {
            activity.runOnUiThread(new SubmitServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new SubmitProgressDismiss(this));
    }
}
