/*
 * Applies the tax code picked in the spinner to the create screen. A real code shows its percent,
 * stores it in taxPercent and recomputes totals; the placeholder entry shows a hint-coloured zero
 * instead.
 */
package com.example.arcomdriver.salesreturn;

import androidx.emoji2.text.WidgetUtils;

import app.sync.AppUtils;

import com.bmobile.order.R;

public final class TaxCodeRunnable implements Runnable {

    public final TaxCodeSelectedListener owner;
    public final String codeName;
    public final String percent;

    public TaxCodeRunnable(TaxCodeSelectedListener owner, String codeName, String percent) {
        this.owner = owner;
        this.codeName = codeName;
        this.percent = percent;
    }

    @Override
    public final void run() {
        Activity_CreateSalesReturn activity = owner.activity;

        WidgetUtils.printAppended(new StringBuilder("TermsCodeID----"), activity.taxCodeId, System.out);
        WidgetUtils.printAppended(new StringBuilder("TermsCodeName---"), codeName, System.out);
        System.out.println("TermsCodePercent---" + percent);
        // "Choose tax code" is the placeholder entry.
        if (!codeName.equals("Choose tax code")) {
            // percent must parse as a number; for example "5" is shown as formatAmount(5.0)
            // followed by "%".
            activity.taxPercentView.setText(AppUtils.formatAmount(Double.parseDouble(percent)) + "%");
            activity.taxPercentView.setTextColor(activity.getResources().getColor(R.color.colorBlack));
            // taxPercent holds the formatted string, not a number.
            activity.taxPercent = AppUtils.formatAmount(Double.parseDouble(percent));
            activity.calculateTotals();
        } else {
            // The placeholder leaves taxPercent and the totals as they were.
            activity.taxPercentView.setText("(%) 0.00");
            activity.taxPercentView.setTextColor(activity.getResources().getColor(R.color.ColorHint));
        }
    }
}
