/*
 * Closes the update screen's progress dialog on the UI thread when it exists and is showing; a
 * null or hidden dialog is left alone.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

public final class DismissUpdateDialogRunnable implements Runnable {
    public final Activity_UpdateSalesReturn activity;

    public DismissUpdateDialogRunnable(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
