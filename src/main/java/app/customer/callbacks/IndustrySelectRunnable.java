package app.customer.callbacks;

import android.widget.ArrayAdapter;

import java.util.Collections;

/**
 * Sorts industry names, sets the adapter and preselects the current industry.
 */
public final class IndustrySelectRunnable implements Runnable {

    public final IndustryCallback callback;
    public final ArrayAdapter adapter;

    public IndustrySelectRunnable(IndustryCallback callback, ArrayAdapter adapter) {
        this.callback = callback;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        // Sorting moves the names while industryIds keeps its original order, so positions no
        // longer line up with ids. The placeholder also sorts among them.
        Collections.sort(callback.activity.industryNames);
        callback.activity.industrySpinner.setAdapter(adapter);
        System.out.println("industry---" + callback.activity.industry);
        // Skips the literal "null" and empty values. An unknown name gives indexOf -1, which
        // setSelection does not treat as a valid position.
        if (!callback.activity.industry.equals("null") && !callback.activity.industry.isEmpty()) {
            callback.activity.industrySpinner.setSelection(callback.activity.industryNames.indexOf(callback.activity.industry));
        }
    }
}
