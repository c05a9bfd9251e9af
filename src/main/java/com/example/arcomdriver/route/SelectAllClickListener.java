package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import app.model.CustomerItem;

/**
 * Sets every picker item to the box's new state, then refreshes the list. It always covers the
 * full list, even while a search is active.
 */
public final class SelectAllClickListener implements View.OnClickListener {
	public final ProductSelectClickListener listener;
	public final CheckBox box;

	public SelectAllClickListener(ProductSelectClickListener listener, CheckBox selectall) {
		this.listener=listener;
		this.box= selectall;
	}

	@Override
	public final void onClick(View v) {
		if (box.isChecked()) {
			for (CustomerItem item : this.listener.task.activity.multiSelectItems) {
				item.selected = true;
			}
		} else {
			for (CustomerItem item : this.listener.task.activity.multiSelectItems) {
				item.selected = false;
			}
		}
		this.listener.task.activity.multiSelectAdapter.f();
	}
}
