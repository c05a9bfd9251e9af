/*
 * Keeps one cart row's price in step with its price input. On each text change it stores the new
 * price string in the cart entry, redraws the row's line amount as quantity times price, and then
 * asks the activity to refresh its totals.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import util.MessageUtils;
import app.sync.AppUtils;

// Reacts to item price text changes and updates the line amount and unit price
public final class ItemPriceWatcher implements TextWatcher {

    public final CartItemBinder    binder;
    public final EditText          priceInput;
    public final int               index;
    public final AppCompatTextView amountView;

    public ItemPriceWatcher(CartItemBinder binder, EditText priceInput, int index,
                     AppCompatTextView amountView) {
        this.binder     = binder;
        this.priceInput = priceInput;
        this.index      = index;
        this.amountView = amountView;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only non-empty text whose numeric reading is above zero is taken as the price; anything
        // else goes to the else branch.
        if (!TextUtils.isEmpty(s) && WidgetUtils.readNumber(priceInput) > 0) {
            binder.activity.cartItems.get(index).price = priceInput.getText().toString();
            double quantity  = Double.parseDouble(binder.activity.cartItems.get(index).quantity);
            double unitPrice = Double.parseDouble(binder.activity.cartItems.get(index).price);
            // Example: quantity "3" and price "2.50" give 7.5, which is formatted and shown after
            // the currency symbol.
            double lineAmount = quantity * unitPrice;
            MessageUtils.appendAndSetText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                    AppUtils.formatAmount(lineAmount), amountView);
        } else {
            // Storing "0" means the entry does not keep an earlier price once the field is emptied
            // or zeroed.
            binder.activity.cartItems.get(index).price = "0";
            MessageUtils.appendAndSetText(new StringBuilder().append(Activity_OrdersHistory.currencySymbol),
                    "0.00", amountView);
        }
        binder.activity.updateTotals();
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
