/*
 * Records whether a cart row is ticked on its line item, then refreshes the list and recomputes
 * the screen totals.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;

public final class SelectCheckListener implements View.OnClickListener {
    public final int position;
    public final CartRowBinder binder;

    @Override
    public final void onClick(View view) {
        CheckBox checkbox = (CheckBox) view;
        if (checkbox.isChecked()) {
            // Stored as the string "true" or "false", not as a boolean.
            binder.route.lineItems.get(position).selected = String.valueOf(true);
            // notifyDataSetChanged makes the adapter rebind the rows from lineItems.
            binder.route.itemAdapter.notifyDataSetChanged();
            binder.route.recalculateTotals();
        } else if (!checkbox.isChecked()) {
            binder.route.lineItems.get(position).selected = String.valueOf(false);
            binder.route.itemAdapter.notifyDataSetChanged();
            binder.route.recalculateTotals();
        }
    }

    public SelectCheckListener(CartRowBinder binder, int i) {
        this.binder = binder;
        position = i;
    }
}
