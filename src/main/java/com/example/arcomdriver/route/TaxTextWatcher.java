/*
 * Reacts to each edit of the shipping input by updating `shippingView` and, where needed, running
 * a task that recomputes the payable total.
 */
package com.example.arcomdriver.route;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxTextWatcher implements TextWatcher {
    
    public final Activity_CreateInvoiceRoute route;
    
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    
    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
      // Non-empty text with a positive subtotal runs `TaxUpdateTask`. Non-empty text with a
      // subtotal of zero or less only shows 0.00 in `shippingView` and leaves the amounts as they
      // were. Empty text shows 0.00 and runs `TaxResetTask`.
      if (!TextUtils.isEmpty(s)) {
        if (this.route.subTotal > 0.0) {
          this.route.runOnUiThread(new TaxUpdateTask(this));
        } else {
          WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", this.route.shippingView);
        }
      } else {
        this.route.shippingView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
        this.route.runOnUiThread(new TaxResetTask(this));
      }
  
    }
    
    @Override
    public final void afterTextChanged(Editable s) {
    }
    
    public TaxTextWatcher(Activity_CreateInvoiceRoute route) {
      this.route = route;
    }
  
}
