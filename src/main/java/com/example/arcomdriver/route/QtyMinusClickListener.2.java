package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Lowers the row's quantity by one and stores it in selectedProducts.
 */
public final class QtyMinusClickListener implements View.OnClickListener {
	public final RouteItemBinder binder;
	public final AppCompatEditText qty;
	public final int position;


	@Override
	public final void onClick(View v) {
		// An empty field is treated as 1, so this step yields 0.
		if (androidx.appcompat.widget.v0.n(qty, "")) {
			qty.setText("1");
		}
		qty.setText(String.valueOf((Integer.parseInt(qty.getText().toString()) - 1)));
		binder. task.activity.selectedProducts.get(position).quantity = qty.getText().toString();
        binder.task.activity.selectedProducts.get(position).quantity = qty.getText().toString();
	}

	public QtyMinusClickListener(RouteItemBinder binder,AppCompatEditText qty,int position) {
		this.binder=binder;
		this.qty=qty;
		this.position=position;
	}


}
