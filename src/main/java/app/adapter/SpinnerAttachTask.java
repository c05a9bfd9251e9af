/*
 * On the UI thread, attaches the reason adapter to the row's spinner and selects the option whose
 * id equals the row item's reasonId.
 */
package app.adapter;

import android.widget.ArrayAdapter;

public final class SpinnerAttachTask implements Runnable {

    public final ReasonsCallback owner;
    public final ArrayAdapter adapter;

    public SpinnerAttachTask(ReasonsCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        owner.holder.reasonSpinner.setAdapter(adapter);

        if (owner.loader.items.size() > 0) {
            // indexOf returns -1 when no option id matches.
            owner.holder.reasonSpinner.setSelection(owner.loader.optionIds.indexOf(owner.loader.items.get(owner.position).reasonId));
        }

    }
}
