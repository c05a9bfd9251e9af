/*
 * UI-thread task that sets the tax-code adapter from UpdateTaxCodeCallback on the update screen's
 * spinner and then selects the customer's stored tax code.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

public final class SetTaxIdAdapterTask implements Runnable {
    public final UpdateTaxCodeCallback callback;
    public final ArrayAdapter adapter;

    public SetTaxIdAdapterTask(UpdateTaxCodeCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        UpdateTaxCodeCallback updateTaxCodeCallback = this.callback;
        updateTaxCodeCallback.activity.taxCodeSpinner.setAdapter(this.adapter);
        System.out.println("taxid---" + updateTaxCodeCallback.activity.taxCodeId);
        // The selection is skipped when taxCodeId is the text "null" or the all-zeros id.
        // Otherwise the position is taxCodeId's index in taxIds, which must line up with the
        // adapter's rows.
        if (!updateTaxCodeCallback.activity.taxCodeId.equals("null") && !updateTaxCodeCallback.activity.taxCodeId.equals("00000000-0000-0000-0000-000000000000")) {
            Activity_UpdateMasterCustomer activity_updateMasterCustomer = updateTaxCodeCallback.activity;
            activity_updateMasterCustomer.taxCodeSpinner.setSelection(activity_updateMasterCustomer.taxIds.indexOf(activity_updateMasterCustomer.taxCodeId));
        }
    }
}
