/*
 * UI-thread task that sets the adapter from MasterTermsCallback on the activity's net-terms
 * spinner and leaves the selection as the adapter gives it.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

public final class SetPlainAdapterTask implements Runnable {
    public final MasterTermsCallback callback;
    public final ArrayAdapter adapter;

    public SetPlainAdapterTask(MasterTermsCallback owner, ArrayAdapter adapter) {
        this.callback = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.callback.activity.netTermsSpinner.setAdapter(this.adapter);
    }
}
