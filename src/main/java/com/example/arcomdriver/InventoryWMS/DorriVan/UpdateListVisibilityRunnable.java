/*
 * Shows the empty-state animation when orderList is empty and the recycler view otherwise, then
 * appends the current orderList to allOrders.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

public final class UpdateListVisibilityRunnable implements Runnable {
  public final Activity_DorriVanList.ListHolder holder;
  
  public UpdateListVisibilityRunnable(Activity_DorriVanList.ListHolder listHolder) {
    this.holder = listHolder;
  }
  
  @Override
  public final void run() {
    if (this.holder.activity.orderList.size() == 0) {
      this.holder.activity.emptyAnimation.setVisibility(View.VISIBLE);
      this.holder.activity.orderRecyclerView.setVisibility(View.GONE);
    } else {
      this.holder.activity.emptyAnimation.setVisibility(View.GONE);
      this.holder.activity.orderRecyclerView.setVisibility(View.VISIBLE);
    } 
    // addAll runs on every call, so running this twice with the same orderList adds those orders
    // to allOrders twice.
    this.holder.activity.allOrders.addAll(this.holder.activity.orderList);
  }
}
