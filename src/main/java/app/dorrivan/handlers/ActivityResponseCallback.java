/*
 * Routes an OkHttp call's outcome back to the activity's UI thread: a successful body goes to
 * TransferResponseHandler, any other status to ServerErrorRunnable, and a transport failure to
 * ProgressDismissRunnable, which only closes the loading dialog.
 */
package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.TransferResponseHandler;

import java.io.IOException;

public final class ActivityResponseCallback implements okhttp3.Callback {
    public final Activity_DorriVanList activity;
    /**
     * Position value carried for TransferResponseHandler, which receives this callback as its
     * owner.
     */
    public final int index;

    public ActivityResponseCallback(Activity_DorriVanList activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        if (response.isSuccessful()) {
            activity.runOnUiThread(new TransferResponseHandler(this, response.body().string()));
        } else {
            activity.runOnUiThread(new ServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void onFailure(okhttp3.Call call, IOException e) {
        activity.runOnUiThread(new ProgressDismissRunnable(this));
    }
}
