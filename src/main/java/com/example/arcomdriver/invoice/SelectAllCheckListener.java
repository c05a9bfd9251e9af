/*
 * Sets or clears every row at once from the select-all checkbox. When the filtered list has
 * entries only those items change; otherwise the full items list does. Checking sets dirty true
 * and mode "1" on each item, and unchecking sets dirty false and mode "0".
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.CheckBox;

// Marks (and unmarks) all rows at once when the "select all" checkbox is toggled.
public final class SelectAllCheckListener implements View.OnClickListener {
    public final ProductPickerLoader loader;

    public SelectAllCheckListener(ProductPickerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onClick(View view) {
        boolean checked = ((CheckBox) view).isChecked();
        // The filtered list wins whenever it is non-empty, so with a filter showing 3 of 10 items
        // only those 3 change.
        if (loader.invoice.filteredItems.size() > 0) {
            if (checked) {
                for (int k = 0; k < loader.invoice.filteredItems.size(); k++) {
                    loader.invoice.filteredItems.get(k).dirty = true;
                    loader.invoice.filteredItems.get(k).mode = "1";
                    // refresh runs once per item inside the loop, so n items cause n refreshes and
                    // an empty list causes none.
                    loader.invoice.itemAdapter.refresh();
                }
            } else if (!checked) {
                for (int k = 0; k < loader.invoice.filteredItems.size(); k++) {
                    loader.invoice.filteredItems.get(k).dirty = false;
                    loader.invoice.filteredItems.get(k).mode = "0";
                    loader.invoice.itemAdapter.refresh();
                }
            }
        } else if (checked) {
            // Reached only when the filtered list is empty.
            for (int k = 0; k < loader.invoice.items.size(); k++) {
                loader.invoice.items.get(k).dirty = true;
                loader.invoice.items.get(k).mode = "1";
                loader.invoice.itemAdapter.refresh();
            }
        } else if (!checked) {
            for (int k = 0; k < loader.invoice.items.size(); k++) {
                loader.invoice.items.get(k).dirty = false;
                loader.invoice.items.get(k).mode = "0";
                loader.invoice.itemAdapter.refresh();
            }
        }
    }
}
