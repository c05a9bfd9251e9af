package com.example.arcomdriver.invoice;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.activity.z_2;
import androidx.appcompat.widget.AppCompatTextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

/**
 * Recomputes the discount as a percentage of the subtotal on each edit and refreshes the grand
 * total.
 */
public final class DiscountTextWatcher implements TextWatcher {
    public final Activity_CreateInvoice  invoice;

    public DiscountTextWatcher(Activity_CreateInvoice  invoice) {
        this.invoice = invoice;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s)) {
            // With no positive subtotal the discount shows 0.00 but discountAmount and grandTotal
            // keep their earlier values.
            if (!(invoice.subTotal > 0.0D)) {
                AppCompatTextView discountView = invoice.discountView;
                StringBuilder builder = new StringBuilder();
                builder.append(Activity_OrdersHistory.currencySymbol);
                builder.append("0.00");
                discountView.setText(builder.toString());
                return;
            }

            invoice.runOnUiThread(new Runnable() {
                public final void run() {
                    invoice.discountText = invoice.discountInput.getText().toString();
                    double subTotal = invoice.subTotal;
                    // Input is a percent, e.g. 10 on a subtotal of 250 gives a discount of 25;
                    // text that is not a number throws here.
                    double percent = Double.parseDouble(invoice.discountInput.getText().toString());
                    double percentBase = 100.0;
                    invoice.discountAmount = subTotal * percent / percentBase;
                    StringBuilder builder = new StringBuilder();
                    builder.append(Activity_OrdersHistory.currencySymbol);
                    z_2.s(invoice.discountAmount, builder, invoice.discountView );
                    // Grand total adds addition, surcharge and adjustment and subtracts discount
                    // and deduction; the same formula is repeated in the empty-input branch and
                    // must stay in step.
                    invoice.grandTotal = invoice.subTotal + invoice.additionAmount + invoice.surchargeAmount - invoice.discountAmount - invoice.deductionAmount + invoice.adjustmentAmount;
                    StringBuilder totalBuilder = new StringBuilder();
                    totalBuilder.append(Activity_OrdersHistory.currencySymbol);
                    z_2.s(invoice.grandTotal, totalBuilder, invoice.totalView );
                }
            });
        } else {
            invoice.discountView.setText(Activity_OrdersHistory.currencySymbol + "0.00");
            invoice.runOnUiThread(new Runnable() {
                public final void run() {
                        // Clearing the field removes the discount entirely before the total is
                        // rebuilt.
                        invoice.discountAmount =0;
                        invoice.grandTotal = invoice.subTotal + invoice.additionAmount + invoice.surchargeAmount - invoice.discountAmount - invoice.deductionAmount + invoice.adjustmentAmount;
                    StringBuilder builder = new StringBuilder();
                    builder.append(Activity_OrdersHistory.currencySymbol);
                    z_2.s(invoice.grandTotal, builder, invoice.totalView );
                }
            });
        }

    }

    public final void afterTextChanged(Editable s) {
    }
}
