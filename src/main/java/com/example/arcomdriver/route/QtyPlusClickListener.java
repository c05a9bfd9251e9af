/*
 * Handles a row's plus button in one of two modes chosen by the constructor used. With a
 * ProductRowBinder it raises the quantity text of a selected row in the add-multiple-items list,
 * recomputes its amount from the record's owner price and stores the new quantity in mode. With a
 * RouteItemBinder it raises the quantity of the matching selectedProducts entry, capped by that
 * entry's availQty; fields of the other mode stay null.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import androidx.appcompat.widget.AppCompatEditText;

/** (+) increment button on a row of the full product list. */
public final class QtyPlusClickListener implements android.view.View.OnClickListener {
    public final ProductRowBinder binder;
    public final int position;
    public final EditText qtyText;
    public final AppCompatTextView amountView;

    public QtyPlusClickListener(ProductRowBinder b, int p, EditText q, AppCompatTextView amount) {
        this.itemBinder = null;
        this.qty = null;
        this.binder = b; this.position = p; this.qtyText = q; this.amountView = amount;
    }

    @Override
    public void onClick(View v) {
        // itemBinder is set only by the RouteItemBinder constructor.
        if (itemBinder != null) {
            onClickForWms(v);
            return;
        }
        Activity_CreateInvoiceRoute a = binder.task.route;

        // Only rows already marked dirty respond.
        if (a.routeProducts.get(position).dirty) {

            final EditText quantity = qtyText;
            if (androidx.appcompat.widget.ViewHelper.hasText(quantity, "")) {
                quantity.setText("1");
            }

            if (quantity.getText().toString().trim().length() == 0 || androidx.appcompat.widget.ViewHelper.hasText(quantity, "")) {
            } else {
                try {
                    quantity.setText(String.valueOf(Integer.parseInt(quantity.getText().toString()) + 1));
                    // E.g. "2" with owner "1.50" becomes "3" and an amount of 4.5 before
                    // formatting.
                    double b = Integer.parseInt(quantity.getText().toString()) * Double.parseDouble(a.routeProducts.get(position).owner);
                    amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount( b));
                    a.routeProducts.get(position).mode = quantity.getText().toString();
                    // Reaching 1 sets dirty and rebinds that row.
                    if (Integer.parseInt(quantity.getText().toString()) == 1) {
                        a.routeProducts.get(position).dirty = true;
                        a.routeProductAdapter.notifyItemChanged(position);
                    }
                } catch (NumberFormatException ex) {
                    System.out.println("MTQTY:" + quantity.getText().toString());
                    System.out.println("MTQTY:" + a.routeProducts.get(position).owner);
                    System.out.println(ex.getMessage());
                }
            }
        }
    }

    // The ForWms variant, merged from QtyPlusClickListener.2
	public final RouteItemBinder itemBinder;
	public final AppCompatEditText qty;

	private final void onClickForWms(View v) {
		if (androidx.appcompat.widget.ViewHelper.hasText(qty,"")) {
			qty.setText("1");
		}
		int qty_from_weightbridge;
		// availQty is the cap; removing ".0" lets "4.0" parse as 4.
		String productQty= itemBinder.task.activity.selectedProducts.get(position).availQty;

		if (productQty.contains(".0")) {
			qty_from_weightbridge = Integer.parseInt(productQty.replace(".0", ""));
		} else {
			qty_from_weightbridge = Integer.parseInt(productQty);
		}
		// With a cap of 4, text "3" becomes "4" and text "4" stays.
		if (qty_from_weightbridge > Integer.parseInt(qty.getText().toString())) {
			qty.setText(String.valueOf((Integer.parseInt(qty.getText().toString()) + 1)));
			itemBinder.task.activity.selectedProducts.get(position).quantity = qty.getText().toString();

		}
		// Written even without an increment, so quantity always matches the text.
		itemBinder.task.activity.selectedProducts.get(position).quantity = qty.getText().toString();
	}

	public QtyPlusClickListener(RouteItemBinder itemBinder,AppCompatEditText qty,int position) {
		this.binder = null;
		this.qtyText = null;
		this.amountView = null;
		this.itemBinder=itemBinder;
		this.qty=qty;
		this.position=position;
	}
}
