/*
 * After a failed history request, shows the empty-state animation and closes the loading dialog if
 * it exists and is still showing.
 */
package app.customer.callbacks;

import android.view.View;

public final class ShowErrorViewRunnable implements Runnable {

    public final CustomerHistoryCallback holder;

    public ShowErrorViewRunnable(CustomerHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.emptyAnimation.setVisibility(View.VISIBLE);
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) {
            holder.activity.loadingDialog.dismiss();
        }
    }
}
