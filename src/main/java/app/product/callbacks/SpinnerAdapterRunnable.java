/*
 * Sets an adapter on the activity's spinner field from the UI thread. Unlike the group, location
 * and type versions, it does not choose a position.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class SpinnerAdapterRunnable implements Runnable {
    public final CreateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public SpinnerAdapterRunnable(CreateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.spinner.setAdapter(adapter);
    }
}
