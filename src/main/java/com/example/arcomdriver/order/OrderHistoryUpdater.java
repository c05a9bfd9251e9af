/*
 * Fills the payment callback fragment's order summary views with a formatted date, currency
 * amounts and a status when run on the UI thread. Each amount is parsed from text, formatted by
 * AppUtils.formatAmount and prefixed with Activity_OrdersHistory.currencySymbol.
 */
package com.example.arcomdriver.order;

import app.sync.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class OrderHistoryUpdater implements Runnable {

    public final PaymentCallback holder;

    public final String dateText;

    public final String customerName;

    public final String price;

    public final String tax;

    public final String total;

    public final String status;

    public OrderHistoryUpdater(PaymentCallback holder, String dateText, String customerName, String price, String tax, String total, String status) {
        this.holder = holder;
        this.dateText = dateText;
        this.customerName = customerName;
        this.price = price;
        this.tax = tax;
        this.total = total;
        this.status = status;
    }

    @Override
    public void run() {
        SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        try {
            // The date is parsed before any view is written, so a ParseException leaves all the
            // summary views untouched and only prints the trace.
            Date date = parser.parse(dateText);
            SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy");
            String formattedDate = formatter.format(date);

            holder.fragment.customerNameText.setText(customerName);

            holder.fragment.orderDateText.setText(formattedDate);

            String priceFormatted = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(price));
            holder.fragment.priceText.setText(priceFormatted);

            String taxFormatted = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(tax));
            holder.fragment.taxText.setText(taxFormatted);

            String totalFormatted = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(total));
            holder.fragment.totalText.setText(totalFormatted);

            // amountText repeats the price, formatted the same way as priceText.
            String priceReFormatted = Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(price));
            holder.fragment.amountText.setText(priceReFormatted);

            // A status that is empty or the text "null" shows "N/A" instead.
            if (status.isEmpty() || status.equals("null")) {
                holder.fragment.statusText.setText("N/A");
            } else {
                holder.fragment.statusText.setText(status);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
