package com.example.arcomdriver.customer;

import android.widget.CompoundButton;

/**
 * Shows or hides the tax section and sets taxOption to match whether the box is ticked.
 */
public final class TaxCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Activity_CreateMasterCustomer activity;

    public TaxCheckListener(Activity_CreateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Reads the checkbox rather than the argument b; inside this callback both give the same
        // state.
        activity.runOnUiThread(activity.taxCheckBox.isChecked()
                ? new ShowTaxLayoutTask(this)
                : new HideTaxLayoutTask(this));
    }
}
