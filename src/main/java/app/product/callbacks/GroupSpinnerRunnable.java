/*
 * Sets the adapter on the product group spinner on the UI thread and preselects the "Not Assigned"
 * entry.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class GroupSpinnerRunnable implements Runnable {
    public final CreateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public GroupSpinnerRunnable(CreateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.groupSpinner.setAdapter(adapter);
        // The position comes from classLabels, so it matches only when the adapter lists its items
        // in that order.
        owner.activity.groupSpinner.setSelection(owner.activity.classLabels.indexOf("Not Assigned"));
    }
}
