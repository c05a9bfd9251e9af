/*
 * Mirrors a row checkbox into the tag of the matching route.selectedItems entry as "true" or
 * "false"; because that list shares objects with displayItems, the save pass sees the tag and
 * copies it into the invoice line. The whole list is then refreshed.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

public final class RowSelectCheckListener implements View.OnClickListener {
    public RowSelectCheckListener(ProductRowBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            this.binder.dialogTask.route.selectedItems.get(this.position).tag = String.valueOf(true);
            this.binder.dialogTask.route.customerAdapter.notifyDataSetChanged();
        } else if (!((CheckBox) view).isChecked()) {
            this.binder.dialogTask.route.selectedItems.get(this.position).tag = String.valueOf(false);
            this.binder.dialogTask.route.customerAdapter.notifyDataSetChanged();
        }
    }

    public final ProductRowBinder binder;

    public final int position;

}
