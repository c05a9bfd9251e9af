/*
 * Ticks or unticks every product in the activity's allItems to match the select-all checkbox, then
 * redraws the list through itemAdapter. The box has already toggled when the click listener runs,
 * so a checked box means every product gets ticked.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

import app.model.CustomerItem;

import java.util.Iterator;

/**
 * SelectAllListener: "select all" checkbox in the multi-select picker.
 */
public final class SelectAllListener implements View.OnClickListener {
    public final ProductSelectClickListener selectListener;
    public final CheckBox selectAllBox;

    public SelectAllListener(ProductSelectClickListener selectListener, CheckBox selectAllBox) {
        this.selectListener = selectListener;
        this.selectAllBox = selectAllBox;
    }

    @Override
    public final void onClick(View view) {
        Iterator iterator;
        CustomerItem product;
        // Both branches cover every allItems entry, whether or not it currently appears in
        // filteredItems.
        if (this.selectAllBox.isChecked()) {
            iterator = selectListener.owner.activity.allItems.iterator();

            while(iterator.hasNext()) {
                product = (CustomerItem)iterator.next();
                //Setting true to all products selects all products
                product.selected = true;
            }
        } else {
            iterator = selectListener.owner.activity.allItems.iterator();

            while(iterator.hasNext()) {
                product = (CustomerItem)iterator.next();
                //Setting false to all products unselects all products
                product.selected = false;
            }
        }

        // A single refresh after the loop makes the row checkboxes show the new selected values.
        selectListener.owner.activity.itemAdapter.notifyDataSetChanged();
    }
}
