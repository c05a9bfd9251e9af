/*
 * Applies a chosen tax percentage: it writes the value into taxInput, parses it as a double, and
 * then calls refreshTotals on the invoice screen.
 */
package com.example.arcomdriver.route;

import app.sync.AppUtils;

public final class TaxCodeUpdateTask implements Runnable {
    public final TaxCodeSelectListener listener;
    public final String code;
    public final String percent;

    public TaxCodeUpdateTask(TaxCodeSelectListener listener, String code, String percent) {
        this.listener = listener;
        this.code = code;
        this.percent = percent;
    }

    @Override
    public final void run() {
        System.out.println("TermsCodeID----" + listener.loadTask.owner.route.orderTermsText);
        System.out.println("TermsCodeName---" + code);
        System.out.println("TermsCodePercent---" + percent);
        listener.loadTask.owner.route.taxInput.setText(String.valueOf(percent));
        Activity_CreateInvoiceRoute ref = listener.loadTask.owner.route;
        // A percentage that is not a number throws NumberFormatException here, after taxInput is
        // already updated and before totals are refreshed.
        double tax = Double.parseDouble(percent);
        AppUtils.formatAmount(tax);
        com.example.arcomdriver.route.Activity_CreateInvoiceRoute.refreshTotals(ref);
    }
}
