/*
 * Handles the plus button on a row of the filtered search list, raising the quantity text of a
 * selected record while it is below the limit in extraB, then recomputing the amount from owner
 * and storing the quantity in mode. position indexes routeCustomers, whose records are shared with
 * routeProducts.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import app.sync.AppUtils;

/** (+) increment button on a Search-dialog MtProduct row. */
public final class SearchQtyPlusListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;
    public final EditText qtyText;
    public final AppCompatTextView amountView;

    public SearchQtyPlusListener(ProductRowBinder b, int p, EditText q, AppCompatTextView amount) {
        this.binder = b; this.position = p; this.qtyText = q; this.amountView = amount;
    }

    @Override
    public void onClick(View v) {
        Activity_CreateInvoiceRoute a = binder.task.route;
        // Unselected rows ignore the button.
        if (a.routeCustomers.get(position).dirty) {
            try {
                EditText quantity = qtyText;
                if (quantity.getText().toString().equals("")) {
                    // Empty text starts from 1 before the limit check.
                    quantity.setText("1");
                }
                // extraB is read as the row's maximum quantity and must parse as an integer; the
                // increment happens only below that maximum.
                if (Integer.parseInt(a.routeCustomers.get(position).extraB) > Integer.parseInt(quantity.getText().toString())) {
                    // With extraB "5", text "2" becomes "3", and text "5" stays "5" but the amount
                    // is still recomputed.
                    quantity.setText(String.valueOf(Integer.parseInt(quantity.getText().toString()) + 1));
                }

                if (quantity.getText().toString().trim().length() == 0 || quantity.getText().toString().equals("")) {
                    //DO NOTHING
                } else {
                    // E.g. quantity 3 and owner "1.20" give 3.6 before formatting.
                    double c = Integer.parseInt(quantity.getText().toString()) * Double.parseDouble(a.routeCustomers.get(position).owner);
                    amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount( c));
                    a.routeCustomers.get(position).mode = quantity.getText().toString();
                    // A quantity of 1 here sets dirty and rebinds the row.
                    if (Integer.parseInt(quantity.getText().toString()) == 1) {
                        a.routeCustomers.get(position).dirty = true;
                        a.routeProductAdapter.notifyItemChanged(position);
                    }
                }
            } catch (NumberFormatException e) {
                // Parse failures are printed; a non-integer extraB stops the click before any
                // change.
                System.out.println(e.getMessage());
            }
        }
    }
}
