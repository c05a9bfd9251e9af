/*
 * Installs the given adapter on the inspection activity's question spinner, then selects the entry
 * titled "Inspection Set 2". The search runs over questionTitles, so that list must line up with
 * the adapter's items.
 */
package app.callbacks;

import android.widget.ArrayAdapter;

public final class SelectInspectionSetRunnable implements Runnable {

    public final InspectionResponseCallback owner;
    public final ArrayAdapter adapter;

    public SelectInspectionSetRunnable(InspectionResponseCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        InspectionResponseCallback o = this.owner;
        o.activity.questionSpinner.setAdapter(this.adapter);
        // Every index is checked, so if the title appears twice the later index is the one left
        // selected. If it is absent, the spinner keeps its default selection.
        for (int i = 0; i < o.activity.questionTitles.size(); i++) {
            if (o.activity.questionTitles.get(i).equals("Inspection Set 2")) {
                o.activity.questionSpinner.setSelection(i);
            }
        }
    }

}
