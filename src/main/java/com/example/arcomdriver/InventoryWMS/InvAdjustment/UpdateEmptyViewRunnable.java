/*
 * Updates the adjustment list screen to match displayedOrders: an empty list shows emptyAnimation
 * and hides listRecycler, otherwise the reverse. It then appends displayedOrders to allOrders.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

public final class UpdateEmptyViewRunnable implements Runnable {
    public final Activity_InvAdjustmentList.AdjustmentListCallback parent;

    public UpdateEmptyViewRunnable(Activity_InvAdjustmentList.AdjustmentListCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        Activity_InvAdjustmentList.AdjustmentListCallback holder = this.parent;
        int cont = holder.activity.displayedOrders.size();
        if (cont == 0) {
            holder.activity.emptyAnimation.setVisibility(View.VISIBLE);
            holder.activity.listRecycler.setVisibility(View.GONE);
        } else {
            holder.activity.emptyAnimation.setVisibility(View.GONE);
            holder.activity.listRecycler.setVisibility(View.VISIBLE);
        }
        // This appends without clearing or checking for duplicates, so allOrders grows by
        // displayedOrders.size() on every run.
        holder.activity.allOrders.addAll(holder.activity.displayedOrders);
    }
}
