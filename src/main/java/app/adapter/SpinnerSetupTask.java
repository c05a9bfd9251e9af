/*
 * Fills a warehouse row's location spinner with an ArrayAdapter over the owner's types list and
 * picks its initial entry. The owner, the row holder and the row position are all reached through
 * the callback's selectionListener.
 */
package app.adapter;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

/**
 * Fills the location spinner of a warehouse row and sets its initial selection.
 */
public final class SpinnerSetupTask
        implements Runnable {
    public final LocationTypeSelectionListener.SpinnerLoadCallback callback;

    public SpinnerSetupTask(LocationTypeSelectionListener.SpinnerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LocationTypeSelectionListener.SpinnerLoadCallback load = this.callback;
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(load.selectionListener.owner.activity, R.layout.spinner_item, load.selectionListener.owner.types);

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // The adapter is set before selecting, because setSelection indexes into its entries.
        load.selectionListener.holder.locationSpinner.setAdapter(adapter);
        int index;
        // With exactly one warehouse item, the selection is selectedLocation's index in codes;
        // otherwise it is the row item's locationType looked up in types. indexOf returns -1 when
        // no entry matches, and that value is passed on unchanged.
        if (load.selectionListener.owner.items.size() == 1) {
            index = load.selectionListener.owner.codes.indexOf(load.selectionListener.owner.selectedLocation);
            load.selectionListener.holder.locationSpinner.setSelection(index);
        } else {
            index = load.selectionListener.owner.types.indexOf(load.selectionListener.owner.items.get(load.selectionListener.position).locationType);
            load.selectionListener.holder.locationSpinner.setSelection(index);
        }
    }
}
