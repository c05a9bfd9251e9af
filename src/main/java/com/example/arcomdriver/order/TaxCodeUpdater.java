/*
 * Applies a chosen tax code on the UI thread. It logs the id, name and percent to standard output.
 * For a real code, it shows the percent formatted with a "%" sign in black, stores the formatted
 * percent as taxPercent and recomputes the totals. The placeholder path below resets these
 * instead.
 */
package com.example.arcomdriver.order;

import com.bmobile.order.R;

import java.io.PrintStream;

import app.sync.AppUtils;

public final class TaxCodeUpdater implements Runnable {
    public final TaxCodeSelectedListener outer;
    /**
     * Name and percent are captured when the listener fires, so the runnable does not read the
     * lists again.
     */
    public final String termsName;
    public final String termsPercent;

    public TaxCodeUpdater(TaxCodeSelectedListener listener, String termsName, String termsPercent) {
        this.outer = listener;
        this.termsName = termsName;
        this.termsPercent = termsPercent;
    }

    @Override
    public final void run() {
        PrintStream out = System.out;
        StringBuilder builder = new StringBuilder();
        builder.append("TermsCodeID----");
        builder.append(this.outer.outer.taxCodeId);
        out.println(builder.toString());
        PrintStream nameOut = System.out;
        StringBuilder nameBuilder = new StringBuilder();
        nameBuilder.append("TermsCodeName---");
        nameBuilder.append(this.termsName);
        nameOut.println(nameBuilder.toString());
        PrintStream percentOut = System.out;
        StringBuilder percentBuilder = new StringBuilder();
        percentBuilder.append("TermsCodePercent---");
        percentBuilder.append(this.termsPercent);
        percentOut.println(percentBuilder.toString());
        // "Choose tax code" is the placeholder entry; choosing it greys the field, clears the
        // stored tax percentage and recomputes the totals.
        if(!this.termsName.equals("Choose tax code")) {
            // The percent must parse as a number, e.g. "7.5" is shown as formatAmount(7.5)
            // followed by "%".
            this.outer.outer.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(this.termsPercent)) + "%");
            this.outer.outer.taxPercentView.setTextColor(this.outer.outer.getResources().getColor(R.color.colorBlack));
            // taxPercent is stored as the formatted string, not the raw list text, and
            // calculateTotals runs afterwards.
            this.outer.outer.taxPercent = AppUtils.formatAmount(Double.parseDouble(this.termsPercent));
            this.outer.outer.calculateTotals();
            return;
        }
        this.outer.outer.taxPercentView.setText("(%) 0.00");
        this.outer.outer.taxPercentView.setTextColor(this.outer.outer.getResources().getColor(R.color.ColorHint));
        // The placeholder stores the formatted zero, so the totals are recomputed without tax.
        this.outer.outer.taxPercent = AppUtils.formatAmount(0.0);
        this.outer.outer.calculateTotals();
    }
}
