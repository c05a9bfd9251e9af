/*
 * Shows the empty-state animation when a history response returns no rows; it runs on the UI
 * thread.
 */
package app.customer.callbacks;

import android.view.View;

public final class ShowViewRunnable implements Runnable {

    public final CustomerHistoryCallback holder;

    public ShowViewRunnable(CustomerHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.emptyAnimation.setVisibility(View.VISIBLE);
    }
}
