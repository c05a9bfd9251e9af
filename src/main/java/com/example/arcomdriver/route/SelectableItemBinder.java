package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Attaches a click handler to each picker row's checkbox, capturing the row position when the row
 * is bound.
 */
public final class SelectableItemBinder implements RowBinder {
	public final ProductSelectClickListener listener;
	public final CheckBox box;

	public SelectableItemBinder(ProductSelectClickListener listener, CheckBox selectall) {
		this.listener=listener;
		this.box= selectall;
	}

	@Override
	public final void onItemClick(View row, int position) {
		View cb = row.findViewById(R.id.chk_selected);
		cb.setOnClickListener(new ItemCheckClickListener(this,position));
	}

	@Override
	public final void onLongItemClick() {

	}
}
