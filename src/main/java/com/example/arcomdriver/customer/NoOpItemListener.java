package com.example.arcomdriver.customer;

import android.view.View;

import listeners.RowBinder;

/**
 * RowBinder whose click and long-click callbacks do nothing, for rows that need no action.
 */
public final class NoOpItemListener implements RowBinder {
    @Override // listeners.RowBinder
    public final void onItemClick(View view, int i) {
    }

    @Override // listeners.RowBinder
    public final void onLongClick() {
    }
}
