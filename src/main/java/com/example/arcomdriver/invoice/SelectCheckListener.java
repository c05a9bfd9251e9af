/*
 * Click handler for a selected-items row checkbox. It casts the clicked view to CheckBox, writes
 * the checked state as "true" or "false" into the tag of the entry at its position, then calls
 * notifyDataSetChanged on the activity's adapter.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;

public final class SelectCheckListener implements View.OnClickListener {

    public final ItemRowBinder rowBinder;
    public final int position;

    public SelectCheckListener(ItemRowBinder rowBinder, int position) {
        this.rowBinder = rowBinder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            rowBinder.loader.activity.selectedItems.get(position).tag = String.valueOf(true);
        } else if (!((CheckBox) v).isChecked()) {
            rowBinder.loader.activity.selectedItems.get(position).tag = String.valueOf(false);
        } else {
            return;
        }
        rowBinder.loader.activity.adapter.notifyDataSetChanged();
    }
}
