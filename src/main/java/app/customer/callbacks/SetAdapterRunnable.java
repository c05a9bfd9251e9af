/*
 * Attaches the spinner adapter built in OptionsResponseCallback to the history screen's
 * statusSpinner, running on the UI thread because the callback itself does not.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class SetAdapterRunnable implements Runnable {
    public final OptionsResponseCallback holder;
    public final ArrayAdapter adapter;

    public SetAdapterRunnable(OptionsResponseCallback holder, ArrayAdapter arrayAdapter) {
        this.holder = holder;
        this.adapter = arrayAdapter;
    }

    @Override
    public final void run() {
        this.holder.history.statusSpinner.setAdapter(this.adapter);
    }
}
