/*
 * Error handler for the activity of an AddStopPlanningRouteStopsCallback: it closes that
 * activity's progressDialog if the dialog is showing, then shows a short server-error toast on the
 * activity.
 */
package app.callbacks;

import android.widget.Toast;

public final class RouteErrorDismissRunnable implements Runnable {
    public final AddStopPlanningRouteStopsCallback holder;

    public RouteErrorDismissRunnable(AddStopPlanningRouteStopsCallback callback) {
        this.holder = callback;
    }

    @Override
    public final void run() {
        AddStopPlanningRouteStopsCallback callback = this.holder;
        // These checks cover a dialog that was never created or is already closed.
        if (callback.activity.progressDialog != null && callback.activity.progressDialog.isShowing()) {
            callback.activity.progressDialog.dismiss();
        }
        android.widget.Toast.makeText(callback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
