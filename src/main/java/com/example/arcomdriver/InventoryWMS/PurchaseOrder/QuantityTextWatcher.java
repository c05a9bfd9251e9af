/*
 * Watches a row's quantity field. It flags quantities below the item's minimum (the integer text
 * in comment) with the error label, and keeps the row amount and the stored quantity in version up
 * to date. An empty field stores "0" and shows the error. A non-empty value is parsed, compared
 * with the minimum, and used for the amount.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class QuantityTextWatcher implements TextWatcher {
    public final EditText quantityEdit;
    public final int position;
    public final ProductRowAdapterBinder binder;
    public final AppCompatTextView amountText;
    public final AppCompatTextView errorText;

    public QuantityTextWatcher(ProductRowAdapterBinder holder, int pos, AppCompatTextView errorText, EditText quantityEdit, AppCompatTextView amountText) {
        this.binder = holder;
        this.position = pos;
        this.errorText = errorText;
        this.quantityEdit = quantityEdit;
        this.amountText = amountText;
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence cs, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence cs, int start, int befor, int count) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable s) {
        // s is the edited quantity text, so for any one edit either this branch or the next one
        // runs, never both.
        if (s.toString().length() == 0) {
            this.binder.outer.holder.activity.selectedItems.get(this.position).version = "0";
            this.errorText.setVisibility(View.VISIBLE);
        }
        if (this.quantityEdit.getText().toString().length() != 0) {
            int quaninity = ScreenUtils.textAsInt(this.quantityEdit);
            // comment must hold integer text, otherwise parseInt throws.
            int minQuan = Integer.parseInt(this.binder.outer.holder.activity.selectedItems.get(this.position).comment);
            // Below the minimum shows the error, and equal or above hides it. For example, with
            // minimum 5, a quantity of 3 shows it, while 5 or 7 hides it.
            if (quaninity < minQuan) {
                this.errorText.setVisibility(View.VISIBLE);
            }
            if (quaninity == minQuan) {
                this.errorText.setVisibility(View.GONE);
            }
            if (quaninity > minQuan) {
                this.errorText.setVisibility(View.GONE);
            }
            String price = this.binder.outer.holder.activity.selectedItems.get(this.position).category;
            // The literal price "null" counts as 0.00 so parseDouble doesn't throw.
            if (price.equals("null")) {
                price = "0.00";
            }
            // An empty stored quantity counts as 1 in the product. For example, version "4" and
            // price "2.5" pass 10.0 to rawAmountText with the currency symbol from
            // Activity_OrdersHistory.
            this.amountText.setText(ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, Double.parseDouble(this.binder.outer.holder.activity.selectedItems.get(this.position).version.equals("") ? "1" : this.binder.outer.holder.activity.selectedItems.get(this.position).version) * Double.parseDouble(price)));
            // The typed text becomes the stored quantity, which save later validates and copies
            // into the cart line.
            this.binder.outer.holder.activity.selectedItems.get(this.position).version = this.quantityEdit.getText().toString();
        }
    }
}
