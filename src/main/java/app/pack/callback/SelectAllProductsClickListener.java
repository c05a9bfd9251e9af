/*
 * The CreatePackList and the CheckBox are both fixed at construction. The listener reads
 * productItems and multiSelectAdapter from the screen at each click, so it uses whatever lists the
 * screen holds at that moment.
 */
package app.pack.callback;

import android.view.View;
import android.widget.CheckBox;

import app.model.CustomerItem;

import com.example.arcomdriver.InventoryWMS.Pack.CreatePackList;

/**
 * Click handler for a "select all" checkbox: copies the box's checked state onto every customer in
 * the pack list, then refreshes the adapter.
 */
public final class SelectAllProductsClickListener
        implements View.OnClickListener
{
    @Override
    public final void onClick(View v) {
        CreatePackList list = this.packList;
        CheckBox box = this.checkBox;

        // The box has already toggled by the time onClick runs, so its current state is the new
        // value to apply, not the old one.
        boolean selectAll = box.isChecked();

        // Both branches set every item to the same value, so the result is the same as assigning
        // selectAll to each item. An empty productItems list changes nothing but still notifies
        // the adapter.
        if (selectAll) {
            java.util.Iterator<CustomerItem> it = list.productItems.iterator();
            while (it.hasNext()) {
                CustomerItem item = it.next();
                item.checked = true;
            }
        } else {
            java.util.Iterator<CustomerItem> it = list.productItems.iterator();
            while (it.hasNext()) {
                CustomerItem item = it.next();
                item.checked = false;
            }
        }

        // The flags are changed in place, so the list only redraws after the adapter is notified
        // here.
        list.multiSelectAdapter.notifyDataSetChanged();
    }

    public SelectAllProductsClickListener(CreatePackList list, CheckBox checkBox) {
        this.packList = list;
        this.checkBox = checkBox;
    }

    public final CreatePackList packList;
    public final CheckBox checkBox;
}
