/*
 * Dismisses the create screen's progress dialog if it has been created and is currently showing;
 * otherwise it does nothing.
 */
package app.salesreturn.ui;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

public final class DismissCreateDialogTask implements Runnable {
    public final Activity_CreateSalesReturn activity;

    public DismissCreateDialogTask(Activity_CreateSalesReturn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
