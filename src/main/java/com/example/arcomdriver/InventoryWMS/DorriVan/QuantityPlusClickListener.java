/*
 * Handles the plus button of a selected-product row. It saves the old quantity text in version,
 * writes the incremented quantity back to the field, and recomputes the row total from region. The
 * total goes into unit and the amount label.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.PrintStream;

public final class QuantityPlusClickListener implements View.OnClickListener {
   public final ProductRowBinder row;
   public final int position;
   public final EditText quantityField;
   public final AppCompatTextView amountText;

   public QuantityPlusClickListener(int position, EditText quantityField, AppCompatTextView amountText, ProductRowBinder row) {
      this.row = row;
      this.position = position;
      this.quantityField = quantityField;
      this.amountText = amountText;
   }

   public void onClick(View view) {
      Activity_DorriVanList activity = this.row.parent.productDialog.activityHolder.activity;
      activity.selectedProducts.get(this.position).version = this.quantityField.getText().toString();
      // A blank field becomes 1; otherwise the text is parsed as an integer and raised by one, so
      // 4 becomes 5.
      this.quantityField.setText(this.quantityField.getText().toString().trim().equals("") ? String.valueOf(1) : String.valueOf(Integer.parseInt(this.quantityField.getText().toString()) + 1));
      // The field is read again after setText, so the value used is the one just written.
      double quantity = (double)Integer.parseInt(this.quantityField.getText().toString());
      activity = this.row.parent.productDialog.activityHolder.activity;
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
      // unit holds the total as plain number text, such as "12.5", while the label gets the
      // currency-formatted version.
      activity.selectedProducts.get(this.position).unit = message.toString();
      String amount = ScreenUtils.rawAmountText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, total);
      this.amountText.setText(amount);
   }
}
