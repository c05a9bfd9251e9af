/*
 * Runs on the UI thread after pricing rows are added. It refreshes pricingAdapter, then closes the
 * loading dialog if it exists and is still showing, so a null or already closed dialog is skipped.
 */
package app.customer.callbacks;

import android.app.Dialog;

public final class DismissProgressRunnable implements Runnable {
    public final PricingResponseCallback holder;

    public DismissProgressRunnable(PricingResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        this.holder.activity.pricingAdapter.notifyDataSetChanged();
        Dialog progress = this.holder.activity.loadingDialog;
        if (progress != null && progress.isShowing()) {
            this.holder.activity.loadingDialog.dismiss();
        }
    }
}
