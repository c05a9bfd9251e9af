package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import util.MessageUtils;
import app.sync.AppUtils;

/**
 * Keeps a cart row's price in the line item and its row amount in step with the price field, then
 * refreshes the invoice totals.
 */
public final class PriceTextWatcher implements TextWatcher {
    public final int val$position;
    public final EditText val$priceET;
    public final AppCompatTextView val$txtAmtVal;
    public final CartRowBinder binder;

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {

    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        // An empty field or a value not above zero stores price "0", so the later parses and the
        // totals never see a blank or negative price.
        if (!TextUtils.isEmpty(charsequence) && m_2.v(val$priceET) > 0.0D) {
            binder.route.lineItems.get(val$position).price = val$priceET.getText().toString();
            // Quantity is stored as text and must parse as a number; a blank quantity here throws.
            double d2 = Double.parseDouble(binder.route.lineItems.get(val$position).quantity);
            // Row amount is price times quantity, for example 2.5 times 4 gives 10.0.
            double d = Double.parseDouble(binder.route.lineItems.get(val$position).price) * d2;
            AppCompatTextView appcompattextview = val$txtAmtVal;
            StringBuilder stringbuilder = new StringBuilder();
            stringbuilder.append(Activity_OrdersHistory.currencySymbol);
            MessageUtils.appendAndSetText(stringbuilder, AppUtils.formatAmount(d), appcompattextview);
        } else {
            binder.route.lineItems.get(val$position).price = "0";
            AppCompatTextView appcompattextview1 = val$txtAmtVal;
            StringBuilder stringbuilder1 = new StringBuilder();
            stringbuilder1.append(Activity_OrdersHistory.currencySymbol);
            MessageUtils.appendAndSetText(stringbuilder1, "0.00", appcompattextview1);
        }
        // Runs on every keystroke, in both branches, so the totals always match the stored price.
        binder.route.recalculateTotals();
    }

    public PriceTextWatcher(CartRowBinder binder, EditText edittext, int i, AppCompatTextView appcompattextview) {
        this.binder = binder;
        val$priceET = edittext;
        val$position = i;
        val$txtAmtVal = appcompattextview;
    }
}
