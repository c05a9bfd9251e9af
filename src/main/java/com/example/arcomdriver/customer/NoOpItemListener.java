/*
 * Implements RowBinder with empty callbacks, so item clicks and long clicks on rows do nothing.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import recycler.RowBinder;

public final class NoOpItemListener implements RowBinder {
    @Override // recycler.RowBinder
    public final void onItemClick(View view, int i) {
    }

    @Override // recycler.RowBinder
    public final void onLongItemClick() {
    }
}
