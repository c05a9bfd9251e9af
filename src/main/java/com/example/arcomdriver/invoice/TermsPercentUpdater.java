/*
 * Applies a chosen payment term's percentage to the invoice. It prints the term id, name and
 * percent to standard output and shows the percent, formatted by AppUtils.formatAmount with "%"
 * appended, in termsPercentText. It then stores the same formatted text in termsPercent and
 * recalculates the totals. It runs after TermsSelectedListener has already set termsCodeId.
 */
package com.example.arcomdriver.invoice;

import androidx.emoji2.text.WidgetUtils;

import java.io.PrintStream;

import app.sync.AppUtils;

public final class TermsPercentUpdater implements Runnable {

    public final TermsSelectedListener termsListener;
    public final String name;
    public final String percent;

    public TermsPercentUpdater(TermsSelectedListener termsListener, String name, String percent) {
        this.termsListener = termsListener;
        this.name = name;
        this.percent = percent;
    }

    @Override
    public final void run() {
        PrintStream printStream = System.out;
        StringBuilder builder = new StringBuilder("TermsCodeID----");
        TermsSelectedListener listener = this.termsListener;
        // Logs the id TermsSelectedListener stored just before posting this task.
        WidgetUtils.printAppended(builder, listener.activity.termsCodeId, printStream);

        printStream = System.out;
        WidgetUtils.printAppended(new StringBuilder("TermsCodeName---"), name, printStream);

        printStream = System.out;
        WidgetUtils.printAppended(new StringBuilder("TermsCodePercent---"), percent, printStream);

        // The percent text must be numeric, or this throws NumberFormatException before any field
        // changes.
        double percentage = Double.parseDouble(percent);
        listener.activity.termsPercentText.setText(AppUtils.formatAmount(percentage) + "%");
        // Kept as formatted text rather than a number, the same text shown in the label without
        // "%".
        listener.activity.termsPercent = AppUtils.formatAmount(Double.parseDouble(percent));
        listener.activity.calculateTotals();
    }
}
