/*
 * Clears the discount after its input is emptied and shows the payable total rebuilt from the
 * stored subtotal, tax and shipping amounts.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountResetTask implements Runnable {
    
    public final DiscountTextWatcher watcher;
    
    @Override
    public final void run() {
      Activity_CreateInvoiceRoute route = this.watcher.route;
      route.discountAmount = 0.0;
      // For example, `subTotal` 100, `taxAmount` 5 and `shippingAmount` 10 give a `totalAmount` of
      // 115.0.
      route.totalAmount = route.subTotal + route.taxAmount + route.shippingAmount - 0.0;
      AppCompatTextView payableView = route.payableView;
      StringBuilder builder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.route.totalAmount, builder, payableView);
    }
    
    public DiscountResetTask(DiscountTextWatcher watcher) {
      this.watcher = watcher;
    }
  
}
