/*
 * Treats the discount input as a percentage of the subtotal, stores the resulting
 * `discountAmount`, and updates both the discount view and the payable total from the activity's
 * stored amounts.
 */
package com.example.arcomdriver.route;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.invoice.InvoiceFormActivity;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountUpdateTask implements Runnable {
    
    public final DiscountTextWatcher watcher;
    
    @Override
    public final void run() {
      Activity_CreateInvoiceRoute route = this.watcher.route;
      double subTotal = route.subTotal;
      // For example, a discount of 10 on a subtotal of 200 gives 20.0. Text that is not a number,
      // such as a lone "." or "-", counts as 0.
      route.discountAmount = InvoiceFormActivity.number(route.discountInput.getText().toString()) * subTotal / 100.0;
      AppCompatTextView discountView = this.watcher.route.discountView;
      StringBuilder builder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.route.discountAmount, builder, discountView);
      Activity_CreateInvoiceRoute current = this.watcher.route;
      // The total is rebuilt from the stored amounts rather than adjusted, so repeated edits don't
      // accumulate. For example, `subTotal` 200, tax 10, shipping 5 and discount 20 give 195.0.
      current.totalAmount = current.subTotal + current.taxAmount + current.shippingAmount - current.discountAmount;
      AppCompatTextView payableView = current.payableView;
      StringBuilder totalBuilder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
      ScreenUtils.setAmountText(this.watcher.route.totalAmount, totalBuilder, payableView);
    }
    
    public DiscountUpdateTask(DiscountTextWatcher watcher) {
      this.watcher = watcher;
    }
  
}
