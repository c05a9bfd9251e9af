/*
 * Fills the invoice dialog of holder.task once. It shows activeDialog, puts totalText in titleView
 * and "IN_" plus invoiceNumber in totalView, and writes totalAmount into quantityEdit and
 * priceEdit. It then attaches a TextWatcher to priceEdit. On each edit, the watcher rereads both
 * fields as text and writes either their formatted difference or "0.00" into noteEdit. Each call
 * to run registers one more watcher on the same field.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import app.sync.AppUtils;

/**
 * Shows the invoice dialog with both amount fields set to totalAmount, and keeps noteEdit equal
 * to the absolute difference between the two fields as the price is edited.
 */
public final class InvoiceAmountSetup implements Runnable {
    public final OrderFetchCallback holder;
    public final String totalText;
    public final String invoiceNumber;

    public InvoiceAmountSetup(OrderFetchCallback holder, String totalText, String invoiceNumber) {
        this.holder = holder;
        this.totalText = totalText;
        this.invoiceNumber = invoiceNumber;
    }

    public final void run() {
        OrderFetchCallback holder = this.holder;
        holder.task.activity.activeDialog.show();
        holder.task.titleView.setText(totalText);
        holder.task.totalView.setText("IN_" + invoiceNumber);
        OrderFetchTask task = holder.task;
        task.quantityEdit.setText(String.valueOf(task.activity.totalAmount));
        OrderFetchTask task1 = holder.task;
        task1.priceEdit.setText(String.valueOf(task1.activity.totalAmount));

        // The watcher is added only after both fields are filled, so those two setText calls do
        // not trigger it, and noteEdit keeps whatever it held until the first edit.
        holder.task.priceEdit.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence priText, int start, int before, int count) {
                // An empty price shows the "0.0" hint and then drops through to the "0.00" write
                // at the end.
                if (TextUtils.isEmpty(priText)) {
                    InvoiceAmountSetup.this.holder.task.priceEdit.setHint("0.0");
                } else {
                    // An empty quantity returns at once, leaving noteEdit as it was.
                    if (TextUtils.isEmpty(InvoiceAmountSetup.this.holder.task.quantityEdit.getText().toString())) {
                        return;
                    }
                    // Non-numeric text in either field leaves noteEdit as it is. For quantity
                    // 100 and price 80 the difference is 20.
                    try {
                        // Equal values fall through to "0.00". Because the comparison is numeric,
                        // "100" and "100.0" count as equal.
                        if (Double.parseDouble(InvoiceAmountSetup.this.holder.task.quantityEdit.getText().toString()) != Double.parseDouble(InvoiceAmountSetup.this.holder.task.priceEdit.getText().toString())) {
                            double difference = Math.abs(Double.parseDouble(InvoiceAmountSetup.this.holder.task.quantityEdit.getText().toString()) - Double.parseDouble(InvoiceAmountSetup.this.holder.task.priceEdit.getText().toString()));
                            InvoiceAmountSetup.this.holder.task.noteEdit.setText(AppUtils.formatAmount(difference));
                            return;
                        }
                    } catch (NumberFormatException e) {
                        return;
                    }
                }
                InvoiceAmountSetup.this.holder.task.noteEdit.setText("0.00");
            }

            // Clearing the price also sets "0.00" here, after onTextChanged has already written
            // the same value.
            public final void afterTextChanged(Editable param2Editable) {
                if (param2Editable.toString().equals(""))
                    InvoiceAmountSetup.this.holder.task.noteEdit.setText("0.00");
            }
        });
    }
}
