/*
 * Responds to a choice in the payment terms spinner. The chosen position indexes three parallel
 * lists on the activity, holding term ids, names and percents. It stores the id at once and posts
 * TermsPercentUpdater with the matching name and percent. Clearing the selection changes nothing.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.AdapterView;

public final class TermsSelectedListener implements AdapterView.OnItemSelectedListener {

    public final Activity_GenerateInvoice activity;

    public TermsSelectedListener(Activity_GenerateInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int n, long l) {
        Activity_GenerateInvoice activity = this.activity;
        // Position n is used in all three lists, so each must have the same order as the spinner's
        // items and at least n + 1 entries.
        activity.termsCodeId = activity.termsCodeIds.get(n);
        String selectedTermName = activity.termsCodeNames.get(n);
        String percentageStr = activity.termsCodePercents.get(n);
        // The percent label and totals are updated in the posted task, after termsCodeId is
        // already set.
        activity.runOnUiThread(new TermsPercentUpdater(this, selectedTermName, percentageStr));
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
