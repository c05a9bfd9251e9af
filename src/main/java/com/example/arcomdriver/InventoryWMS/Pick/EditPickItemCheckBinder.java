/*
 * Keeps checked flags on the edit-pick screen in step with item checkbox clicks. A row tap
 * installs a click listener on that row's chk_selected box. The click writes the new state to
 * filteredProducts if that list is non-empty, otherwise to unusedItems2. When filtered, the flags
 * of the filtered rows are then copied onto unusedItems2 entries with an equal id. No adapter is
 * refreshed here; the lists are shared with the screen.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Edit-screen version of the item check binder; it keeps unusedItems2 in step with filteredProducts.
 */
public final class EditPickItemCheckBinder implements RowBinder {
    public final EditPickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        // i comes from the tap that installed this listener, while the choice between
        // filteredProducts and unusedItems2 is made at click time.
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                // The CheckBox has already toggled when onClick runs, so this is the state the
                // user just set.
                boolean isChecked = ((CheckBox) view).isChecked();
                // A non-empty filteredProducts means i refers to the filtered list.
                if (pickList.filteredProducts.size() > 0) {
                    if (!isChecked) {
                        EditPickItemCheckBinder createPickItemCheckBinder = EditPickItemCheckBinder.this;
                        // i must be a valid filteredProducts index at click time; if the filter
                        // changed after the tap, get can throw IndexOutOfBoundsException.
                        createPickItemCheckBinder.pickList.filteredProducts.get(i).checked = false;
                        for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                            boolean age = pickList.filteredProducts.get(i).checked;
                        }
                        // Pushes every unchecked filtered row to all unusedItems2 entries with the
                        // same label.
                        for (int j = 0; j < pickList.filteredProducts.size(); j++) {
                            // All unchecked filtered rows are applied again, not just the tapped
                            // one. Example: filtered X (checked) and Y (unchecked), unusedItems2
                            // X, Y, Z; Y is cleared, while X and Z stay as they were.
                            if (!pickList.filteredProducts.get(j).checked) {
                                for (int n = 0; n < pickList.unusedItems2.size(); n++) {
                                    if (pickList.filteredProducts.get(j).id.equals(pickList.unusedItems2.get(n).id)) {
                                        pickList.unusedItems2.get(n).checked = false;
                                    }
                                }
                            }
                        }
                    } else {
                        pickList.filteredProducts.get(i).checked = true;
                        for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                            boolean age = pickList.filteredProducts.get(i).checked;
                        }
                        // Pushes every checked filtered row to all unusedItems2 entries with the same
                        // label.
                        for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                            // Checked filtered rows set their unusedItems2 matches; unchecked
                            // filtered rows leave theirs alone in this pass. Equality uses
                            // id.equals, so a filtered row with a null id throws.
                            if (pickList.filteredProducts.get(i).checked) {
                                for (int j = 0; j < pickList.unusedItems2.size(); j++) {
                                    if (pickList.filteredProducts.get(i).id.equals(pickList.unusedItems2.get(j).id)) {
                                        pickList.unusedItems2.get(j).checked = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No filter: only unusedItems2[i] changes.
                    if (!isChecked) {
                        EditPickItemCheckBinder createPickItemCheckBinder = EditPickItemCheckBinder.this;
                        // With no filter, i indexes unusedItems2 and only that entry changes.
                        createPickItemCheckBinder.pickList.unusedItems2.get(i).checked = false;
                        for (int i = 0; i < pickList.unusedItems2.size(); i++) {
                            boolean age = pickList.unusedItems2.get(i).checked;
                        }
                    } else {
                        pickList.unusedItems2.get(i).checked = true;
                        for (int i = 0; i < pickList.unusedItems2.size(); i++) {
                            boolean age = pickList.unusedItems2.get(i).checked;
                        }
                    }
                }
            }
        });

    }

    @Override
    public final void onLongItemClick() {
    }

    public EditPickItemCheckBinder(EditPickList editPickList) {
        this.pickList = editPickList;
    }
}
