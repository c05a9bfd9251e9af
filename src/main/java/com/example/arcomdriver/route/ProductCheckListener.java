/*
 * Keeps one productItems row's loaded flag in step with its checkbox and updates the screen's
 * load-all checkbox. Load-all turns on when checking makes every row loaded. It turns off when a
 * row is unchecked while others stay checked, or when the only row is unchecked.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.CheckBox;


public final class ProductCheckListener implements View.OnClickListener {
    public final OrderRowBinder rowBinder;
    public final int rowIndex;

    public ProductCheckListener(OrderRowBinder rowBinder, int rowIndex) {
        this.rowBinder = rowBinder;
        this.rowIndex = rowIndex;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onClick(View view) {
        if (!((CheckBox) view).isChecked()) {
            rowBinder.activity.productItems.get(rowIndex).loaded = false;
            int count = 0;
            for (int i = 0; i < rowBinder.activity.productItems.size(); ++i) {
                if (!rowBinder.activity.productItems.get(i).loaded) {
                    ++count;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", count, System.out);
            // After an uncheck the count is at least one. With three rows all unchecked it equals
            // the size, and the load-all box is left as it is; a single unchecked row is handled
            // just below.
            if (count != rowBinder.activity.productItems.size()) {
                this.rowBinder.activity.loadAllProductCheck.setChecked(false);
            }
            if ((rowBinder.activity.productItems.size() == 1) && (count == 1)) {
                rowBinder.activity.loadAllProductCheck.setChecked(false);
            }
        } else {
            rowBinder.activity.productItems.get(rowIndex).loaded = true;

            int checkedCount = 0;
            for (int i = 0; i < rowBinder.activity.productItems.size(); ++i) {
                if (rowBinder.activity.productItems.get(i).loaded) {
                    ++checkedCount;
                }
            }
            // Turns on only when every row is loaded, for example 4 of 4.
            if (checkedCount == rowBinder.activity.productItems.size()) {
                this.rowBinder.activity.loadAllProductCheck.setChecked(true);
            }
        }
    }
}
