package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Raises the row quantity by one, but only while it is below the row's qty maximum, e.g. with qty
 * "5" and text "5" nothing changes.
 */
public final class QtyPlusListener implements android.view.View.OnClickListener {
    public final CartItemBinder owner;
    public final AppCompatEditText text;
    public final int position;

    @java.lang.Override
    public void onClick(View view) {
        if (text.getText().toString().equals(""))
            text.setText("1");
        CartItemBinder binder = owner;
        if (Integer.parseInt(binder.owner.activity.cartItems.get(position).qty) > Integer.parseInt(text.getText().toString())) {
            int qty = Integer.parseInt(text.getText().toString()) + 1;
            text.setText(String.valueOf(qty));
            binder.owner.activity.cartItems.get(position).productqty = text.getText().toString();
        }
        // productqty is stored even when the limit blocks the increase.
        binder.owner.activity.cartItems.get(position).productqty = text.getText().toString();
    }

    public QtyPlusListener(CartItemBinder owner, AppCompatEditText text, int position) {
        this.owner = owner;
        this.text = text;
        this.position = position;
    }


}
