package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Increments a row's quantity. In a limited mode the step is allowed only while the stored
 * quantity is at or below returnableQuantity.
 */
public final class PlusClickListener implements View.OnClickListener {
    public final CartItemBinder binder;
    public final EditText quantityInput;
    public final int position;
    public final AppCompatTextView amountView;

    public PlusClickListener(CartItemBinder binder, EditText quantityInput, int position, AppCompatTextView amountView) {
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.amountView = amountView;
    }

    @Override
    public final void onClick(View v) {
        if (binder.activity.customerPriceMode.equals("0")) {
            // Mode "0" has no upper bound on quantity.
            quantityInput.setText("" + (Integer.parseInt(quantityInput.getText().toString()) + 1));
            double total = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(binder.activity.cartItems.get(position).price);
            androidx.activity.z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total, amountView);
            binder.activity.cartItems.get(position).quantity = quantityInput.getText().toString();
            binder.activity.updateTotals();
        } else {

            // The comparison uses the quantity before the increment. With returnable 3 and
            // quantity 3, the step still runs and gives 4.
            if (Double.parseDouble(binder.activity.cartItems.get(position).quantity) <= Double.parseDouble(binder.activity.cartItems.get(position).returnableQuantity)) {

                quantityInput.setText("" + (Integer.parseInt(quantityInput.getText().toString()) + 1));
                double total = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(binder.activity.cartItems.get(position).price);
                androidx.activity.z_2.x(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total, amountView);
                binder.activity.cartItems.get(position).quantity = quantityInput.getText().toString();
                binder.activity.updateTotals();
            }


        }
    }
}
