/*
 * Hides the loading view of the owner reached through holder.outer; list contents and every other
 * view are left as they were.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideViewTask implements Runnable{
    public final OrdersViewRef holder; public HideViewTask(OrdersViewRef h){this.holder=h;}
    @SuppressLint("NotifyDataSetChanged")
    @Override public void run(){ holder.outer.owner.loadingView.setVisibility(View.GONE); }
}
