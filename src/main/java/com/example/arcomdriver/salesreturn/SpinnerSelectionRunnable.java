/*
 * Applies a tax choice on the UI thread and logs the chosen id, name and percent. For a real tax
 * id it shows and stores the percent and recomputes totals. For tax id "0" it shows a greyed
 * placeholder instead.
 */
package com.example.arcomdriver.salesreturn;

import com.bmobile.order.R;

import app.sync.AppUtils;

public final class SpinnerSelectionRunnable implements Runnable {
    public final ItemSelectedListener listener;
    public final String termsName, termsPercent;

    public SpinnerSelectionRunnable(ItemSelectedListener listener, String termsName, String termsPercent) {
        this.listener = listener;
        this.termsName = termsName;
        this.termsPercent = termsPercent;
    }

    @Override public final void run() {
        System.out.println("TermsCodeID----" + listener.activity.taxId);
        System.out.println("TermsCodeName---" + termsName);
        System.out.println("TermsCodePercent---" + termsPercent);

        if (!listener.activity.taxId.equals("0")) {
            // termsPercent must parse as a double. The same formatted text is shown with a "%"
            // sign and stored in taxPercentage.
            listener.activity.taxPercentageView.setText(AppUtils.formatAmount(Double.parseDouble(termsPercent)) + "%");
            listener.activity.taxPercentageView.setTextColor(listener.activity.getResources().getColor(R.color.colorBlack));
            listener.activity.taxPercentage = AppUtils.formatAmount(Double.parseDouble(termsPercent));
            listener.activity.updateTotals();
        } else {
            // For id "0", taxPercentage and the totals are left as they were; only the label and
            // its colour change.
            listener.activity.taxPercentageView.setText("(%) 0.00");
            listener.activity.taxPercentageView.setTextColor(listener.activity.getResources().getColor(R.color.ColorHint));
        }
    }
}
