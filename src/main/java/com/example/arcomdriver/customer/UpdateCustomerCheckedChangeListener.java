/*
 * Watches a check box on the update-customer screen and shows or hides its tax section.
 */
package com.example.arcomdriver.customer;

import android.widget.CompoundButton;

public final class UpdateCustomerCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        public final Activity_UpdateMasterCustomer customer;

        public UpdateCustomerCheckedChangeListener(Activity_UpdateMasterCustomer activity) {
            customer = activity;
        }

        @Override
        public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The state is read from taxCheckBox, not from isChecked, so this follows the
            // activity's tax box whichever button it is attached to.
            customer.runOnUiThread(customer.taxCheckBox.isChecked() ? new ShowProgressBarTask(this) : new HideProgressBarTask(this));
        }
    }
