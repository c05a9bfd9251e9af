/*
 * Makes the empty-list animation visible and changes nothing else; it is posted when the orders
 * request gets a non-successful status.
 */
package app.delivery;

import android.view.View;

public final class ShowListRunnable implements Runnable {
    public final OrdersResponseCallback holder;

    public ShowListRunnable(OrdersResponseCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        this.holder.activity.emptyAnimation.setVisibility(View.VISIBLE);
    }
}
