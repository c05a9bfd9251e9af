/*
 * Row binder for the multi-select dialogs: when a row is touched, it gives that row's checkbox an
 * ItemCheckClickListener carrying this binder and the row position. Built from a
 * ProductSelectClickListener, it sets listener and box. Built from a SelectProductClickListener,
 * it sets owner and selectallspinner, and ItemCheckClickListener then takes its route-loading
 * path.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class SelectableItemBinder implements RowBinder {
	public final ProductSelectClickListener listener;
	public final CheckBox box;

	public SelectableItemBinder(ProductSelectClickListener listener, CheckBox selectall) {
		this.owner = null;
		this.selectallspinner = null;
		this.listener=listener;
		this.box= selectall;
	}

	@Override
	public final void onItemClick(View row, int position) {
		if (owner != null) {
		    onItemClickForRouteLoading(row, position);
		    return;
		}
		// setOnClickListener replaces any earlier listener, so the checkbox keeps only the one
		// holding the position of its latest touch.
		View cb = row.findViewById(R.id.chk_selected);
		cb.setOnClickListener(new ItemCheckClickListener(this,position));
	}

	@Override
	public final void onLongItemClick() {

	}

    // The ForRouteLoading variant, merged from SelectableItemBinder.2
    public final SelectProductClickListener owner;
    public final CheckBox selectallspinner;

    private void onItemClickForRouteLoading(View v, int rowPosition) {
        v.findViewById(R.id.chk_selected).setOnClickListener(new ItemCheckClickListener(this, rowPosition));
    }

    public SelectableItemBinder(SelectProductClickListener owner, CheckBox selectallspinner) {
        this.listener = null;
        this.box = null;
        this.owner = owner;
        this.selectallspinner = selectallspinner;
    }
}
