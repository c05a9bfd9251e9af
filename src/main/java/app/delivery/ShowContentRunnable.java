/*
 * Hides the empty-list animation and shows the orders RecyclerView; it is posted before a
 * successful orders response is parsed.
 */
package app.delivery;

import android.view.View;

/***
 *
 *delivery content
 * */
public final class ShowContentRunnable implements Runnable {
    public final OrdersResponseCallback holder;

    public ShowContentRunnable(OrdersResponseCallback holder) {
        this.holder = holder;
    }

    public final void run() {
        this.holder.activity.emptyAnimation.setVisibility(View.GONE);
        this.holder.activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
