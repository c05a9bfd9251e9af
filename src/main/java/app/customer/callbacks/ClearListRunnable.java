/*
 * Runs on the UI thread before a history load adds its rows: it empties the activity's customer
 * list and hides the empty-state animation, so the new rows replace the old ones.
 */
package app.customer.callbacks;

import android.view.View;

public final class ClearListRunnable implements Runnable {

    public final CustomerHistoryCallback holder;

    public ClearListRunnable(CustomerHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.activity.allCustomers.size() > 0) {
            holder.activity.allCustomers.clear();
        }
        holder.activity.emptyAnimation.setVisibility(View.GONE);
    }
}
