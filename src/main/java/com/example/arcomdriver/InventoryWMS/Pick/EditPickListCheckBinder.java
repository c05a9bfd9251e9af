package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Edit-screen version of the pick-row check binder; it keeps pickRows in step with
 * filteredPickRows by label.
 */
public final class EditPickListCheckBinder implements RowBinder {
    public final EditPickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                boolean isChecked = ((CheckBox) view).isChecked();
                // If filteredPickRows is non-empty, i indexes it; otherwise it indexes pickRows.
                if (pickList.filteredPickRows.size() > 0) {
                    if (!isChecked) {
                        pickList.filteredPickRows.get(i).second = false;
                        for (int i = 0; i < pickList.filteredPickRows.size(); i++) {
                            boolean age = pickList.filteredPickRows.get(i).second;
                        }
                        // Clears every pickRows entry whose label matches any unchecked filtered
                        // row, not only the tapped one.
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
                        // Sets every pickRows entry whose label matches a checked filtered row.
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
                    // Unfiltered case changes only the tapped row in pickRows.
                    if (!isChecked) {
                        EditPickListCheckBinder editPickListCheckBinder = EditPickListCheckBinder.this;
                        editPickListCheckBinder.pickList.pickRows.get(i).second = false;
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

    public EditPickListCheckBinder(EditPickList editPickList) {
        this.pickList = editPickList;
    }
}
