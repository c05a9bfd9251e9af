package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Lowers the row quantity by one and stores it as the row's productqty.
 */
public final class QtyMinusListener implements android.view.View.OnClickListener {
    public final CartItemBinder owner;
    public final AppCompatEditText text;
    public final int position;

    @java.lang.Override
    public void onClick(View view) {
        AppCompatEditText editText = text;
        // An empty field counts as 1, so one press gives 0.
        if (editText.getText().toString().equals(""))
            editText.setText("1");

        // There is no lower bound here; only the disabled minus button at "1" keeps the value from
        // dropping below 1.
        int qty = Integer.parseInt(editText.getText().toString()) - 1;
        editText.setText(String.valueOf(qty));
        owner.owner.activity.cartItems.get(position).productqty = editText.getText().toString();
        owner.owner.activity.cartItems.get(position).productqty = editText.getText().toString();
    }

    public QtyMinusListener(CartItemBinder owner, AppCompatEditText text, int position) {
        this.owner = owner;
        this.text = text;
        this.position = position;
    }


}
