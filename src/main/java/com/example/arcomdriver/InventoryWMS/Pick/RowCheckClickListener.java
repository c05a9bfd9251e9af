package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.CheckBox;


/**
 * Keeps each detail record's flagged state in step with its checkbox and updates the select-all
 * box to match.
 */
public final class RowCheckClickListener implements View.OnClickListener {
    public final CheckBoxRowBinder binder;
    public final int position;

    @Override
    public final void onClick(View view) {
        boolean isChecked = ((CheckBox) view).isChecked();
        int position2 = this.position;
        CheckBoxRowBinder checkBoxRowBinder = this.binder;
        // Unchecking counts the unflagged records in i.
        if (!isChecked) {
            checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(position2).flagged = false;
            int i = 0;
            for (int i2 = 0; i2 < checkBoxRowBinder.setup.holder.pickList.selectedProducts.size(); i2++) {
                if (!checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(i2).flagged) {
                    i++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", i, System.out);
            // If any record is still flagged, select-all is cleared.
            if (i != checkBoxRowBinder.setup.holder.pickList.selectedProducts.size()) {
                checkBoxRowBinder.setup.holder.selectAll.setChecked(false);
            }
            // With a single record, unchecking it makes the count equal size and skips the check
            // above, so select-all is cleared here instead.
            if (checkBoxRowBinder.setup.holder.pickList.selectedProducts.size() == 1 && i == 1) {
                checkBoxRowBinder.setup.holder.selectAll.setChecked(false);
                return;
            }
            return;
        }
        // Checking sets select-all only once every record is flagged; it never unchecks it here.
        checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(position2).flagged = true;
        int i3 = 0;
        for (int i4 = 0; i4 < checkBoxRowBinder.setup.holder.pickList.selectedProducts.size(); i4++) {
            if (checkBoxRowBinder.setup.holder.pickList.selectedProducts.get(i4).flagged) {
                i3++;
            }
        }
        if (i3 == checkBoxRowBinder.setup.holder.pickList.selectedProducts.size()) {
            checkBoxRowBinder.setup.holder.selectAll.setChecked(true);
        }
    }

    public RowCheckClickListener(CheckBoxRowBinder checkBoxRowBinder, int i) {
        this.binder = checkBoxRowBinder;
        this.position = i;
    }
}
