/*
 * Binds a row of the selected-products list in the warehouse load dialog when that row is touched.
 * It sets the state of the minus and plus buttons from the quantity field. It then attaches minus,
 * plus, delete and quantity-watcher listeners that capture this row's position and reach the
 * activity through task. Nothing is bound while selectedProducts is empty.
 */
package com.example.arcomdriver.route;

import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class RouteItemBinder implements RowBinder {
	public final WarehouseLoadDialogTask task;
	public RouteItemBinder(WarehouseLoadDialogTask task) {
		this.task=task;
	}
	@Override
	public final void onItemClick(View row, int position) {
		if (this.task.activity.selectedProducts.size() != 0) {
			final AppCompatEditText qty = (AppCompatEditText)row.findViewById(R.id.MtQty_et);
			// The minus button's state depends on the quantity field compared with "1", and the
			// plus button's state on the field compared with the product's available quantity.
			if (androidx.appcompat.widget.ViewHelper.hasText(qty,"1")) {
				androidx.emoji2.text.WidgetUtils.setButtonState(row, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
			} else {
				androidx.emoji2.text.WidgetUtils.setButtonState(row, R.id.MtProduct_minus, true, R.id.MtProduct_minus, true);
			}
         	// maxQuantity is the upper bound for the quantity. A trailing ".0" is stripped, so
         	// "12.0" becomes 12. Other decimals are truncated, so "12.5" becomes 12.
         	String productQty= this.task.activity.selectedProducts.get(position).availQty;
         	int qty_from_weightbridge;
         	if (productQty.contains(".0")) {
            	qty_from_weightbridge = Integer.parseInt(productQty.replace(".0", ""));
         	}else {
            	qty_from_weightbridge = (int) Double.parseDouble(productQty);
         	}
			// Example: availQty "12.0" gives 12, so a field reading "12" matches and the plus
			// button gets false, while "11" gets true.
			if (qty.getText().toString().equals(String.valueOf(qty_from_weightbridge))) {
				androidx.emoji2.text.WidgetUtils.setButtonState(row, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
			} else {
				androidx.emoji2.text.WidgetUtils.setButtonState(row, R.id.MtProduct_plus, true, R.id.MtProduct_plus, true);
			}
			row.findViewById(R.id.MtProduct_minus).setOnClickListener(new QtyMinusClickListener(this,qty,position));
			row.findViewById(R.id.MtProduct_plus).setOnClickListener(new QtyPlusClickListener(this,qty,position));
			row.findViewById(R.id.deleteicon).setOnClickListener(new DeleteItemClickListener(this,position));
			// The previous watcher is removed before a new one is added on each bind.
			Object oldWatcher = qty.getTag(R.id.MtQty_et);
			if (oldWatcher instanceof TextWatcher) {
				qty.removeTextChangedListener((TextWatcher) oldWatcher);
			}
			QtyTextWatcher watcher = new QtyTextWatcher(this,qty,position);
			qty.setTag(R.id.MtQty_et, watcher);
			qty.addTextChangedListener(watcher);
		}

	}

	@Override
	public final void onLongItemClick() {

	}
}
