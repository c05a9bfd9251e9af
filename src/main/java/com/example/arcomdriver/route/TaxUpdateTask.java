/*
 * Reads the shipping input as a flat amount rather than a percentage, stores it as
 * `shippingAmount`, and refreshes the shipping view and the payable total.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;


import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class TaxUpdateTask implements Runnable {
    
    public final TaxTextWatcher watcher;
    
    @Override
    public final void run() {
      Activity_CreateInvoiceRoute route = this.watcher.route;
      route.shippingAmount = androidx.emoji2.text.WidgetUtils.readDouble(route.shippingInput);
      AppCompatTextView shippingView = this.watcher.route.shippingView;
      StringBuilder builder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.route.shippingAmount, builder, shippingView);
      Activity_CreateInvoiceRoute current = this.watcher.route;
      // The total is rebuilt from all stored amounts; for example, `subTotal` 100, tax 8, shipping
      // 15 and discount 0 give 123.0.
      current.totalAmount = current.subTotal + current.taxAmount + current.shippingAmount - current.discountAmount;
      AppCompatTextView payableView = current.payableView;
      StringBuilder totalBuilder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.route.totalAmount, totalBuilder, payableView);
    }
    
    public TaxUpdateTask(TaxTextWatcher watcher) {
      this.watcher = watcher;
    }
  
}
