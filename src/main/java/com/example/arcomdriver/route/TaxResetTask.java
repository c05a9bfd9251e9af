/*
 * Clears `shippingAmount` when the shipping input is emptied and shows the payable total rebuilt
 * without it.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxResetTask implements Runnable {
    
    public final TaxTextWatcher watcher;
    
    @Override
    public final void run() {
      Activity_CreateInvoiceRoute route = this.watcher.route;
      route.shippingAmount = 0.0;
      // For example, `subTotal` 100, `taxAmount` 8 and `discountAmount` 10 give 98.0.
      route.totalAmount = route.subTotal + route.taxAmount + 0.0 - route.discountAmount;
      AppCompatTextView payableView = route.payableView;
      StringBuilder builder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.route.totalAmount, builder, payableView);
    }
    
    public TaxResetTask(TaxTextWatcher watcher) {
      this.watcher = watcher;
    }
  
}
