package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Raises the row's quantity by one, but only while it stays at or below maxQuantity. For example,
 * with max "5.0" and quantity 5 nothing changes.
 */
public final class QtyPlusClickListener implements View.OnClickListener {
	public final RouteItemBinder binder;
	public final AppCompatEditText qty;
	public final int position;

	@Override
	public final void onClick(View v) {
		if (androidx.appcompat.widget.v0.n(qty,"")) {
			qty.setText("1");
		}
		int qty_from_weightbridge;
		String productQty= binder.task.activity.selectedProducts.get(position).maxQuantity;

		if (productQty.contains(".0")) {
			qty_from_weightbridge = Integer.parseInt(productQty.replace(".0", ""));
		} else {
			qty_from_weightbridge = Integer.parseInt(productQty);
		}
		if (qty_from_weightbridge > Integer.parseInt(qty.getText().toString())) {
			qty.setText(String.valueOf((Integer.parseInt(qty.getText().toString()) + 1)));
			binder.task.activity.selectedProducts.get(position).quantity = qty.getText().toString();

		}
		// This runs even when the limit blocked the increment, so the shown value is still stored.
		binder.task.activity.selectedProducts.get(position).quantity = qty.getText().toString();
	}

	public QtyPlusClickListener(RouteItemBinder binder,AppCompatEditText qty,int position) {
		this.binder=binder;
		this.qty=qty;
		this.position=position;
	}
}
