/*
 * Reacts to each edit of the discount input by updating the discount view and, where needed,
 * running a task that recomputes the payable total.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountTextWatcher implements TextWatcher {
    
    public final Activity_CreateInvoiceRoute route;
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Non-empty text with a positive subtotal runs `DiscountUpdateTask`. Non-empty text with a
      // subtotal of zero or less only shows 0.00 and leaves `discountAmount` and the total as they
      // were. Empty text shows 0.00 and runs `DiscountResetTask`. `runOnUiThread` runs a task at
      // once when called on the UI thread.
      if (!TextUtils.isEmpty(s)) {
        if (this.route.subTotal > 0.0) {
          this.route.runOnUiThread(new DiscountUpdateTask(this));
        } else {
          WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", this.route.discountView);
        }
      } else {
        this.route.discountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        this.route.runOnUiThread(new DiscountResetTask(this));
      }
  
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    }
    
    public DiscountTextWatcher(Activity_CreateInvoiceRoute route) {
      this.route = route;
    }
  
}
