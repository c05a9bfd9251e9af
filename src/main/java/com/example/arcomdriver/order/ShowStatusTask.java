package com.example.arcomdriver.order;

import android.view.View;

/**
 * Shows the orders fragment's no-data view and sets its dataAvailable flag, which is stored as the
 * text "No" rather than a boolean.
 */
public final class ShowStatusTask implements Runnable{
    public final OrdersFetchCallback callback; public ShowStatusTask(OrdersFetchCallback callback){this.callback=callback;}
    @Override public void run(){ callback.ordersFragment.noDataView.setVisibility(View.VISIBLE); callback.ordersFragment.dataAvailable = "No"; }
}
