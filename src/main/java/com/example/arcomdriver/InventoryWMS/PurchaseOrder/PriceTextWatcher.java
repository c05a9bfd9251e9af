/*
 * Keeps a row's stored price and its shown line amount in step with the price field. After each
 * edit it writes the price text into the category field of the item at the row position. It then
 * sets the amount label to the currency symbol followed by quantity times price. An empty or
 * non-positive price stores "0" and shows a zero amount instead.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import app.sync.AppUtils;

public final class PriceTextWatcher implements TextWatcher {
    public final EditText quantityEdit;
    public final EditText priceEdit;
    public final int position;
    public final ProductRowAdapterBinder binder;
    public final AppCompatTextView amountText;

    public PriceTextWatcher(ProductRowAdapterBinder holder, EditText quantityEdit, EditText priceEdit, int position, AppCompatTextView amountText) {
        this.binder = holder;
        this.quantityEdit = quantityEdit;
        this.priceEdit = priceEdit;
        this.position = position;
        this.amountText = amountText;
    }

    @Override
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence cs, int start, int befor, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Nothing is stored while the quantity field is blank, so a price typed before any
        // quantity leaves category unchanged.
        if (!this.quantityEdit.getText().toString().trim().equals("")) {
            if (TextUtils.isEmpty(s)) {
                this.binder.outer.holder.activity.selectedItems.get(this.position).category = "0";
                this.amountText.setText(this.binder.outer.holder.activity.currencySymbol + "0.00");
            } else if (WidgetUtils.readNumber(this.priceEdit) > 0.0d) {
                this.binder.outer.holder.activity.selectedItems.get(this.position).category = this.priceEdit.getText().toString();
                // The stored category text is parsed back for the product. For example, quantity 3
                // and price "2.5" pass 7.5 to formatAmount, and the symbol is placed in front.
                this.amountText.setText(this.binder.outer.holder.activity.currencySymbol + AppUtils.formatAmount(((double) ScreenUtils.textAsInt(this.quantityEdit)) * Double.parseDouble(this.binder.outer.holder.activity.selectedItems.get(this.position).category)));
            } else {
                this.binder.outer.holder.activity.selectedItems.get(this.position).category = "0";
                this.amountText.setText(this.binder.outer.holder.activity.currencySymbol + "0.00");
            }
        }
    }
}
