/*
 * Handles quantity edits in an unfiltered picker row once the text has changed. A positive
 * quantity updates the line amount from the row's owner price and stores the text in the product's
 * mode field, then runs the stock check. With stock checking "none", extraC is cleared. Otherwise,
 * a quantity above both extraB and the binder's minimum shows the "List" stock alert once, guarded
 * by extraC. Empty or non-positive text shows a zero amount and stores "0". SaveProductsTask later
 * reads mode as the quantity.
 */
package com.example.arcomdriver.order;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import java.io.PrintStream;

public final class ProductListQuantityWatcher implements TextWatcher {
    public final ProductRowBinder outer;
    public final EditText quantityField;
    public final int position;
    public final AppCompatTextView amountView;
    /**
     * Whole-number stock from the binder; extraB, read as 0.0 when "null", is the other bound the
     * quantity must exceed.
     */
    public final int minimum;
    public final View row;

    public ProductListQuantityWatcher(ProductRowBinder productRowBinder, EditText quantityField, int position, AppCompatTextView amountView, int minimum, View row) {
        this.outer = productRowBinder;
        this.quantityField = quantityField;
        this.position = position;
        this.amountView = amountView;
        this.minimum = minimum;
        this.row = row;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        StringBuilder stringBuilder;
        int length = editable.toString().length();
        EditText editText = this.quantityField;
        if(length > 0) {
            if(androidx.emoji2.text.WidgetUtils.readDouble(editText) > 0.0) {
                double quantity = androidx.emoji2.text.WidgetUtils.readNumber(editText);
                // The amount is unformatted, e.g. quantity 3 and owner "2.5" show 7.5.
                double amount = quantity * Double.parseDouble(this.outer.outer.outer.allProducts.get(this.position).owner);
                stringBuilder = new StringBuilder();
                stringBuilder.append(Activity_OrdersHistory.currencySymbol);
                stringBuilder.append(amount);
                this.amountView.setText(stringBuilder.toString());
                // mode is stored before the stock check, so a quantity that triggers a warning is
                // still kept.
                this.outer.outer.outer.allProducts.get(this.position).mode = editText.getText().toString();
                if (this.outer.outer.outer.stockCheckMode.equals("none")) {
                    this.outer.outer.outer.allProducts.get(this.position).extraC = "false";
                    return;
                }

                // extraB of "null" counts as 0.0; any other value must parse as a number.
                if (Double.parseDouble(this.outer.outer.outer.allProducts.get(this.position).extraB.equals("null") ? "0.0" : this.outer.outer.outer.allProducts.get(this.position).extraB) < androidx.emoji2.text.WidgetUtils.readDouble(editText)) {
                    if (String.valueOf(this.minimum).length() != 0) {
                        double limit = Double.parseDouble(String.valueOf(this.minimum));
                        if (limit < androidx.emoji2.text.WidgetUtils.readDouble(editText)) {
                            // The current flag is logged before the decision, whether or not an
                            // alert follows.
                            PrintStream out = System.out;
                            StringBuilder logBuilder = new StringBuilder();
                            logBuilder.append("getMstrPopup234---");
                            logBuilder.append(this.outer.outer.outer.allProducts.get(this.position).extraC);
                            out.println(logBuilder.toString());
                            // Example: extraB "2", minimum 2 and quantity 3 with extraC "true"
                            // show the alert with "2.0" and set the flag to "false", so typing 4
                            // next logs "false" and shows nothing.
                            if (this.outer.outer.outer.allProducts.get(this.position).extraC.equals("true")) {
                                this.outer.outer.outer.allProducts.get(this.position).extraC = "false";
                                this.outer.outer.outer.showStockAlert(this.position, this.row, String.valueOf(limit), "List");
                                return;
                            }
                        }
                        return;
                    }
                }

                return;
            }
        }

        // Reached for empty text or a quantity not above zero.
        stringBuilder = new StringBuilder();
        stringBuilder.append(Activity_OrdersHistory.currencySymbol);
        stringBuilder.append(0.0);
        this.amountView.setText(stringBuilder.toString());
        this.outer.outer.outer.allProducts.get(this.position).mode = "0";
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
