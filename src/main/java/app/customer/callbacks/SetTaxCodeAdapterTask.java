/*
 * UI-thread task that puts the tax-code adapter, built by TaxCodeLoadCallback for an empty reply,
 * on the quick-create screen's tax-code spinner.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class SetTaxCodeAdapterTask implements Runnable {
    public final TaxCodeLoadCallback callback;
    public final ArrayAdapter adapter;

    public SetTaxCodeAdapterTask(TaxCodeLoadCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.callback.activity.taxCodeSpinner.setAdapter(this.adapter);
    }
}
