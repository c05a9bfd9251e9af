/*
 * Handles row taps in the multi-select picker. Each tap attaches a new ItemCheckClickListener,
 * built with this binder and the row position, to that row's chk_selected checkbox. Long presses
 * do nothing. It keeps the picker's listener and select-all box as public fields.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * MultiSelectRowBinder: hooks up the per-row checkbox in the multi-select picker.
 */
public final class MultiSelectRowBinder implements RowBinder {
    public final ProductSelectClickListener selectListener;
    public final CheckBox selectAllBox;

    public MultiSelectRowBinder(ProductSelectClickListener selectListener, CheckBox selectAllBox) {
        this.selectListener = selectListener;
        this.selectAllBox = selectAllBox;
    }

    @Override
    public final void onItemClick(View view, int position) {
        view.findViewById(R.id.chk_selected).setOnClickListener(new ItemCheckClickListener(this, position));
    }

    @Override
    public final void onLongItemClick() {
    }
}
