/*
 * Holds the callback and the adapter it built, so the posted run can later set that adapter on the
 * activity's net-terms spinner.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

/**
 * Attaches the net-terms adapter on the UI thread, since spinners must not be touched off it.
 */
public final class NetTermsAdapterRunnable implements Runnable {

    public final NetTermsCallback callback;
    public final ArrayAdapter adapter;

    public NetTermsAdapterRunnable(NetTermsCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        callback.activity.netTermsSpinner.setAdapter(adapter);
    }
}
