/*
 * UI-thread task that puts the customer-type adapter from CustomerTypeLoadCallback on the
 * quick-create screen's spinner, without choosing any selection.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class SetCustomerTypeAdapterTask implements Runnable {
    public final CustomerTypeLoadCallback callback;
    public final ArrayAdapter adapter;

    public SetCustomerTypeAdapterTask(CustomerTypeLoadCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.callback.activity.customerTypeSpinner.setAdapter(this.adapter);
    }
}
