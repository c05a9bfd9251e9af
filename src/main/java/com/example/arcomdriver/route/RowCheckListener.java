/*
 * Handles the checkbox on a row of the full add-multiple-items list and keeps the header
 * select-all box in step. Checking marks the record dirty, raises a zero or unreadable quantity to
 * "1", copies the quantity into mode and recomputes the amount; unchecking clears dirty, zeroes
 * text and mode and rebinds the list. After either change it counts rows across routeProducts to
 * set the header box.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;


import com.example.arcomdriver.order.Activity_OrdersHistory;

/** Checkbox listener shared by every row of the full product list. */
public final class RowCheckListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;
    public final EditText qtyText;
    public final AppCompatTextView amountView;

    public RowCheckListener(ProductRowBinder b, int p, EditText q, AppCompatTextView amount) {
        this.binder = b; this.position = p; this.qtyText = q; this.amountView = amount;
    }

    /**
     * Trims, then parses as a double, so " 3 " reads as 3.
     */
    private static double parseQty(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public void onClick(View v) {
        Activity_CreateInvoiceRoute a = binder.task.route;
        if (((CheckBox) v).isChecked()) {
            a.routeProducts.get(position).dirty = ((CheckBox) v).isChecked();
            final EditText quantity = qtyText;


            // Blank quantity text leaves mode and the amount as they were, though the row is still
            // marked dirty.
            if (!quantity.getText().toString().trim().equals("")) {
                // Non-numeric text, such as a lone sign or decimal point, counts as 0.
                if (parseQty(quantity.getText().toString()) == 0) {
                    a.routeProducts.get(position).mode = "1";
                    quantity.setText("1");
                } else {
                    a.routeProducts.get(position).mode = quantity.getText().toString();
                    quantity.setText(quantity.getText().toString());
                }
                // Amount needs both a price in owner and quantity text: quantity 2 and owner
                // "4.00" give a product of 8.0.
                if ((a.routeProducts.get(position).owner.length()) > (0) && quantity.getText().toString().length() != 0) {
                    double quan = androidx.emoji2.text.WidgetUtils.readNumber(quantity);
                    double b = quan * Double.parseDouble(a.routeProducts.get(position).owner);
                    amountView.setText(androidx.activity.ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, b));
                }
            }


            // Counts dirty rows over the whole list.
            int chkcount = 0;

            for (int i = 0; i < a.routeProducts.size(); i++) {
                if (a.routeProducts.get(i).dirty) {
                    chkcount++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", chkcount, System.out);

            // Header is checked only when every row is dirty: 3 of 3 checks it, 2 of 3 clears it.
            a.discountCheckBox.setChecked(chkcount == a.routeProducts.size());
            if (a.routeProducts.size() == 1 && chkcount == 1) {
                a.discountCheckBox.setChecked(true);
            }
        } else if (!((CheckBox) v).isChecked()) {
            // Unchecking always drops the quantity to "0" and rebinds every row.
            a.routeProducts.get(position).dirty = false;
            System.out.println("IS UNCHECKED");
            qtyText.setText("0");
            a.routeProducts.get(position).mode = "0";
            a.routeProductAdapter.notifyDataSetChanged();
            // Counts unchecked rows; unless all rows are unchecked the header is cleared, e.g. 1
            // unchecked of 3 clears it.
            int chkcount = 0;

            for (int i = 0; i < a.routeProducts.size(); i++) {
                if (!a.routeProducts.get(i).dirty) {
                    chkcount++;
                }
            }
            androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", chkcount, System.out);


            if (chkcount != a.routeProducts.size()) {
                a.discountCheckBox.setChecked(false);
            }
            if (a.routeProducts.size() == 1 && chkcount == 1) {
                a.discountCheckBox.setChecked(false);
            }
        }
    }
}
