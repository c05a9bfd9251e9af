package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.m_2;

import util.MessageUtils;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Watches the row's price field. It stores that text in the item's quantity field and recomputes
 * the row amount and the invoice totals.
 */
public final class PriceTextWatcher implements TextWatcher {
    
    public final CartItemBinder binder;
    public final EditText priceInput;
    public final int position;
    public final AppCompatTextView amountView;
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      String amountText = "0.00";
      StringBuilder builder;
      // The field must be non-empty and its value, as read by m_2.v, must be above zero. Otherwise
      // the item quantity becomes "0" and the amount shows 0.00.
      if (!TextUtils.isEmpty(s) && m_2.v(this.priceInput) > 0.0) {
        this.binder.route.selectedProducts.get(this.position).quantity = this.priceInput.getText().toString();
        // Parses the count stored in unitPrice. This throws if that field does not hold a number.
        double unitValue = Double.parseDouble(this.binder.route.selectedProducts.get(this.position).unitPrice);
        // For example, a price of 4.5 with a count of 2 gives an amount of 9.00.
        double amount = Double.parseDouble(this.binder.route.selectedProducts.get(this.position).quantity) * unitValue;
        builder = new StringBuilder();
        builder.append(Activity_OrdersHistory.currencySymbol);
        amountText = AppUtils.formatAmount(amount);
      } else {
        this.binder.route.selectedProducts.get(this.position).quantity = "0";
        builder = new StringBuilder();
        builder.append(Activity_OrdersHistory.currencySymbol);
      }
  
      MessageUtils.appendAndSetText(builder, amountText, this.amountView);
      Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    }
    
    public PriceTextWatcher(CartItemBinder binder, EditText priceInput, int position, AppCompatTextView amountView) {
      this.binder = binder;
      this.priceInput = priceInput;
      this.position = position;
      this.amountView = amountView;
    }
  
}
