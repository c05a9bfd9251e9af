package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Attaches a check listener to each row's checkbox, capturing that row's position at bind time.
 */
public final class SelectableItemBinder implements RowBinder {
    public final SelectProductClickListener owner;
    public final CheckBox selectallspinner;

    @Override
    public void onItemClick(View v, int rowPosition) {
        v.findViewById(R.id.chk_selected).setOnClickListener(new ItemCheckClickListener(this, rowPosition));
    }

    @Override
    public void onLongItemClick() {
    }

    public SelectableItemBinder(SelectProductClickListener owner, CheckBox selectallspinner) {
        this.owner = owner;
        this.selectallspinner = selectallspinner;
    }
}
