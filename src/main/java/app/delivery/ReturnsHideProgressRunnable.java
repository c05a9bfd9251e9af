/*
 * Refreshes Activity_Route_Returns after its data changes: the adapter is notified first, then the
 * loadingDialog is dismissed if present and showing.
 */
package app.delivery;

import android.app.Dialog;

import com.example.arcomdriver.route.deliverorders.Activity_Route_Returns;

public final class ReturnsHideProgressRunnable implements Runnable {
    public final Activity_Route_Returns activity;

    public ReturnsHideProgressRunnable(Activity_Route_Returns activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The refresh runs before the dialog check, so the list updates even when no loader
        // exists.
        activity.adapter.notifyDataSetChanged();
        System.out.println("Progress UI");
        Dialog dialog = activity.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                System.out.println("progress dismissed");
                activity.loadingDialog.dismiss();
            }
        }

    }
}
