/*
 * RowBinder whose item click and long click handlers both do nothing.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import recycler.RowBinder;

public final class EmptyViewListener implements RowBinder {
    @Override
    public void onLongItemClick() {

    }

    @Override
    public void onItemClick(View view, int i) {
    }
}
