/*
 * When run, gives the reason spinner of the row at callback.position the loaded adapter,
 * preselects the entry whose option id matches that row's reasonId, and then installs a
 * ReasonSelectionListener for that position.
 */
package app.adapter;

import android.widget.ArrayAdapter;

/**
 * Puts the loaded return reasons into one row's spinner, on the row's current reason, and listens
 * for the user's choice.
 */
public final class AddStopPlanningSuccessRunnable implements Runnable {
    public final ReasonLoadCallback callback;
    public final ArrayAdapter adapter;

    public AddStopPlanningSuccessRunnable(ReasonLoadCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        SalesReturnItemsAdapter owner = callback.owner;
        // The list may have shrunk between posting and running, so a stale position is dropped
        // instead of throwing.
        if (callback.position >= owner.items.size()) {
            return;
        }
        int selected = owner.optionIds.indexOf(owner.items.get(callback.position).reasonId);
        // The listener is detached first so that setAdapter and setSelection do not report the
        // preselection as a user choice.
        callback.spinnerHolder.reasonSpinner.setOnItemSelectedListener(null);
        callback.spinnerHolder.reasonSpinner.setAdapter(adapter);
        // indexOf gives -1 when reasonId is not in optionIds, so Math.max falls back to entry 0.
        // Passing false skips the selection animation.
        callback.spinnerHolder.reasonSpinner.setSelection(Math.max(0, selected), false);
        callback.spinnerHolder.reasonSpinner.setOnItemSelectedListener(new ReasonSelectionListener(owner, callback.position));
    }
}
