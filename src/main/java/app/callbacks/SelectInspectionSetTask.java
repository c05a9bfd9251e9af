/*
 * Runnable that puts the given adapter on the inspection set spinner, then selects the entry named
 * "Inspection Set 2" when the activity's name list contains it.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

/** Populates the inspection set spinner and pre-selects "Inspection Set 2". */
public final class SelectInspectionSetTask implements Runnable {
    public final RouteSodInspectionCallback owner;
    public final ArrayAdapter adapter;

    public SelectInspectionSetTask(RouteSodInspectionCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    public final void run() {
        owner.activity.inspectionSetSpinner.setAdapter(this.adapter);
        // The loop does not break on a match, so with duplicate names the last matching index is
        // selected; with no match the spinner keeps the adapter's default selection.
        for (int i = 0; i < owner.activity.inspectionSetNames.size(); i++) {
            if (owner.activity.inspectionSetNames.get(i).equals("Inspection Set 2")) {
                owner.activity.inspectionSetSpinner.setSelection(i);
            }
        }
    }
}
