/*
 * Sets the adapter on the location spinner on the UI thread and preselects the "Not Assigned"
 * entry.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class LocationSpinnerRunnable implements Runnable {
    public final CreateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public LocationSpinnerRunnable(CreateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.locationSpinner.setAdapter(adapter);
        // The position comes from productTypeLabels, so it matches only when the adapter lists its
        // items in that order.
        owner.activity.locationSpinner.setSelection(owner.activity.productTypeLabels.indexOf("Not Assigned"));
    }
}
