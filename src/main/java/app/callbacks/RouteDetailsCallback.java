package app.callbacks;

import com.example.arcomdriver.route.Activity_Route360;

import java.io.IOException;

import ob.e;
import ob.x_2;

/**
 * Passes route details to StopEtaUpdater on the UI thread, or shows a server error toast when the
 * status is not a success.
 */
public final class RouteDetailsCallback implements e {
    public final Activity_Route360 activity;

    public RouteDetailsCallback(Activity_Route360 activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(x_2 response) throws IOException {
        if (response.c()) {
            String json = response.x.d();
            this.activity.runOnUiThread(new com.example.arcomdriver.route.StopEtaUpdater(this, json));
            return;
        }
        this.activity.runOnUiThread(new ServerErrorToastRunnable2(this));
    }

    /**
     * Network failures post a runnable that does nothing, so the user sees no change.
     */
    @Override
    public void b(IOException ex) {
        Runnable failureTask = new NoOpRunnable3();
        this.activity.runOnUiThread(failureTask);
    }
}
