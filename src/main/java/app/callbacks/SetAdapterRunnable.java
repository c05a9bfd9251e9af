/*
 * Installs the given adapter on the owner inspection activity's question spinner, then hides the
 * shared AppUtils progress indicator.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

import app.sync.AppUtils;

public final class SetAdapterRunnable implements Runnable {

    public final InspectionResponseCallback owner;
    public final ArrayAdapter adapter;

    public SetAdapterRunnable(InspectionResponseCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        this.owner.activity.questionSpinner.setAdapter(this.adapter);
        // The indicator is hidden only after the spinner has its adapter.
        AppUtils.getInstance().hideProgress();
    }

}
