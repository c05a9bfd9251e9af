package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.ViewTransferDetailTask;

import java.io.IOException;

/**
 * Routes a response to the UI thread: success body to ViewTransferDetailTask, other statuses to
 * the error toast.
 */
public final class SubmitResponseCallback implements ob.e {
    public final int index;
    public final Activity_DorriVanList activity;
    public final boolean flag;

    public SubmitResponseCallback(int index, Activity_DorriVanList activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
        this.index = index;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            activity.runOnUiThread(new ViewTransferDetailTask(this, response.x.d()));
        } else {
            activity.runOnUiThread(new SubmitServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void b(IOException e) {
        // On IO failure only the loading dialog is closed.
        activity.runOnUiThread(new SubmitProgressDismiss(this));
    }
}
