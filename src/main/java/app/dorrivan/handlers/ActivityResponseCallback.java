package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.TransferResponseHandler;

import java.io.IOException;

/**
 * Routes a response to the UI thread: success body to TransferResponseHandler, any other status to
 * the error toast.
 */
public final class ActivityResponseCallback implements ob.e {
    public final Activity_DorriVanList activity;
    public final int index;

    public ActivityResponseCallback(Activity_DorriVanList activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            activity.runOnUiThread(new TransferResponseHandler(this, response.x.d()));
        } else {
            activity.runOnUiThread(new ServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void b(IOException e) {
        // On IO failure only the loading dialog is closed; no message is shown.
        activity.runOnUiThread(new ProgressDismissRunnable(this));
    }
}
