/*
 * Keeps item selection flags on the create-pick screen in step with checkbox clicks. A row tap
 * installs a click listener on that row's chk_selected box. The click writes the box's new state
 * to filteredProducts when that list is non-empty, otherwise to productItems. In the filtered case
 * the flags of the filtered rows are then copied onto productItems entries with an equal id.
 * Nothing is redrawn here; both lists are shared state read elsewhere.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Same check syncing as the pick-list binder, but for productItems and filteredProducts.
 */
public final class CreatePickItemCheckBinder implements RowBinder {
    public final CreatePickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        // The listener captures i from this tap, but which list i indexes is decided at click
        // time, by whether filteredProducts is empty then.
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                // A CheckBox toggles before its click listener runs, so isChecked is the state
                // after this click.
                boolean isChecked = ((CheckBox) view).isChecked();
                // A non-empty filteredProducts means the visible list is filtered, so i refers to
                // it.
                if (pickList.filteredProducts.size() > 0) {
                    if (!isChecked) {
                        CreatePickItemCheckBinder createPickItemCheckBinder = CreatePickItemCheckBinder.this;
                        // i must still be a valid filteredProducts index; if the filtered list
                        // shrank since the tap, get throws IndexOutOfBoundsException.
                        createPickItemCheckBinder.pickList.filteredProducts.get(i).selected = false;
                        for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                            boolean age = pickList.filteredProducts.get(i).selected;
                        }
                        // Propagates unchecked state to productItems by label; this is O(filtered ×
                        // all) on every tap.
                        for (int j = 0; j < pickList.filteredProducts.size(); j++) {
                            // Every unchecked filtered row is re-applied, not only the tapped one.
                            // Example: filtered A (selected) and B (not), productItems A, B, C;
                            // only B in productItems is cleared, and A and C keep their flags.
                            if (!pickList.filteredProducts.get(j).selected) {
                                for (int n = 0; n < pickList.productItems.size(); n++) {
                                    if (pickList.filteredProducts.get(j).id.equals(pickList.productItems.get(n).id)) {
                                        pickList.productItems.get(n).selected = false;
                                    }
                                }
                            }
                        }
                    } else {
                        pickList.filteredProducts.get(i).selected = true;
                        for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                            boolean age = pickList.filteredProducts.get(i).selected;
                        }
                        // Propagates checked state by label; rows with equal labels in productItems
                        // are all marked.
                        for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                            // Only selected filtered rows are pushed, so unselected filtered rows
                            // leave their productItems counterparts unchanged. A null id on a
                            // filtered row would throw here, because equals is called on it.
                            if (pickList.filteredProducts.get(i).selected) {
                                for (int j = 0; j < pickList.productItems.size(); j++) {
                                    if (pickList.filteredProducts.get(i).id.equals(pickList.productItems.get(j).id)) {
                                        pickList.productItems.get(j).selected = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unfiltered case: i indexes productItems directly.
                    if (!isChecked) {
                        CreatePickItemCheckBinder createPickItemCheckBinder = CreatePickItemCheckBinder.this;
                        // Without a filter, i indexes productItems, and no other row or list is
                        // touched.
                        createPickItemCheckBinder.pickList.productItems.get(i).selected = false;
                        for (int i = 0; i < pickList.productItems.size(); i++) {
                            boolean age = pickList.productItems.get(i).selected;
                        }
                    } else {
                        pickList.productItems.get(i).selected = true;
                        for (int i = 0; i < pickList.productItems.size(); i++) {
                            boolean age = pickList.productItems.get(i).selected;
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onLongItemClick() {
    }

    public CreatePickItemCheckBinder(CreatePickList createPickList) {
        this.pickList = createPickList;
    }
}
