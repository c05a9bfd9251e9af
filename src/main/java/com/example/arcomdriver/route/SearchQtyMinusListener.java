/*
 * Handles the minus button on a row of the filtered search list, lowering the quantity text of a
 * selected record, recomputing its amount from owner and storing the new quantity in mode.
 * position indexes routeCustomers, whose records are shared with routeProducts.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import app.sync.AppUtils;

/** (-) decrement button on a Search-dialog MtProduct row. */
public final class SearchQtyMinusListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;
    public final EditText qtyText;
    public final AppCompatTextView amountView;

    public SearchQtyMinusListener(ProductRowBinder b, int p, EditText q, AppCompatTextView amount) {
        this.binder = b; this.position = p; this.qtyText = q; this.amountView = amount;
    }

    @Override
    public void onClick(View v) {
        Activity_CreateInvoiceRoute a = binder.task.route;
        // Only dirty rows respond.
        if (a.routeCustomers.get(position).dirty) {
            try {
                EditText quantity = qtyText;
                if (quantity.getText().toString().equals("")) {
                    // Empty text is treated as 1, so one press lands on 0 and deselects the row.
                    quantity.setText("1");
                }
                // A quantity already at 0 is left as it is.
                if (Integer.parseInt(quantity.getText().toString()) == 0) {
                    //DO NOTHING
                } else {
                    quantity.setText(String.valueOf(Integer.parseInt(quantity.getText().toString()) - 1));
                    // E.g. "3" with owner "2.00" becomes "2" and an amount of 4.0 before
                    // formatting.
                    double c = Integer.parseInt(quantity.getText().toString()) * Double.parseDouble(a.routeCustomers.get(position).owner);
                    amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount( c));
                    a.routeCustomers.get(position).mode = quantity.getText().toString();
                    // At 0 the row is deselected and rebound through the adapter, which shows the
                    // filtered list after a search.
                    if (Integer.parseInt(quantity.getText().toString()) == 0) {
                        a.routeCustomers.get(position).dirty = false;
                        a.routeProductAdapter.notifyItemChanged(position);
                    }
                }
            } catch (NumberFormatException e) {
                // Any unparseable quantity or price is printed; changes made before the failure
                // stay.
                System.out.println(e.getMessage());
            }
        }
    }
}
