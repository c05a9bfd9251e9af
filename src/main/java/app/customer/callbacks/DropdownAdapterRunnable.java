/*
 * Runs on the UI thread and puts a prepared adapter into the customer type spinner of the activity
 * held by the given CustomerTypeCallback.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class DropdownAdapterRunnable implements Runnable {
    public final CustomerTypeCallback owner;
    public final ArrayAdapter<String> dataAdapter;

    public DropdownAdapterRunnable(CustomerTypeCallback owner, ArrayAdapter<String> dataAdapter) {
        this.owner = owner;
        this.dataAdapter = dataAdapter;
    }

    @Override
    public void run() {
        owner.activity.customerTypeSpinner.setAdapter(dataAdapter);
    }
}
