/*
 * Handles the same-address checkbox, posting CopyAddressRunnable when it is checked and
 * ClearAddressRunnable when it is not; it reads the state from the activity's checkbox rather than
 * from the callback arguments.
 */
package com.example.arcomdriver.customer;

import android.widget.CompoundButton;

public final class SameAddressListener
        implements CompoundButton.OnCheckedChangeListener {
    public final Activity_CreateQuickCustomer activity;

    public SameAddressListener(Activity_CreateQuickCustomer activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton ignoredButton, boolean ignoredIsChecked) {
        activity.runOnUiThread(activity.sameAddressCheck.isChecked() ? new CopyAddressRunnable(this) : new ClearAddressRunnable(this));
    }
}
