/*
 * Both callbacks have empty bodies, so taps and long presses on item rows do nothing.
 */
package com.example.arcomdriver.reports;

import android.view.View;

public final class NoOpItemClickListener implements recycler.RowBinder {

    @Override
    public final void onItemClick(View view, final int position) {
    }

    @Override
    public final void onLongItemClick() {
    }
}
