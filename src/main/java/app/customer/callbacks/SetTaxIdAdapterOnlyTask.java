/*
 * UI-thread task that sets the adapter from UpdateTaxCodeCallback on the tax-code spinner. Unlike
 * SetTaxIdAdapterTask, it does not restore a selected tax id.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class SetTaxIdAdapterOnlyTask implements Runnable {
    public final UpdateTaxCodeCallback callback;
    public final ArrayAdapter adapter;

    public SetTaxIdAdapterOnlyTask(UpdateTaxCodeCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.callback.activity.taxCodeSpinner.setAdapter(this.adapter);
    }
}
