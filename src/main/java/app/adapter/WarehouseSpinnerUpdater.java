/*
 * Runs on the main thread to put a freshly built warehouse adapter into one row's location spinner
 * and select that row's saved delivery option.
 */
package app.adapter;

import android.widget.ArrayAdapter;

public final class WarehouseSpinnerUpdater implements Runnable {
    public final WarehouseSelectionListener.SpinnerHolder spinnerHolder;
    public final ArrayAdapter adapter;

    public WarehouseSpinnerUpdater(WarehouseSelectionListener.SpinnerHolder spinnerHolder, ArrayAdapter adapter) {
        this.spinnerHolder = spinnerHolder;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.spinnerHolder.listener.holder.locationSpinner.setAdapter(this.adapter);
        // The index is found in the owner's shared deliveryOptions as it stands when this runs,
        // not in the adapter's copy, using the saved option of the listener's row.
        this.spinnerHolder.listener.holder.locationSpinner.setSelection(
                this.spinnerHolder.listener.owner.deliveryOptions.indexOf(
                        this.spinnerHolder.listener.owner.items.get(this.spinnerHolder.listener.position).deliveryOption));
    }
}
