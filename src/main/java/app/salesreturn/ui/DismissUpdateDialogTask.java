/*
 * Dismisses the update screen's progress dialog if it has been created and is currently showing;
 * otherwise it does nothing.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_UpdateSalesReturn;

public final class DismissUpdateDialogTask implements Runnable {
    public final Activity_UpdateSalesReturn activity;

    public DismissUpdateDialogTask(Activity_UpdateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
