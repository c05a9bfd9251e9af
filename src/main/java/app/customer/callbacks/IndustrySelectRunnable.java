/*
 * Sorts the industry options on the UI thread, sets the adapter on the spinner and preselects the
 * activity's current industry.
 */
package app.customer.callbacks;

import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IndustrySelectRunnable implements Runnable {

    public final IndustryCallback callback;
    public final ArrayAdapter adapter;

    public IndustrySelectRunnable(IndustryCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Only the names after the placeholder are sorted, and each id follows its name, so
        // positions still line up with ids and "Select Industry" stays at index 0.
        List<String> names = new ArrayList<>(callback.activity.industryNames), ids = new ArrayList<>(callback.activity.industryIds);
        Collections.sort(callback.activity.industryNames.subList(1, names.size()));
        // Example: names [Select Industry, Retail, Auto] with ids [0, r, a] sort to [Select
        // Industry, Auto, Retail]. At i=1, Auto is found at old index 2 and takes id a; at i=2,
        // Retail is found at old index 1 and takes r.
        for (int i = 1; i < names.size(); i++) {
            int from = names.indexOf(callback.activity.industryNames.get(i));
            callback.activity.industryIds.set(i, ids.get(from));
            // Clearing the used slot in the snapshot makes a repeated name match its next copy, so
            // duplicate names keep distinct ids.
            names.set(from, null);
        }
        callback.activity.industrySpinner.setAdapter(adapter);
        System.out.println("industry---" + callback.activity.industry);
        if (!callback.activity.industry.equals("null") && !callback.activity.industry.isEmpty()) {
            callback.activity.industrySpinner.setSelection(callback.activity.industryNames.indexOf(callback.activity.industry));
        }
    }
}
