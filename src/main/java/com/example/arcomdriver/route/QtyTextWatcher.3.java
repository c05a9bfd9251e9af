package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Copies edits to the quantity field into the row's productqty; clearing the field resets it to
 * "1".
 */
public final class QtyTextWatcher implements TextWatcher {
    public final CartItemBinder owner;
    public final AppCompatEditText text;
    public final int position;

    @java.lang.Override
    public void afterTextChanged(Editable editable) {
        if (editable.toString().equals("")) {
            // setText fires this watcher again with "1", which then stores "1".
            text.setText("1");
        } else if (editable.toString().length() > 0) {
            // Any non-empty text is stored without parsing, so limits are not enforced when
            // typing.
            owner.owner.activity.cartItems.get(position).productqty = text.getText().toString();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    public QtyTextWatcher(CartItemBinder owner, AppCompatEditText text, int position) {
        this.owner = owner;
        this.text = text;
        this.position = position;
    }

}
