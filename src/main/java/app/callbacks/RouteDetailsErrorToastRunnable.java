/*
 * Runnable that takes its Context from the owning RouteDetailsCallback's activity field when run,
 * so the toast is shown against that activity.
 */
package app.callbacks;

import android.widget.Toast;

/**
 * Shows a fixed server error toast for a non-success route details response; must run on the UI
 * thread.
 */
public final class RouteDetailsErrorToastRunnable implements Runnable {
    public final RouteDetailsCallback owner;

    public RouteDetailsErrorToastRunnable(RouteDetailsCallback routeDetailsCallback) {
        this.owner = routeDetailsCallback;
    }

    public void run() {
        Toast.makeText(this.owner.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
