/*
 * Binds the customer-type adapter built by UpdateCustomerTypeCallback to the update screen's
 * spinner on the UI thread. It then selects the customer's current type by name.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import com.example.arcomdriver.customer.Activity_UpdateMasterCustomer;

public final class SetCustomerGroupAdapterTask implements Runnable {
    public final UpdateCustomerTypeCallback callback;
    public final ArrayAdapter adapter;

    public SetCustomerGroupAdapterTask(UpdateCustomerTypeCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        UpdateCustomerTypeCallback updateCustomerTypeCallback = this.callback;
        updateCustomerTypeCallback.activity.customerTypeSpinner.setAdapter(this.adapter);
        if (!updateCustomerTypeCallback.activity.customerTypeName.equals("null") || !updateCustomerTypeCallback.activity.customerTypeName.isEmpty()) {
            Activity_UpdateMasterCustomer activity_updateMasterCustomer = updateCustomerTypeCallback.activity;
            // The position is found in customerTypeNames, which the adapter shows in the same
            // order. For example, with names [Choose Type, A, B] and a stored type B, position 2
            // is selected.
            activity_updateMasterCustomer.customerTypeSpinner.setSelection(activity_updateMasterCustomer.customerTypeNames.indexOf(activity_updateMasterCustomer.customerTypeName));
        }
    }
}
