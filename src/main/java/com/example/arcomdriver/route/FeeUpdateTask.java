/*
 * Computes tax as a percentage of the taxable subtotal when the customer is flagged taxable, then
 * refreshes the tax view and the payable total. Otherwise it only shows a zero tax.
 */
package com.example.arcomdriver.route;

import android.util.Log;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class FeeUpdateTask implements Runnable {
    
    public final PriceTextWatcher watcher;
    
    @Override
    public final void run() {
      // Only the exact string "true" selects the taxable path; any other value, such as "TRUE",
      // takes the else branch.
      if (this.watcher.owner.customerTaxableFlag.equals("true")) {
        Log.e("Ontext change:", this.watcher.owner.taxInput.getText().toString());
        Activity_CreateInvoiceRoute route = this.watcher.owner;
        double taxableSubTotal = route.taxableSubTotal;
        // For example, 8 on a `taxableSubTotal` of 50 gives 4.0. `Double.parseDouble` throws
        // `NumberFormatException` on text such as a lone ".", and this task does not catch it.
        route.taxAmount = Double.parseDouble(route.taxInput.getText().toString()) * taxableSubTotal / 100.0;
        AppCompatTextView taxView = this.watcher.owner.taxView;
        StringBuilder builder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(this.watcher.owner.taxAmount, builder, taxView);
        Activity_CreateInvoiceRoute current = this.watcher.owner;
        current.totalAmount = current.subTotal + current.taxAmount + current.shippingAmount - current.discountAmount;
        AppCompatTextView payableView = current.payableView;
        StringBuilder totalBuilder = new StringBuilder().append(Activity_OrdersHistory.currencySymbol);
        ScreenUtils.setAmountText(this.watcher.owner.totalAmount, totalBuilder, payableView);
      } else {
        AppCompatTextView taxView = this.watcher.owner.taxView;
        WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", taxView);
      }
    }
    
    public FeeUpdateTask(PriceTextWatcher watcher) {
      this.watcher = watcher;
    }
  
}
