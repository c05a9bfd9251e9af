/*
 * Keeps checked flags on edit-pick order rows in step with checkbox clicks. A row tap installs a
 * click listener on that row's chk_selected box. The click stores the new state in
 * filteredOrdersList when it is non-empty, otherwise in orderItems. When filtered, it copies the
 * flags onto orderItems entries with an equal id. Nothing is redrawn here; both lists are state
 * shared with the screen.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Edit-screen version of the pick-row check binder; it keeps orderItems in step with
 * filteredOrdersList by label.
 */
public final class EditPickListCheckBinder implements RowBinder {
    public final EditPickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        // Position i is fixed when the row is tapped; the list it indexes is chosen when the
        // checkbox is clicked.
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                // CheckBox toggles before notifying its click listener, so this value is the
                // post-click state.
                boolean isChecked = ((CheckBox) view).isChecked();
                // If filteredOrdersList is non-empty, i indexes it; otherwise it indexes orderItems.
                if (pickList.filteredOrdersList.size() > 0) {
                    if (!isChecked) {
                        // If filteredOrdersList got shorter after the tap, i may be out of range
                        // and get throws.
                        pickList.filteredOrdersList.get(i).checked = false;
                        for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                            boolean age = pickList.filteredOrdersList.get(i).checked;
                        }
                        // Clears every orderItems entry whose label matches any unchecked filtered
                        // row, not only the tapped one.
                        for (int j = 0; j < pickList.filteredOrdersList.size(); j++) {
                            // Example: filtered P (unchecked) and Q (checked), orderItems P, Q, R;
                            // P is cleared, and Q and R are not changed by this pass.
                            if (!pickList.filteredOrdersList.get(j).checked) {
                                for (int n = 0; n < pickList.orderItems.size(); n++) {
                                    if (pickList.filteredOrdersList.get(j).id.equals(pickList.orderItems.get(n).id)) {
                                        pickList.orderItems.get(n).checked = false;
                                    }
                                }
                            }
                        }
                    } else {
                        pickList.filteredOrdersList.get(i).checked = true;
                        for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                            boolean age = pickList.filteredOrdersList.get(i).checked;
                        }
                        // Sets every orderItems entry whose label matches a checked filtered row.
                        for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                            // Only checked filtered rows are propagated here, so orderItems
                            // entries matching unchecked filtered rows keep their flag. A null id
                            // on a filtered row throws in equals.
                            if (pickList.filteredOrdersList.get(i).checked) {
                                for (int j = 0; j < pickList.orderItems.size(); j++) {
                                    if (pickList.filteredOrdersList.get(i).id.equals(pickList.orderItems.get(j).id)) {
                                        pickList.orderItems.get(j).checked = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Unfiltered case changes only the tapped row in orderItems.
                    if (!isChecked) {
                        EditPickListCheckBinder editPickListCheckBinder = EditPickListCheckBinder.this;
                        // In this unfiltered branch, i must be a valid orderItems index.
                        editPickListCheckBinder.pickList.orderItems.get(i).checked = false;
                        for (int i = 0; i < pickList.orderItems.size(); i++) {
                            boolean age = pickList.orderItems.get(i).checked;
                        }
                    } else {
                        pickList.orderItems.get(i).checked = true;
                        for (int i = 0; i < pickList.orderItems.size(); i++) {
                            boolean age = pickList.orderItems.get(i).checked;
                        }
                    }
                }
            }
        });

    }

    @Override
    public final void onLongItemClick() {
    }

    public EditPickListCheckBinder(EditPickList editPickList) {
        this.pickList = editPickList;
    }
}
