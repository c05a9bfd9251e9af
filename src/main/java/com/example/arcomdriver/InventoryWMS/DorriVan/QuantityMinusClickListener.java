/*
 * Handles the minus button of a selected-product row. It records the current quantity text in the
 * item's version and passes the field with -1 to MessageUtils.stepQuantity. It multiplies the
 * returned quantity by the number parsed from region, then stores the total in unit and shows it
 * with the currency symbol.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.PrintStream;

import util.MessageUtils;

public final class QuantityMinusClickListener implements View.OnClickListener {
   public final ProductRowBinder row;
   public final EditText quantityField;
   public final int position;
   public final AppCompatTextView amountText;

   public QuantityMinusClickListener(int position, EditText quantityField, AppCompatTextView amountText, ProductRowBinder row) {
      this.row = row;
      this.quantityField = quantityField;
      this.position = position;
      this.amountText = amountText;
   }

   public void onClick(View view) {
      // An empty or blank field does nothing, because there is no quantity to step from.
      if (this.quantityField.getText().toString().trim().length() > 0) {
         Activity_DorriVanList activity = this.row.parent.productDialog.activityHolder.activity;
         // version receives the quantity as it was before the step.
         activity.selectedProducts.get(this.position).version = this.quantityField.getText().toString();
         double quantity = MessageUtils.stepQuantity(this.quantityField, -1);
         activity = this.row.parent.productDialog.activityHolder.activity;
         // For example, region "2.5" with a returned quantity of 3 gives 7.5.
         double total = Double.parseDouble(activity.selectedProducts.get(this.position).region) * quantity;
         PrintStream out = System.out;
         StringBuilder message = new StringBuilder();
         message.append("TotalAmt:");
         message.append(total);
         out.println(message.toString());
         activity = this.row.parent.productDialog.activityHolder.activity;
         message = new StringBuilder();
         message.append("");
         message.append(total);
         activity.selectedProducts.get(this.position).unit = message.toString();
         String amount = ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total);
         this.amountText.setText(amount);
      }

   }
}
