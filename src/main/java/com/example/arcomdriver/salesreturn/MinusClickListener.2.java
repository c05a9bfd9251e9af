package com.example.arcomdriver.salesreturn;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Decrements a row's quantity. It never goes below 1, because nothing is done when the field reads
 * 1.
 */
public final class MinusClickListener implements View.OnClickListener {

    public final CartItemBinder binder;
    public final EditText quantityInput;
    public final int position;
    public final AppCompatTextView amountView;

    public MinusClickListener(CartItemBinder binder, EditText quantityInput, int position, AppCompatTextView amountView) {
        this.binder = binder;
        this.quantityInput = quantityInput;
        this.position = position;
        this.amountView = amountView;
    }


    @Override 
    public final void onClick(View v) {
        if (androidx.emoji2.text.m_2.v(quantityInput) != 1) {
            // Integer.parseInt throws if the field holds a decimal such as "2.5".
            quantityInput.setText("" + (Integer.parseInt(quantityInput.getText().toString()) - 1));
            double total = Double.parseDouble(quantityInput.getText().toString()) * Double.parseDouble(binder.activity.cartItems.get(position).price);

            String amount = androidx.activity.z_2.z(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total);
            amountView.setText(amount);

            // The model quantity is copied from the field after setText, so both agree.
            binder.activity.cartItems.get(position).quantity = quantityInput.getText().toString();
            binder.activity.updateTotals();
        }
    }
}
