package com.example.arcomdriver.InventoryWMS.Pick;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Edit-screen version of the item check binder; it keeps itemRows in step with filteredItemRows.
 */
public final class EditPickItemCheckBinder implements RowBinder {
    public final EditPickList pickList;

    @Override
    public final void onItemClick(View view, final int i) {
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public final void onClick(View view) {
                boolean isChecked = ((CheckBox) view).isChecked();
                // A non-empty filteredItemRows means i refers to the filtered list.
                if (pickList.filteredItemRows.size() > 0) {
                    if (!isChecked) {
                        EditPickItemCheckBinder createPickItemCheckBinder = EditPickItemCheckBinder.this;
                        createPickItemCheckBinder.pickList.filteredItemRows.get(i).second = false;
                        for (int i = 0; i < pickList.filteredItemRows.size(); i++) {
                            boolean age = pickList.filteredItemRows.get(i).second;
                        }
                        // Pushes every unchecked filtered row to all itemRows entries with the
                        // same label.
                        for (int j = 0; j < pickList.filteredItemRows.size(); j++) {
                            if (!pickList.filteredItemRows.get(j).second) {
                                for (int n = 0; n < pickList.itemRows.size(); n++) {
                                    if (pickList.filteredItemRows.get(j).label.equals(pickList.itemRows.get(n).label)) {
                                        pickList.itemRows.get(n).second = false;
                                    }
                                }
                            }
                        }
                    } else {
                        pickList.filteredItemRows.get(i).second = true;
                        for (int i1 = 0; i1 < pickList.filteredItemRows.size(); i1++) {
                            boolean age = pickList.filteredItemRows.get(i1).second;
                        }
                        // Pushes every checked filtered row to all itemRows entries with the same
                        // label.
                        for (int i = 0; i < pickList.filteredItemRows.size(); i++) {
                            if (pickList.filteredItemRows.get(i).second) {
                                for (int j = 0; j < pickList.itemRows.size(); j++) {
                                    if (pickList.filteredItemRows.get(i).label.equals(pickList.itemRows.get(j).label)) {
                                        pickList.itemRows.get(j).second = true;
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // No filter: only itemRows[i] changes.
                    if (!isChecked) {
                        EditPickItemCheckBinder createPickItemCheckBinder = EditPickItemCheckBinder.this;
                        createPickItemCheckBinder.pickList.itemRows.get(i).second = false;
                        for (int i2 = 0; i2 < pickList.itemRows.size(); i2++) {
                            boolean age = pickList.itemRows.get(i2).second;
                        }
                    } else {
                        pickList.itemRows.get(i).second = true;
                        for (int i3 = 0; i3 < pickList.itemRows.size(); i3++) {
                            boolean age = pickList.itemRows.get(i3).second;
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
