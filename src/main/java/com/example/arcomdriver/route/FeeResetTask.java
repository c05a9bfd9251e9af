/*
 * Clears the tax amount when the invoice tax input is emptied and shows the payable total rebuilt
 * without it.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class FeeResetTask implements Runnable {
    
    public final PriceTextWatcher watcher;
    
    @Override
    public final void run() {
      Activity_CreateInvoiceRoute route = this.watcher.owner;
      route.taxAmount = 0.0;
      // For example, `subTotal` 100, `shippingAmount` 10 and `discountAmount` 20 give 90.0.
      route.totalAmount = route.subTotal + 0.0 + route.shippingAmount - route.discountAmount;
      AppCompatTextView payableView = route.payableView;
      StringBuilder builder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.owner.totalAmount, builder, payableView);
    }
    
    public FeeResetTask(PriceTextWatcher watcher) {
      this.watcher = watcher;
    }
  
}
