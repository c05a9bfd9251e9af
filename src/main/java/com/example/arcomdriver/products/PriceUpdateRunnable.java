/*
 * Shows the average cost and price for the chosen date range on the UI thread and derives their
 * profit and margin. It writes avgProfit and avgMargin on the activity and fills three text views
 * of the calculator dialog.
 */
package com.example.arcomdriver.products;

import app.sync.AppUtils;

import java.util.Locale;

public final class PriceUpdateRunnable implements Runnable {

    public final PriceCalculatorDialog.PriceLoadCallback owner;
    public final double cost;
    public final double price;

    public PriceUpdateRunnable(PriceCalculatorDialog.PriceLoadCallback owner, double cost, double price) {
        this.owner = owner;
        this.cost = cost;
        this.price = price;
    }

    @Override
    public final void run() {
        PriceCalculatorDialog.PriceLoadCallback owner = this.owner;
        // Both are reset first, so when either amount is zero they stay 0 rather than keeping an
        // older range's values.
        owner.dialog.updateProduct.avgProfit = 0.0d;
        owner.dialog.updateProduct.avgMargin = 0.0d;
        // Rounded to two decimals before the maths, so profit and margin match the amounts shown.
        // String.format uses Locale.US, so the decimal separator is always a dot for
        // parseDouble.
        String cost = String.format(Locale.US, "%.2f", this.cost);
        owner.dialog.avgCostView.setText("$" + cost);
        String price = String.format(Locale.US, "%.2f", this.price);
        owner.dialog.avgPriceView.setText("$" + price);

        // Example: cost 80.004 rounds to "80.00" and price 100 to "100.00", giving profit 20.00
        // and margin 20 / 100 * 100 = 20.00%.
        if (Double.parseDouble(cost) > 0.0 && Double.parseDouble(price) > 0.0) {
            owner.dialog.updateProduct.avgProfit = Double.parseDouble(price) - Double.parseDouble(cost);
            double d = owner.dialog.updateProduct.avgProfit / Double.parseDouble(price);
            owner.dialog.updateProduct.avgMargin = d * 100.0d;
            owner.dialog.avgPricePercentView.setText("Margin : " + AppUtils.formatAmount(owner.dialog.updateProduct.avgMargin) + "%" + " " + "|" + " " + "Profit : $" + AppUtils.formatAmount(owner.dialog.updateProduct.avgProfit));
        } else {
            owner.dialog.avgPricePercentView.setText("Margin : 0.00%" + " " + "|" + " " + "Profit :" + " " + "$0.00");
        }
    }
}
