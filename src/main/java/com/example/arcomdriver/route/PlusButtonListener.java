/*
 * Increments a row's count field by one in the route invoice cart, keeping it at or below the cap
 * taken from the item's `priceTag`. It then updates the row amount, the stored count and the
 * invoice totals.
 */
package com.example.arcomdriver.route;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.cart.CartItem;
import app.sync.AppUtils;
import app.sync.IntRangeInputFilter;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.util.ArrayList;

public final class PlusButtonListener implements View.OnClickListener {
    
    public final CartItemBinder binder;
    public final EditText quantityInput;
    public final int initialQuantity;
    public final int position;
    public final EditText priceInput;
    public final AppCompatTextView amountView;
    
    @Override
    public final void onClick(View view) {
      // When `ViewHelper.hasText` matches the field against "", the field gets `initialQuantity`,
      // which `CartItemBinder` passes as the cap. The cap check below then blocks the increment,
      // so a click on an empty field with a cap of 5 leaves "5".
      if (androidx.appcompat.widget.ViewHelper.hasText(this.quantityInput, "")) {
        this.quantityInput.setText(String.valueOf(this.initialQuantity));
      }
      
      if (this.quantityInput.getText().toString().trim().length() > 0) {
        ArrayList<CartItem> products = this.binder.route.selectedProducts;
        // The cap is re-read from `priceTag` on every click, and the range filter is applied
        // again.
        int maxQuantity = Integer.parseInt(products.get(this.position).priceTag);
        this.quantityInput.setFilters(new InputFilter[]{new IntRangeInputFilter(1, maxQuantity)});
        String.valueOf(maxQuantity);
        String priceText = this.priceInput.getText().toString().trim();
        if (priceText.contains(".0")) {
          priceText.replace(".0", "");
        }
        
        // Increments only while the field is non-empty and does not already hold the cap.
        if (!this.quantityInput.getText().toString().equals(String.valueOf(maxQuantity)) && this.quantityInput.getText().toString().trim().length() > 0) {
          try {
            System.out.println("QQQQQQQQQQ" + this.quantityInput.getText().toString());
            if (this.quantityInput.getText().equals("")) {
              this.quantityInput.setText(String.valueOf(maxQuantity));
            }
            
            // For example, "3" becomes "4". The amount is then the new count times the item's
            // `quantity` field, and the count is written into `unitPrice` before `refreshTotals`.
            this.quantityInput.setText(String.valueOf(Integer.parseInt(this.quantityInput.getText().toString()) + 1));
            double amount = Double.parseDouble(this.quantityInput.getText().toString()) * Double.parseDouble(this.binder.route.selectedProducts.get(this.position).quantity);
            this.amountView.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(amount));
            this.binder.route.selectedProducts.get(this.position).unitPrice = this.quantityInput.getText().toString();
            Activity_CreateInvoiceRoute.refreshTotals(this.binder.route);
          } catch (NumberFormatException e) {
            System.out.println("ex:" + e.getMessage());
          }
        }
      }
    
    }
    
    public PlusButtonListener(CartItemBinder binder, EditText quantityInput, int initialQuantity, int position, EditText priceInput, AppCompatTextView amountView) {
      this.binder = binder;
      this.quantityInput = quantityInput;
      this.initialQuantity = initialQuantity;
      this.position = position;
      this.priceInput = priceInput;
      this.amountView = amountView;
    }
  
}
