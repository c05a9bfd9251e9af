package com.example.arcomdriver.customer;

import android.widget.CompoundButton;

/**
 * Shows or hides the tax details and sets taxMode to match the checkbox.
 */
public final class TaxCheckListener
        implements CompoundButton.OnCheckedChangeListener {
    public final Activity_CreateQuickCustomer activity;

    public TaxCheckListener(Activity_CreateQuickCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton ignoredButton, boolean ignoredIsChecked) {
        // The checkbox is read again, so the state at run time decides.
        activity.runOnUiThread(activity.taxCheck.isChecked() ? new EnableTaxRunnable(this) : new DisableTaxRunnable(this));
    }
}
