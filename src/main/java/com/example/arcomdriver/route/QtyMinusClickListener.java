/*
 * Handles a row's minus button in one of two modes chosen by the constructor used. Built with a
 * ProductRowBinder, it lowers the quantity text of a selected row in the add-multiple-items list,
 * recomputes the row amount from the record's owner price and writes the new quantity into its
 * mode. Built with a RouteItemBinder, it lowers the quantity of the matching entry in the
 * activity's selectedProducts; the other mode's fields stay null.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import androidx.appcompat.widget.AppCompatEditText;

/** (-) decrement button on a row of the full product list. */
public final class QtyMinusClickListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;
    public final EditText qtyText;
    public final AppCompatTextView amountView;

    public QtyMinusClickListener(ProductRowBinder b, int p, EditText q, AppCompatTextView amount) {
        this.itemBinder = null;
        this.qty = null;
        this.binder = b; this.position = p; this.qtyText = q; this.amountView = amount;
    }

    @Override
    public void onClick(View v) {
        // A non-null itemBinder marks the selectedProducts mode.
        if (itemBinder != null) {
            onClickForWms(v);
            return;
        }
        Activity_CreateInvoiceRoute a = binder.task.route;

        // Rows not marked dirty ignore the button.
        if (a.routeProducts.get(position).dirty) {

            final EditText quantity = qtyText;
            // Empty text becomes "1", so the step below yields 0 and deselects the row.
            if (androidx.appcompat.widget.ViewHelper.hasText(quantity, "")) {
                quantity.setText("1");
            }


            if (quantity.getText().toString().trim().length() == 0 || androidx.activity.ScreenUtils.textAsInt(quantity) == 0) {

            } else {
                try {
                    quantity.setText(String.valueOf(Integer.parseInt(quantity.getText().toString()) - 1));
                    // Amount is the new quantity times owner: "3" with "2.50" becomes 2 × 2.50 =
                    // 5.0, formatted by AppUtils.formatAmount after the currency symbol.
                    double b = Integer.parseInt(quantity.getText().toString()) * Double.parseDouble(a.routeProducts.get(position).owner);
                    amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount( b));
                    a.routeProducts.get(position).mode = quantity.getText().toString();
                    // Reaching 0 clears dirty and rebinds the row.
                    if (Integer.parseInt(quantity.getText().toString()) == 0) {
                        a.routeProducts.get(position).dirty = false;
                        a.routeProductAdapter.notifyItemChanged(position);
                    }
                } catch (NumberFormatException ex) {
                    // If owner fails to parse, the text is already lowered but mode and the amount
                    // keep their old values.
                    System.out.println("MTQTY:" + quantity.getText().toString());
                    System.out.println("MTQTY:" + a.routeProducts.get(position).owner);
                    System.out.println(ex.getMessage());
                }
            }
        }
    }

    // The ForWms variant, merged from QtyMinusClickListener.2
	public final RouteItemBinder itemBinder;
	public final AppCompatEditText qty;


	private final void onClickForWms(View v) {
		if (androidx.appcompat.widget.ViewHelper.hasText(qty, "")) {
			qty.setText("1");
		}
		// Stops at 0; text that is not an integer throws NumberFormatException out of the click.
		if (Integer.parseInt(qty.getText().toString()) <= 0) {
			return;
		}
		qty.setText(String.valueOf((Integer.parseInt(qty.getText().toString()) - 1)));
		itemBinder. task.activity.selectedProducts.get(position).quantity = qty.getText().toString();
        itemBinder.task.activity.selectedProducts.get(position).quantity = qty.getText().toString();
	}

	public QtyMinusClickListener(RouteItemBinder itemBinder,AppCompatEditText qty,int position) {
		this.binder = null;
		this.qtyText = null;
		this.amountView = null;
		this.itemBinder=itemBinder;
		this.qty=qty;
		this.position=position;
	}
}
