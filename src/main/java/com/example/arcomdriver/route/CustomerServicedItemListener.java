/*
 * Row listener for the customer-serviced list; both the tap and long-press callbacks are empty, so
 * rows do nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

import recycler.RowBinder;

public final class CustomerServicedItemListener implements RowBinder {
    @Override
    public final void onLongItemClick(){}
    @Override
    public final void onItemClick(View view, int position){}
}
