/*
 * Keeps selected flags on create-pick order rows in step with checkbox clicks. A row tap installs
 * a click listener on that row's chk_selected box. The click writes the new state to
 * filteredOrders if it has entries, otherwise to orderItems. When filtered, it copies the filtered
 * flags onto orderItems entries with an equal id. No adapter is notified here; the lists are state
 * shared with the create-pick screen.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class PickListCheckBinder implements RowBinder {
    public final CreatePickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        // The listener keeps the i from this tap, and each click decides anew whether i addresses
        // filteredOrders or orderItems.
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                // CheckBox toggles before calling onClick, so isChecked is the state after this
                // click.
                boolean isChecked = ((CheckBox) view).isChecked();
                // A non-empty filtered list means a search is active; i then indexes
                // filteredOrders, not orderItems.
                if (pickList.filteredOrders.size() > 0) {
                    if (!isChecked) {
                        PickListCheckBinder pickListCheckBinder = PickListCheckBinder.this;
                        // i must be within filteredOrders at click time; a shorter filtered list
                        // makes get throw IndexOutOfBoundsException.
                        pickListCheckBinder.pickList.filteredOrders.get(i).selected = false;
                        for (int i = 0; i < pickList.filteredOrders.size(); i++) {
                            boolean age = pickList.filteredOrders.get(i).selected;
                        }
                        // Unchecked filtered rows are copied back to orderItems by matching label,
                        // so every full-list row sharing that label is cleared.
                        for (int j = 0; j < pickList.filteredOrders.size(); j++) {
                            // Example: filteredOrders M (unselected) and N (selected), orderItems
                            // M, N, M; both M rows in orderItems are cleared and N is untouched.
                            if (!pickList.filteredOrders.get(j).selected) {
                                for (int n = 0; n < pickList.orderItems.size(); n++) {
                                    if (pickList.filteredOrders.get(j).id.equals(pickList.orderItems.get(n).id)) {
                                        pickList.orderItems.get(n).selected = false;
                                    }
                                }
                            }
                        }
                    } else {
                        pickList.filteredOrders.get(i).selected = true;
                        for (int i = 0; i < pickList.filteredOrders.size(); i++) {
                            boolean age = pickList.filteredOrders.get(i).selected;
                        }
                        // The reverse pass sets every orderItems row whose label matches a checked
                        // filtered row; duplicate labels all follow together.
                        for (int i = 0; i < pickList.filteredOrders.size(); i++) {
                            // The pass sets matches only for selected filtered rows, so the
                            // orderItems matches of unselected filtered rows keep their flag. A
                            // filtered row with a null id throws in equals.
                            if (pickList.filteredOrders.get(i).selected) {
                                for (int j = 0; j < pickList.orderItems.size(); j++) {
                                    if (pickList.filteredOrders.get(i).id.equals(pickList.orderItems.get(j).id)) {
                                        pickList.orderItems.get(j).selected = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no filter, i indexes orderItems directly and only that row changes.
                    if (!isChecked) {
                        PickListCheckBinder pickListCheckBinder = PickListCheckBinder.this;
                        // i must be a valid orderItems index here; no other entry is touched.
                        pickListCheckBinder.pickList.orderItems.get(i).selected = false;
                        for (int i = 0; i < pickList.orderItems.size(); i++) {
                            boolean age = pickList.orderItems.get(i).selected;
                        }
                    } else {
                        pickList.orderItems.get(i).selected = true;
                        for (int i = 0; i < pickList.orderItems.size(); i++) {
                            boolean age = pickList.orderItems.get(i).selected;
                        }
                    }
                }
            }
        });
    }

    @Override
    public final void onLongItemClick() {
    }

    public PickListCheckBinder(CreatePickList createPickList) {
        this.pickList = createPickList;
    }
}
