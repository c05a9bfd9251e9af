/*
 * Toggles a product line's selected flag from its row checkbox, storing the string "true" or
 * "false", then redraws the list and recomputes totals.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.CheckBox;

public final class SelectClickListener implements View.OnClickListener {
    private final ProductRowBinder binder;
    private final int position;

    public SelectClickListener(ProductRowBinder binder, int checkBoxPosition) {
        this.binder = binder;
        this.position = checkBoxPosition;
    }

    @Override
    public void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            // The flag is stored as text; recalculateTotals sums every line whatever its flag.
            binder.activity.productLines.get(position).selected = "" + true;
            binder.activity.productAdapter.notifyDataSetChanged();
            System.out.println("im clicked");
        } else if (!((CheckBox) v).isChecked()) {
            binder.activity.productLines.get(position).selected = "" + false;
            binder.activity.productAdapter.notifyDataSetChanged();
        } else {
            return;
        }
        Activity_CreatePO.recalculateTotals(binder.activity);
    }
}
