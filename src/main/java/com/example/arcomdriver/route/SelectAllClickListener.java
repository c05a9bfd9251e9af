/*
 * Handles the select-all checkbox of a multi-select dialog. Every item's selected flag is set to
 * the box's new state, and then the dialog's adapter is notified so each row redraws. The
 * constructor chosen decides whether the warehouse dialog's activity or the route-loading activity
 * is used, and each constructor nulls the other variant's fields.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import app.model.CustomerItem;

public final class SelectAllClickListener implements View.OnClickListener {
	public final ProductSelectClickListener listener;
	public final CheckBox box;

	public SelectAllClickListener(ProductSelectClickListener listener, CheckBox selectall) {
		this.owner = null;
		this.selectallspinner = null;
		this.listener=listener;
		this.box= selectall;
	}

	@Override
	public final void onClick(View v) {
		if (owner != null) {
		    onClickForRouteLoading(v);
		    return;
		}
		if (box.isChecked()) {
			// The flags are set on multiSelectItems, the list from which
			// ProductSelectClickListener built the adapter.
			for (CustomerItem item : this.listener.task.activity.multiSelectItems) {
				item.selected = true;
			}
		} else {
			for (CustomerItem item : this.listener.task.activity.multiSelectItems) {
				item.selected = false;
			}
		}
		// notifyDataSetChanged redraws all rows so that their checkboxes show the new flags.
		this.listener.task.activity.multiSelectAdapter.notifyDataSetChanged();
	}

    // The ForRouteLoading variant, merged from SelectAllClickListener.2
    public final SelectProductClickListener owner;
    public final CheckBox selectallspinner;

    private void onClickForRouteLoading(View view) {
        if (selectallspinner.isChecked()) {
            for (CustomerItem item1 : owner.owner.activity.multiSelectItems) {
                item1.selected = true;
            }
        } else {
            for (CustomerItem item2 : owner.owner.activity.multiSelectItems) {
                item2.selected = false;
            }
        }
        owner.owner.activity.multiSelectAdapter.notifyDataSetChanged();
    }

    public SelectAllClickListener(SelectProductClickListener owner, CheckBox selectallspinner) {
        this.listener = null;
        this.box = null;
        this.owner = owner;
        this.selectallspinner = selectallspinner;
    }
}
