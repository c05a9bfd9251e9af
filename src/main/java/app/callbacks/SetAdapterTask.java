/*
 * Runnable that puts the given adapter on the inspection set spinner of the owner's activity and
 * then hides the AppUtils progress indicator, so the indicator stays visible until the spinner has
 * its data.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

import app.sync.AppUtils;

/** Sets the inspection set spinner adapter and hides the progress dialog. */
public final class SetAdapterTask implements Runnable {
    public final RouteSodInspectionCallback owner;
    public final ArrayAdapter adapter;

    public SetAdapterTask(RouteSodInspectionCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public final void run() {
        owner.activity.inspectionSetSpinner.setAdapter(this.adapter);
        AppUtils.getInstance().hideProgress();
    }
}
