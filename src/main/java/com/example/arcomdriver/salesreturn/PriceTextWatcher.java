/*
 * Updates one cart row when its price field is edited. It stores the typed price on the row, shows
 * quantity times price as the row amount and asks the activity to recompute totals. Empty or
 * non-positive input stores a price of "0" and shows an amount of 0.00.
 */
package com.example.arcomdriver.salesreturn;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.AppUtils;
import util.MessageUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class PriceTextWatcher implements TextWatcher {

    public final EditText editPrice;
    public final CartItemBinder.UpdateRow binder;
    public final int position;
    public final AppCompatTextView itemAmt;

    public PriceTextWatcher(CartItemBinder.UpdateRow binder, EditText editPrice, int position, AppCompatTextView itemAmt) {
        this.binder = binder;
        this.editPrice = editPrice;
        this.position = position;
        this.itemAmt = itemAmt;
    }

    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
        String amount = "0.00";

        if (!TextUtils.isEmpty(s) && androidx.emoji2.text.WidgetUtils.readNumber(editPrice) > 0) {
            binder.activity.cartItems.get(position).price = editPrice.getText().toString();
            // Quantity and price are kept as strings on the row and parsed here; quantity "3" and
            // price "2.5" give 7.5.
            double total = Double.parseDouble(binder.activity.cartItems.get(position).quantity) * Double.parseDouble(binder.activity.cartItems.get(position).price);
            amount = AppUtils.formatAmount(total);
        } else {
            binder.activity.cartItems.get(position).price = "0";
        }

        MessageUtils.appendAndSetText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol), amount, itemAmt);
        // This runs on both paths, so the totals follow whichever price was just stored.
        binder.activity.updateTotals();
    }

    @Override public final void afterTextChanged(Editable s) { }
}
