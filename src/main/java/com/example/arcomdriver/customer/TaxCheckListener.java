/*
 * Serves both customer screens: each constructor sets one activity field and leaves the other
 * null, and the check handler posts the matching show or hide task to that screen's UI thread.
 */
package com.example.arcomdriver.customer;

import android.widget.CompoundButton;

/**
 * Shows or hides the tax section and sets taxOption (taxMode on the quick screen) to match whether
 * the box is ticked.
 */
public final class TaxCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_CreateMasterCustomer activity;
    public final Activity_CreateQuickCustomer quickActivity;

    public TaxCheckListener(Activity_CreateMasterCustomer activity) {
        this.activity = activity;
        this.quickActivity = null;
    }

    public TaxCheckListener(Activity_CreateQuickCustomer activity) {
        this.activity = null;
        this.quickActivity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // The quick screen is handled first; the master path runs when quickActivity is null. Both
        // paths read the box's state again instead of using b, which gives the same new checked
        // state.
        if (quickActivity != null) {
            quickActivity.runOnUiThread(quickActivity.taxCheck.isChecked() ? new EnableTaxRunnable(this) : new DisableTaxRunnable(this));
            return;
        }
        activity.runOnUiThread(activity.taxCheckBox.isChecked()
                ? new ShowTaxLayoutTask(this)
                : new HideTaxLayoutTask(this));
    }
}
