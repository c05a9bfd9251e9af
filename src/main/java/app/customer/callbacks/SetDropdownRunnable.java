/*
 * Sets a prepared adapter on the activity's tax code spinner; it is posted to the UI thread
 * because the spinner view must only be touched there.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class SetDropdownRunnable implements Runnable {

    public final TaxCodeLoadCallback callback;
    public final ArrayAdapter adapter;

    public SetDropdownRunnable(TaxCodeLoadCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        callback.activity.taxCodeSpinner.setAdapter(adapter);
    }
}
