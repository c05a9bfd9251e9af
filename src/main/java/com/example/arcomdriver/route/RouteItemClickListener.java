/*
 * Row click handler whose tap and long-press callbacks both do nothing, leaving rows inert.
 */
package com.example.arcomdriver.route;

import android.view.View;

import recycler.RowBinder;

public final class RouteItemClickListener implements  RowBinder {
    @Override
    public final void onItemClick(View view, int position) {

    }

    @Override
    public final void onLongItemClick() {

    }
}
