/*
 * Mirrors a row checkbox into the tag of the matching route.displayItems entry as the string
 * "true" or "false", which the save pass copies into the invoice line, then refreshes the whole
 * list.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

public final class AllRowSelectCheckListener implements View.OnClickListener {
    public AllRowSelectCheckListener(ProductRowBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast relies on this listener being set on a CheckBox.
        if (((CheckBox) view).isChecked()) {
            this.binder.dialogTask.route.displayItems.get(this.position).tag = "true";
            this.binder.dialogTask.route.customerAdapter.notifyDataSetChanged();
        } else if (!((CheckBox) view).isChecked()) {
            this.binder.dialogTask.route.displayItems.get(this.position).tag = "false";
            this.binder.dialogTask.route.customerAdapter.notifyDataSetChanged();
        }
    }

    public final ProductRowBinder binder;

    public final int position;

}
