/*
 * Closes the create screen's progress dialog on the UI thread when it exists and is showing; a
 * null or hidden dialog is left alone.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

public final class DismissCreateDialogRunnable implements Runnable {
    public final Activity_CreateSalesReturn activity;

    public DismissCreateDialogRunnable(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
