/*
 * A task that attaches a prepared adapter to a row's reason spinner. When the owning list has
 * items, it also selects that row's saved reason, so owner.position must then be a valid index.
 */
package app.adapter;

import android.widget.ArrayAdapter;

public final class SpinnerAdapterTask implements Runnable {
    public final ReasonLoadCallback owner;
    public final ArrayAdapter adapter;

    public SpinnerAdapterTask(ReasonLoadCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }
    @Override
    public void run() {
        owner.spinnerHolder.reasonSpinner.setAdapter(adapter);
        if (owner.owner.items.size() > 0) {
            // getPosition returns -1 when the reason is not found in the adapter.
            owner.spinnerHolder.reasonSpinner.setSelection(adapter.getPosition(owner.owner.items.get(owner.position).reason));
        }
    }
}
