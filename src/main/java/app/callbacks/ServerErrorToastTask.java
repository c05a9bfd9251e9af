/*
 * Posted by InspectionResponseCallback for a non-2xx response. On the UI thread it dismisses the
 * route EOD screen's loading dialog when it exists and is showing, then shows a short fixed "500
 * Internal Server Error" toast.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_RouteEOD;

public final class ServerErrorToastTask implements Runnable {
    public final InspectionResponseCallback holder;

    public ServerErrorToastTask(InspectionResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        Activity_RouteEOD activity = holder.activity;
        if ((activity.loadingDialog != null) && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
        Toast.makeText(activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
