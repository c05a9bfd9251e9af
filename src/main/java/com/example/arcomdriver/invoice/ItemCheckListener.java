/*
 * Writes the checkbox state as "true" or "false" into the tag of the item at the bound position in
 * the full items list, then refreshes the whole adapter.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;

// Toggles the "tag" of the row's item when the user marks/unmarks a row in the picker.
public final class ItemCheckListener implements View.OnClickListener {
    public final int position;
    public final ItemRowBinder binder;

    public ItemCheckListener(ItemRowBinder binder, int position) {
        this.binder = binder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The clicked view must be a CheckBox, or the cast throws. A CheckBox has already toggled
        // when onClick runs, so this is the new state.
        boolean checked = ((CheckBox) view).isChecked();
        if (checked) {
            binder.loader.invoice.items.get(position).tag = "true";
            binder.loader.invoice.itemAdapter.refresh();
        } else if (!checked) {
            binder.loader.invoice.items.get(position).tag = "false";
            binder.loader.invoice.itemAdapter.refresh();
        }
    }
}
