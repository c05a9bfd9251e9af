/*
 * Closes the history activity's progress dialog, when one exists and is showing, then shows a
 * short toast with the fixed text "500 Internal Server Error". The null and isShowing checks let
 * it run when no dialog was created or it is already closed.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.widget.Toast;

public final class ServerErrorTask implements Runnable {
    public final Activity_RouteHistory.SummaryCallback callback;

    @Override
    public final void run() {
        Activity_RouteHistory.SummaryCallback summaryCallback = this.callback;
        Dialog dialog = summaryCallback.activity.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            summaryCallback.activity.progressDialog.dismiss();
        }
        Toast.makeText(summaryCallback.activity, "500 Internal Server Error", Toast.LENGTH_SHORT).show();
    }

    public ServerErrorTask(Activity_RouteHistory.SummaryCallback summaryCallback) {
        this.callback = summaryCallback;
    }
}
