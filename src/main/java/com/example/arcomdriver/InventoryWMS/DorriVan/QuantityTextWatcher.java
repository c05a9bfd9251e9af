/*
 * Keeps a row's stored quantity and total in step with its quantity field, in one of two modes
 * chosen by constructor. The six-argument form serves card-list rows: it writes the text to
 * version, toggles the error text and minus button, and multiplies the quantity by region into
 * unit and the amount label. The five-argument form, marked by a non-null binder, serves
 * transfer-dialog rows and reaches selectedProducts through
 * binder.dialog.handler.context.activity. Only afterTextChanged does any work.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.PrintStream;


public final class QuantityTextWatcher implements TextWatcher {
   /**
    * These are card-mode fields; in transfer mode they are null or 0.
    */
   public final ProductRowBinder row;
   public final EditText quantityField;
   public final AppCompatTextView errorText;
   public final View rowView;
   public final int position;
   public final AppCompatTextView amountText;
    // Set by the second constructor, for rows of the transfer detail dialog.
    public final ProductRowBinder binder;
    public final int index;
    public final EditText quantityInput;
    public final AppCompatTextView totalView;

   public QuantityTextWatcher(ProductRowBinder row, EditText quantityField, AppCompatTextView errorText, View rowView, int position, AppCompatTextView amountText) {
      this.row = row;
      this.quantityField = quantityField;
      this.errorText = errorText;
      this.rowView = rowView;
      this.position = position;
      this.amountText = amountText;
      this.binder = null;
      this.index = 0;
      this.quantityInput = null;
      this.totalView = null;
   }

    public QuantityTextWatcher(ProductRowBinder binder, int index, EditText quantityInput, View rowView, AppCompatTextView totalView) {
        super();
        this.binder=binder;
        this.index=index;
        this.quantityInput=quantityInput;
        this.rowView=rowView;
        this.totalView=totalView;
        this.row = null;
        this.quantityField = null;
        this.errorText = null;
        this.position = 0;
        this.amountText = null;
    }

   public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
   }

   public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
   }

   public void afterTextChanged(Editable editable) {
      // The transfer branch returns early, so the card-mode fields, which are null in that mode,
      // are never read here.
      if (binder != null) {
         afterTransferTextChanged(editable);
         return;
      }
      // Any non-empty text updates the item. Empty text shows the error, stores "0" in version and
      // disables minus, and leaves the total as it was.
      if (editable.toString().length() > 0) {
         // Text of 0 shows the error and disables minus. Otherwise, a value above 0 hides the
         // error and enables minus, and anything else leaves both unchanged.
         if (androidx.appcompat.widget.ViewHelper.hasText(this.quantityField, "0")) {
            this.errorText.setVisibility(View.VISIBLE);
            this.rowView.findViewById(R.id.MtProduct_minus).setEnabled(false);
         } else if (WidgetUtils.readNumber(this.quantityField) > 0.0D) {
            this.errorText.setVisibility(View.GONE);
            this.rowView.findViewById(R.id.MtProduct_minus).setEnabled(true);
         }

         this.row.parent.productDialog.activityHolder.activity.selectedProducts.get(this.position).version = this.quantityField.getText().toString();
         // For example, quantity 3 with region "4.0" gives a total of 12.0, stored in unit as
         // "12.0".
         double quantity = ScreenUtils.textAsInt(this.quantityField);
         Activity_DorriVanList activity = this.row.parent.productDialog.activityHolder.activity;
         double total = Double.parseDouble(activity.selectedProducts.get(this.position).region) * quantity;
         // Minus stops taking clicks at exactly 1 and takes them again above 1; clickable and
         // enabled are separate flags, set by different checks.
         if (WidgetUtils.readNumber(this.quantityField) == 1.0D) {
            this.rowView.findViewById(R.id.MtProduct_minus).setClickable(false);
         }

         if (WidgetUtils.readNumber(this.quantityField) > 1.0D) {
            this.rowView.findViewById(R.id.MtProduct_minus).setClickable(true);
         }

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
      } else {
         this.errorText.setVisibility(View.VISIBLE);
         this.row.parent.productDialog.activityHolder.activity.selectedProducts.get(this.position).version = String.valueOf(0);
         this.rowView.findViewById(R.id.MtProduct_minus).setEnabled(false);
      }

   }

    /**
     * Updates a transfer-dialog row: non-empty text is parsed as a double, so "2" with region
     * "3.5" stores 7.0 in unit and shows the currency symbol followed by 7.0.
     */
    public void afterTransferTextChanged(Editable s) {
        // "1" is written back when the field is emptied; that setText runs this watcher again,
        // which then takes the non-empty branch.
        String totalAmount = "1";
        if (s.toString().length() > 0) {
            binder.dialog.handler.context.activity.selectedProducts.get(index).version = quantityInput.getText().toString();
            double quantity = Double.parseDouble(quantityInput.getText().toString());
            double amount = quantity * Double.parseDouble(binder.dialog.handler.context.activity.selectedProducts.get(index).region);
            // Minus is made unclickable at exactly 1 and clickable above 1; values below 1 leave
            // it unchanged.
            if (Double.parseDouble(quantityInput.getText().toString()) == 1.0)
                rowView.findViewById(R.id.MtProduct_minus).setClickable(false);

            if (Double.parseDouble(quantityInput.getText().toString()) > 1.0)
                rowView.findViewById(R.id.MtProduct_minus).setClickable(true);
            System.out.println("TotalAmt:" + amount);
            binder.dialog.handler.context.activity.selectedProducts.get(index).unit = String.valueOf(amount);
            totalAmount = Activity_OrdersHistory.currencySymbol + amount;
            totalView.setText(totalAmount);
        } else {
            // An emptied quantity falls back to 1
            quantityInput.setText(totalAmount);
        }
    }
}
