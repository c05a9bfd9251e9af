/*
 * Sets up a row's location-type spinner from the adapter reached through its
 * LocationTypesCallback. owner.owner supplies the context, the ids list shown as choices and the
 * items list, while owner supplies the row holder and index. After the adapter is set, the
 * selection is the "Warehouse" entry when the adapter holds exactly one item. Otherwise it is the
 * position in ids of the row item's warehouseId.
 */
package app.adapter;

import android.widget.ArrayAdapter;

import com.bmobile.order.R;

/**
 * Fills a row's location-type spinner. It is posted as a Runnable to update the views.
 */
public final class LocationTypeSpinnerUpdater implements Runnable {
    public final LocationTypesCallback owner;

    public LocationTypeSpinnerUpdater(LocationTypesCallback locationTypesCallback) {
        this.owner = locationTypesCallback;
    }

    @Override
    public final void run() {
        ArrayAdapter arrayAdapter = new ArrayAdapter(this.owner.owner.context, R.layout.spinner_item, this.owner.owner.ids);
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        this.owner.holder.locationTypeSpinner.setAdapter(arrayAdapter);
        // With a single item the "Warehouse" type is preselected
        if (this.owner.owner.items.size() == 1) {
            // With one item, the first "Warehouse" entry is preselected. If it is missing, indexOf
            // gives -1.
            this.owner.holder.locationTypeSpinner.setSelection(this.owner.owner.ids.indexOf("Warehouse"));
        } else {
            // Otherwise the entry matching this item's name is selected.
            this.owner.holder.locationTypeSpinner.setSelection(this.owner.owner.ids.indexOf(this.owner.owner.items.get(this.owner.index).warehouseId));
        }
    }
}
