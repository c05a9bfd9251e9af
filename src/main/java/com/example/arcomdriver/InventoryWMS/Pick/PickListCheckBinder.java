package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Row binder for the pick list that keeps each row's checked flag, field second, in step with the
 * checkbox, in both the filtered and full lists.
 */
public final class PickListCheckBinder implements RowBinder {
    public final CreatePickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        // Position i is captured when the row is tapped, so the listener indexes whichever list is
        // active at that moment.
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                boolean isChecked = ((CheckBox) view).isChecked();
                // A non-empty filtered list means a search is active; i then indexes
                // filteredPickRows, not pickRows.
                if (pickList.filteredPickRows.size() > 0) {
                    if (!isChecked) {
                        PickListCheckBinder pickListCheckBinder = PickListCheckBinder.this;
                        pickListCheckBinder.pickList.filteredPickRows.get(i).second = false;
                        for (int i = 0; i < pickList.filteredPickRows.size(); i++) {
                            boolean age = pickList.filteredPickRows.get(i).second;
                        }
                        // Unchecked filtered rows are copied back to pickRows by matching label,
                        // so every full-list row sharing that label is cleared.
                        for (int j = 0; j < pickList.filteredPickRows.size(); j++) {
                            if (!pickList.filteredPickRows.get(j).second) {
                                for (int n = 0; n < pickList.pickRows.size(); n++) {
                                    if (pickList.filteredPickRows.get(j).label.equals(pickList.pickRows.get(n).label)) {
                                        pickList.pickRows.get(n).second = false;
                                    }
                                }
                            }
                        }
                    } else {
                        pickList.filteredPickRows.get(i).second = true;
                        for (int i1 = 0; i1 < pickList.filteredPickRows.size(); i1++) {
                            boolean age = pickList.filteredPickRows.get(i1).second;
                        }
                        // The reverse pass sets every pickRows row whose label matches a checked
                        // filtered row; duplicate labels all follow together.
                        for (int i = 0; i < pickList.filteredPickRows.size(); i++) {
                            if (pickList.filteredPickRows.get(i).second) {
                                for (int j = 0; j < pickList.pickRows.size(); j++) {
                                    if (pickList.filteredPickRows.get(i).label.equals(pickList.pickRows.get(j).label)) {
                                        pickList.pickRows.get(j).second = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // With no filter, i indexes pickRows directly and only that row changes.
                    if (!isChecked) {
                        PickListCheckBinder pickListCheckBinder = PickListCheckBinder.this;
                        pickListCheckBinder.pickList.pickRows.get(i).second = false;
                        for (int i2 = 0; i2 < pickList.pickRows.size(); i2++) {
                            boolean age = pickList.pickRows.get(i2).second;
                        }
                    } else {
                        pickList.pickRows.get(i).second = true;
                        for (int i3 = 0; i3 < pickList.pickRows.size(); i3++) {
                            boolean age = pickList.pickRows.get(i3).second;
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
