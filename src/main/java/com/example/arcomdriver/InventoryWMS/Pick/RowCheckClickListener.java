/*
 * Handles a click on one selected-product row checkbox. It writes the new state to that product's
 * flagged field, counts flags across selectedProducts and adjusts the select-all checkbox. It
 * holds the binder, for reaching the callback and screen, and the position captured when the row
 * was tapped.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.CheckBox;


public final class RowCheckClickListener implements View.OnClickListener {
    public final CheckBoxRowBinder binder;
    public final int position;

    @Override
    public final void onClick(View view) {
        // The CheckBox has already toggled, so this is the new state.
        boolean isChecked = ((CheckBox) view).isChecked();
        int position2 = this.position;
        CheckBoxRowBinder checkBoxRowBinder = this.binder;
        // Unchecking counts the unflagged records in uncheckedCount.
        if (!isChecked) {
            // position must still be within selectedProducts or get throws.
            checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(position2).flagged = false;
            int uncheckedCount = 0;
            for (int i = 0; i < checkBoxRowBinder.setup.holder.pickList.selectedProducts.size(); i++) {
                if (!checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(i).flagged) {
                    uncheckedCount++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", uncheckedCount, System.out);
            // Example: three rows all flagged, one unchecked; uncheckedCount is 1, which differs
            // from 3, so select-all is cleared.
            if (uncheckedCount != checkBoxRowBinder.setup.holder.pickList.selectedProducts.size()) {
                checkBoxRowBinder.setup.holder.selectAll.setChecked(false);
            }
            // With a single row that is now unflagged, the test above sees 1 equal to 1, so
            // select-all is cleared here instead.
            if (checkBoxRowBinder.setup.holder.pickList.selectedProducts.size() == 1 && uncheckedCount == 1) {
                checkBoxRowBinder.setup.holder.selectAll.setChecked(false);
                return;
            }
            return;
        }
        checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(position2).flagged = true;
        int checkedCount = 0;
        for (int i = 0; i < checkBoxRowBinder.setup.holder.pickList.selectedProducts.size(); i++) {
            if (checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(i).flagged) {
                checkedCount++;
            }
        }
        // Select-all is set only when every row is flagged; for example, 3 of 3 sets it, while 2
        // of 3 leaves it as it is.
        if (checkedCount == checkBoxRowBinder.setup.holder.pickList.selectedProducts.size()) {
            checkBoxRowBinder.setup.holder.selectAll.setChecked(true);
        }
    }

    public RowCheckClickListener(CheckBoxRowBinder checkBoxRowBinder, int position) {
        this.binder = checkBoxRowBinder;
        this.position = position;
    }
}
