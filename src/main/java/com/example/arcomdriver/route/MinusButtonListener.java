/*
 * Decrements a row's count field by one in the route invoice cart, then recomputes the row amount
 * and the invoice totals.
 */
package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import app.cart.CartItem;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

public final class MinusButtonListener implements View.OnClickListener {
    
    public final CartItemBinder binder;
    public final EditText quantityInput;
    public final int position;
    public final AppCompatTextView amountView;
    
    @Override
    public final void onClick(View view) {
      // Nothing changes when `ScreenUtils.textAsInt` reports 1, so this button never takes the
      // count below one.
      if (ScreenUtils.textAsInt(this.quantityInput) != 1) {
        this.quantityInput.setText(String.valueOf(Integer.parseInt(this.quantityInput.getText().toString()) - 1));
        double quantityValue = Double.parseDouble(this.quantityInput.getText().toString());
        ArrayList<CartItem> products = this.binder.route.selectedProducts;
        // The row amount is the item's `quantity` field times the new count; for example,
        // `quantity` "2.5" with the count going from 4 to 3 gives 7.5.
        double amount = Double.parseDouble(products.get(this.position).quantity) * quantityValue;
        String amountText = ScreenUtils.amountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, amount);
        this.amountView.setText(amountText);
        // The new count is stored in the item's `unitPrice` before `refreshTotals` runs, so the
        // totals use it.
        this.binder.route.selectedProducts.get(this.position).unitPrice = this.quantityInput.getText().toString();
        Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
      }
    
    }
    
    public MinusButtonListener(CartItemBinder binder, EditText quantityInput, int position, AppCompatTextView amountView) {
      this.binder = binder;
      this.quantityInput = quantityInput;
      this.position = position;
      this.amountView = amountView;
    }
  
}
