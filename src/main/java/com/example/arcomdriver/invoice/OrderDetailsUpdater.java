/*
 * Fills the owner's order summary fields from order header strings: it reformats the timestamp to
 * month/day/year and prefixes each amount, formatted by AppUtils.formatAmount, with the shared
 * currency symbol.
 */
package com.example.arcomdriver.invoice;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.sync.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class OrderDetailsUpdater implements Runnable {

    public final PaymentSummaryCallback callback;
    public final String dateTime;
    /**
     * Text shown in closeText; inside run a local str shadows this field and holds the subtotal
     * instead.
     */
    public final String str;
    public final String status;
    public final String subtotal;
    public final String discount;
    public final String tax;


    public OrderDetailsUpdater(PaymentSummaryCallback callback, String dateTime, String strclose, String status, String subtotal, String discontinueddt, String taxamount) {
        this.callback = callback;
        this.dateTime = dateTime;
        this.str = strclose;
        this.status = status;
        this.subtotal = subtotal;
        this.discount = discontinueddt;
        this.tax = taxamount;
    }

    @Override
    public final void run() {
        String originalString = dateTime;
        String str = this.subtotal;
        // The input must start with the yyyy-MM-dd'T'HH:mm:ss form; parse ignores text after the
        // seconds, but a string that does not match throws ParseException.
        SimpleDateFormat inputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = null;
        try {
            // All setText calls sit inside the try, so when the date cannot be parsed no field is
            // updated and only the stack trace is printed.
            date = inputFormatter.parse(originalString);
            SimpleDateFormat outputFormatter = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = outputFormatter.format(date);

            callback.owner.closeText.setText(this.str);
            callback.owner.statusText.setText(status);
            callback.owner.dateText.setText(formattedDate);
            // Subtotal and total both show the subtotal string; Double.valueOf throws
            // NumberFormatException, which is not caught, on a non-numeric amount.
            callback.owner.subtotalText.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(str)));
            callback.owner.discountText.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(discount)));
            callback.owner.taxText.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(tax)));
            callback.owner.totalText.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.valueOf(str)));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
