/*
 * Reflects a chosen term: it logs the id, name and percent to standard output. It then either
 * shows the formatted percent in black and refreshes the totals, or shows a hint-coloured
 * placeholder.
 */
package com.example.arcomdriver.order;

import com.bmobile.order.R;

import androidx.emoji2.text.WidgetUtils;
import app.sync.AppUtils;

// Updates the terms percent UI on the main thread
public final class TermsSelectedRunnable implements Runnable {

    public final TermsSelectedListener listener;
    public final String                termsName;
    public final String                termsPercent;

    public TermsSelectedRunnable(TermsSelectedListener listener, String termsName, String termsPercent) {
        this.listener     = listener;
        this.termsName    = termsName;
        this.termsPercent = termsPercent;
    }

    @Override
    public final void run() {
        WidgetUtils.printAppended(new StringBuilder("TermsCodeID----"), listener.activity.termsCodeId, System.out);
        WidgetUtils.printAppended(new StringBuilder("TermsCodeName---"), termsName, System.out);
        WidgetUtils.printAppended(new StringBuilder("TermsCodePercent---"), termsPercent, System.out);

        // Any id other than this fixed one takes the first path; that id shows the placeholder and
        // leaves termsPercentValue and the totals as they were.
        if (!listener.activity.termsCodeId.equals("00000000-0000-0000-0000-000000000000")) {
            // termsPercent must parse as a double, or parseDouble throws NumberFormatException.
            listener.activity.termsPercentView.setText(AppUtils.formatAmount(Double.parseDouble(termsPercent)) + "%");
            listener.activity.termsPercentView.setTextColor(listener.activity.getResources().getColor(R.color.colorBlack));
            // termsPercentValue keeps the formatted text and is set before updateTotals runs.
            listener.activity.termsPercentValue = AppUtils.formatAmount(Double.parseDouble(termsPercent));
            listener.activity.updateTotals();
        } else {
            listener.activity.termsPercentView.setText("(%) 0.00");
            listener.activity.termsPercentView.setTextColor(listener.activity.getResources().getColor(R.color.ColorHint));
        }
    }
}
