/*
 * Relays an OkHttp result to the activity's UI thread: a successful body goes to
 * TimelineResponseTask, any other status to ReceiveServerErrorRunnable, and a transport failure to
 * ReceiveProgressDismiss.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.TimelineResponseTask;

import java.io.IOException;

public final class ReceiveResponseCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;
    /**
     * Caller-supplied switch kept for TimelineResponseTask, which receives this callback as its
     * owner.
     */
    public final boolean flag;

    public ReceiveResponseCallback(Activity_DorriVanList activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            // The body string is read off the UI thread before posting.
            activity.runOnUiThread(new TimelineResponseTask(this, response.body().string()));
        } else {
            activity.runOnUiThread(new ReceiveServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new ReceiveProgressDismiss(this));
    }
}
