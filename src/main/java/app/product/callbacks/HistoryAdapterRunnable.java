/*
 * Runs on the UI thread, where it sets the given adapter on the statusSpinner of the activity held
 * by a ProductHistoryOptionsCallback, without changing the selection.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class HistoryAdapterRunnable implements Runnable {
    public final ProductHistoryOptionsCallback owner;
    public final ArrayAdapter adapter;

    public HistoryAdapterRunnable(ProductHistoryOptionsCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.statusSpinner.setAdapter(adapter);
    }
}
