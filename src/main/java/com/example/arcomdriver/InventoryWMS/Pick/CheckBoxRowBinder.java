/*
 * Row-tap hook for the recycler built by CreatePickListRecyclerSetup: each tap attaches a
 * RowCheckClickListener to that row's checkbox, bound to the tapped position.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class CheckBoxRowBinder implements RowBinder {
    public final CreatePickListRecyclerSetup setup;

    @Override
    public final void onItemClick(View view, int i) {
        // setOnClickListener replaces any earlier listener, so later checkbox clicks report
        // position i until the row is tapped again.
        view.findViewById(R.id.chkSelected).setOnClickListener(new RowCheckClickListener(this, i));
    }

    @Override
    public final void onLongItemClick() {
    }

    public CheckBoxRowBinder(CreatePickListRecyclerSetup createPickListRecyclerSetup) {
        this.setup = createPickListRecyclerSetup;
    }
}
