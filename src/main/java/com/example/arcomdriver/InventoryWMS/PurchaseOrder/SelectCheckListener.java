/*
 * Handles the select checkbox of one product picker row. Checking enables the quantity field and
 * marks the item enabled. It fills in the minimum from comment as both the field text and the
 * stored version, shows the amount, and ticks select-all when every listed item is enabled.
 * Unchecking disables the field, stores quantity "0", redraws the list and may clear select-all.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;


public final class SelectCheckListener implements View.OnClickListener {
    public final EditText quantityEdit;
    public final int position;
    public final ProductRowAdapterBinder binder;
    public final AppCompatTextView amountText;

    public SelectCheckListener(int position, EditText quantityEdit, AppCompatTextView amountText, ProductRowAdapterBinder holder) {
        this.binder = holder;
        this.quantityEdit = quantityEdit;
        this.position = position;
        this.amountText = amountText;
    }

    @Override
    public final void onClick(View view) {
        CheckBox checkBox = (CheckBox) view;
        if (checkBox.isChecked()) {
            quantityEdit.setEnabled(true);
            quantityEdit.requestFocus();
            binder.outer.holder.activity.selectedItems.get(position).enabled = checkBox.isChecked();
            // comment must hold integer text for parseInt. Setting the text fires any TextWatcher
            // on the field before version is written on the next line.
            quantityEdit.setText("" + Integer.parseInt(binder.outer.holder.activity.selectedItems.get(position).comment));
            binder.outer.holder.activity.selectedItems.get(position).version = binder.outer.holder.activity.selectedItems.get(position).comment;
            quantityEdit.getText().toString().equals("0");
            String price = binder.outer.holder.activity.selectedItems.get(position).category;
            if (price.equals("null")) {
                price = "0.00";
            }
            // An empty version counts as 1 and a "null" price as 0.00. For example, minimum "3"
            // and price "4.5" pass 13.5 to rawAmountText.
            amountText.setText(ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, Double.parseDouble(binder.outer.holder.activity.selectedItems.get(position).version.equals("") ? "1" : binder.outer.holder.activity.selectedItems.get(position).version) * Double.parseDouble(price)));
            int checkCounter = 0;
            // Counts enabled items in the current, possibly filtered, selectedItems, so select-all
            // reflects only the shown subset.
            for (int i = 0; i < binder.outer.holder.activity.selectedItems.size(); i++) {
                if (binder.outer.holder.activity.selectedItems.get(i).enabled) {
                    checkCounter++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", checkCounter, System.out);
            // Select-all is ticked only when every listed item is enabled; the one-item check
            // below gives the same result.
            binder.outer.holder.activity.selectAllCheckBox.setChecked(checkCounter == binder.outer.holder.activity.selectedItems.size());
            if (binder.outer.holder.activity.selectedItems.size() == 1 && checkCounter == 1) {
                binder.outer.holder.activity.selectAllCheckBox.setChecked(true);
                return;
            }
            return;
        }
        // An unchecked item has enabled false, so save skips it, and its "0" quantity doesn't trip
        // the validation.
        if (!checkBox.isChecked()) {
            quantityEdit.setEnabled(false);
            binder.outer.holder.activity.selectedItems.get(position).enabled = false;
            System.out.println("IS UNCHECKED");
            // setText fires any TextWatcher on the field; version is then set to "0" either way.
            quantityEdit.setText("0");
            binder.outer.holder.activity.selectedItems.get(position).version = "0";
            binder.outer.holder.activity.searchResultAdapter.notifyDataSetChanged();
            int checkCounter2 = 0;
            for (int i = 0; i < binder.outer.holder.activity.selectedItems.size(); i++) {
                if (!binder.outer.holder.activity.selectedItems.get(i).enabled) {
                    checkCounter2++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", checkCounter2, System.out);
            // Select-all is cleared when at least one item is still checked. If every item is
            // unchecked and more than one is listed, the box keeps its state; the one-item case
            // below clears it.
            if (checkCounter2 != binder.outer.holder.activity.selectedItems.size()) {
                binder.outer.holder.activity.selectAllCheckBox.setChecked(false);
            }
            if (binder.outer.holder.activity.selectedItems.size() == 1 && checkCounter2 == 1) {
                binder.outer.holder.activity.selectAllCheckBox.setChecked(false);
            }
            System.out.println("MtQty_et UNCHECKED:" + quantityEdit.getText().toString());
            if (quantityEdit.getText().toString().equals("")) {
                quantityEdit.setText("0");
            }
        }
    }
}
