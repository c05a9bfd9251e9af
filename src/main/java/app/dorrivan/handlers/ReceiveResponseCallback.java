package app.dorrivan.handlers;

import com.example.arcomdriver.InventoryWMS.DorriVan.Activity_DorriVanList;
import com.example.arcomdriver.InventoryWMS.DorriVan.TimelineResponseTask;

import java.io.IOException;

/**
 * Routes a response to the UI thread: success body to TimelineResponseTask, other statuses to the
 * error toast.
 */
public final class ReceiveResponseCallback implements ob.e {
    public final Activity_DorriVanList activity;
    public final boolean flag;

    public ReceiveResponseCallback(Activity_DorriVanList activity, boolean flag) {
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void a(ob.x_2 response) throws IOException {
        if (response.c()) {
            activity.runOnUiThread(new TimelineResponseTask(this, response.x.d()));
        } else {
            activity.runOnUiThread(new ReceiveServerErrorRunnable(this, response));
        }
    }

    @Override
    public final void b(IOException e) {
        // On IO failure only the loading dialog is closed.
        activity.runOnUiThread(new ReceiveProgressDismiss(this));
    }
}
