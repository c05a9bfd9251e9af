/*
 * Closes the Activity_RouteSOD loading dialog when it is showing, then shows a short toast. The
 * toast text is fixed and does not include the actual response status code.
 */
package app.callbacks;

import android.widget.Toast;

import com.example.arcomdriver.route.Activity_RouteSOD;

public final class RouteSodErrorRunnable implements Runnable {
    public final RouteSodInspectionCallback owner;

    public RouteSodErrorRunnable(RouteSodInspectionCallback cb) { owner = cb; }
    @Override public void run() {
        Activity_RouteSOD a = owner.activity;
        if (a.loadingDialog != null && a.loadingDialog.isShowing()) a.loadingDialog.dismiss();
        Toast.makeText(a, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }
}
