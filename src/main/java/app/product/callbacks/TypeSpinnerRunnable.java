/*
 * Sets the adapter on the type spinner on the UI thread and preselects the "Not Assigned" entry.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class TypeSpinnerRunnable implements Runnable {
    public final CreateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public TypeSpinnerRunnable(CreateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.typeSpinner.setAdapter(adapter);
        // The position comes from brandLabels, so it matches only when the adapter lists its items
        // in that order.
        owner.activity.typeSpinner.setSelection(owner.activity.brandLabels.indexOf("Not Assigned"));
    }
}
