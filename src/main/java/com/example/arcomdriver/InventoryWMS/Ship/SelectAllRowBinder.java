/*
 * Row binder for the product item list that, on a row click, attaches a handler to the row's
 * checkbox. The handler records the checked state on the matching item. It then keeps the
 * select-all box passed in as box in step with the items. selectedProductItems is used when it has
 * entries, otherwise productItems; both branches follow the same counting rules.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Stores each row checkbox state in the pending or product item list and updates
 * the select-all checkbox accordingly.
 */
public final class SelectAllRowBinder implements RowBinder {

    public final CreateShipList list;
    public final CheckBox box;

    public SelectAllRowBinder(CreateShipList list, CheckBox box) {
        this.list = list;
        this.box = box;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The handler captures the clicked position, so position must index into whichever list is
        // chosen below.
        view.findViewById(R.id.chk_selected).setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onClick(View view) {
                CheckBox chk = (CheckBox) view;
                // A non-empty selectedProductItems takes precedence over productItems.
                if (list.selectedProductItems.size() > 0) {
                    if (chk.isChecked()) {
                        list.selectedProductItems.get(position).checked = true;
                        // The select-all box is ticked when every item is checked; for example, 3
                        // checked of 3 ticks it.
                        int selectedCnt = 0;
                        for (int i = 0; i < list.selectedProductItems.size(); i++) {
                            if (list.selectedProductItems.get(i).checked == true)
                                selectedCnt++;
                        }
                        if (selectedCnt == list.selectedProductItems.size())
                            box.setChecked(true);
                    } else {
                        // Clearing one item updates the flag before counting, so the count
                        // includes this row.
                        list.selectedProductItems.get(position).checked = false;
                        int unSelectedCnt = 0;
                        for (int i = 0; i < list.selectedProductItems.size(); i++) {
                            if (list.selectedProductItems.get(i).checked == false)
                                unSelectedCnt++;
                        }
                        // For example, with 4 items and 1 unchecked, 1 differs from 4, so
                        // select-all is cleared.
                        if (unSelectedCnt != list.selectedProductItems.size())
                            box.setChecked(false);

                        // With a single item, unchecking it makes unSelectedCnt equal the size,
                        // which the check above skips, so this clears select-all.
                        if (list.selectedProductItems.size() == 1 && unSelectedCnt == 1) {
                            box.setChecked(false);
                        }

                    }
                } else {
                    // This fallback applies the same rules to productItems when
                    // selectedProductItems is empty.
                    if (chk.isChecked()) {
                        list.productItems.get(position).checked = true;
                        int selectedCnt = 0;
                        for (int i = 0; i < list.productItems.size(); i++) {
                            if (list.productItems.get(i).checked == true)
                                selectedCnt++;
                        }
                        if (selectedCnt == list.productItems.size())
                            box.setChecked(true);
                    } else {
                        list.productItems.get(position).checked = false;
                        int unSelectedCnt = 0;
                        for (int i = 0; i < list.productItems.size(); i++) {
                            if (list.productItems.get(i).checked == false)
                                unSelectedCnt++;
                        }
                        if (unSelectedCnt != list.productItems.size())
                            box.setChecked(false);

                        if (list.productItems.size() == 1 && unSelectedCnt == 1) {
                            box.setChecked(false);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void onLongItemClick() {
    }
}
