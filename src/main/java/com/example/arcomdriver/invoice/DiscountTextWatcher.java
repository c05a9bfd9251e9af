/*
 * Recomputes the discount amount and the grand total whenever the discount percent field changes,
 * for either the create-invoice or the generate-invoice screen. Which screen field is set depends
 * on the constructor, and onTextChanged routes to onGenerateTextChanged when the generate-invoice
 * screen is set. On the create-invoice path, non-empty input with a positive items total sets
 * discountTotal and grandTotal and shows both. Empty input resets discountTotal to 0 and
 * recomputes the grand total. Non-empty input with no positive items total only shows a zero
 * discount.
 */
package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class DiscountTextWatcher implements TextWatcher {
    /**
     * The create-invoice screen whose fields this watcher reads and writes; null when built for
     * the generate-invoice screen.
     */
    public final Activity_CreateInvoice  invoice;
    /** The generate-invoice screen, when the watcher serves that screen instead. */
    public final Activity_GenerateInvoice activity;

    public DiscountTextWatcher(Activity_CreateInvoice  invoice) {
        this.invoice = invoice;
        this.activity = null;
    }

    public DiscountTextWatcher(Activity_GenerateInvoice activity) {
        this.invoice = null;
        this.activity = activity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Returning here keeps the create-invoice code from dereferencing the null invoice field.
        if (activity != null) {
            onGenerateTextChanged(s);
            return;
        }
        if (!TextUtils.isEmpty(s)) {
            // The negated test also catches a NaN total. In that case, as with a zero or negative
            // total, only the display is zeroed, and discountTotal and grandTotal keep their
            // previous values.
            if (!(invoice.itemsTotal > 0.0D)) {
                AppCompatTextView discountView = invoice.discountView;
                StringBuilder builder = new StringBuilder();
                builder.append(Activity_OrdersHistory.currencySymbol);
                builder.append("0.00");
                discountView.setText(builder.toString());
                return;
            }

            // Text watcher callbacks arrive on the UI thread, where runOnUiThread runs the task at
            // once rather than queueing it.
            invoice.runOnUiThread(new Runnable() {
                public final void run() {
                    // Keeps the raw input text alongside the computed amount.
                    invoice.discountText = invoice.discountInput.getText().toString();
                    double subTotal = invoice.itemsTotal;
                    // Input is a percent, e.g. 10 on a subtotal of 250 gives a discount of 25;
                    // text that is not a number, such as a lone "." or "-", counts as 0.
                    double percent = InvoiceFormActivity.number(invoice.discountInput.getText().toString());
                    double percentBase = 100.0;
                    invoice.discountTotal = subTotal * percent / percentBase;
                    StringBuilder builder = new StringBuilder();
                    builder.append(Activity_OrdersHistory.currencySymbol);
                    ScreenUtils.setAmountText(invoice.discountTotal, builder, invoice.discountView );
                    // Grand total adds tax, the additional amount and shipping and subtracts discount
                    // and deduction; the same formula is repeated in the empty-input branch and
                    // must stay in step.
                    invoice.grandTotal = invoice.itemsTotal + invoice.taxTotal + invoice.subtotalAmount - invoice.discountTotal - invoice.lineDiscount + invoice.chargeAmount;
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(Activity_OrdersHistory.currencySymbol);
                    ScreenUtils.setAmountText(invoice.grandTotal, totalBuilder, invoice.grandTotalView );
                }
            });
        } else {
            invoice.discountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            invoice.runOnUiThread(new Runnable() {
                public final void run() {
                        // With the discount at 0 the formula keeps every other term. For example,
                        // items 100 and tax 8, with the other terms 0, gives a grand total of 108.
                        invoice.discountTotal =0;
                        invoice.grandTotal = invoice.itemsTotal + invoice.taxTotal + invoice.subtotalAmount - invoice.discountTotal - invoice.lineDiscount + invoice.chargeAmount;
                    StringBuilder builder = new StringBuilder();
                    builder.append(Activity_OrdersHistory.currencySymbol);
                    ScreenUtils.setAmountText(invoice.grandTotal, builder, invoice.grandTotalView );
                }
            });
        }

    }

    /**
     * Keeps the discount display and grand total of the generate-invoice screen in step with the
     * discount percent input.
     */
    public final void onGenerateTextChanged(CharSequence charSequence) {
        boolean empty = TextUtils.isEmpty(charSequence);

        Runnable command;
        if (!empty) {
            // Mirrors the create-invoice guard, using the screen's subTotal instead of itemsTotal.
            if (!(activity.subTotal > 0.0)) {
                AppCompatTextView discountTextView = activity.discountText;
                WidgetUtils.setJoinedText(new StringBuilder(), Activity_OrdersHistory.currencySymbol, "0.00", discountTextView);
                return;
            }
            // Only the task is chosen here; nothing is recomputed until it runs.
            command = new DiscountUpdateTask(this);
        } else {
            // The zero discount is shown right away, before the reset task runs.
            AppCompatTextView discountTextView = activity.discountText;
            StringBuilder amountBuilder = new StringBuilder();
            amountBuilder.append(Activity_OrdersHistory.currencySymbol);
            amountBuilder.append("0.00");
            discountTextView.setText(amountBuilder.toString());
            command = new DiscountResetTask(this);
        }

        // Reached by both the non-empty path with a positive subtotal and the empty path; the
        // early return above skips it.
        activity.runOnUiThread(command);
    }

    public final void afterTextChanged(Editable s) {
    }
}
