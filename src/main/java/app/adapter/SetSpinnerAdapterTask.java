/*
 * Runs on the UI thread to give a warehouse row's spinner the adapter built by
 * LocationTypeCallback and to preselect the row's current location type.
 */
package app.adapter;

import android.widget.ArrayAdapter;

public final class SetSpinnerAdapterTask implements Runnable {

    public final LocationTypeCallback holder;
    public final ArrayAdapter adapter;


    public SetSpinnerAdapterTask(LocationTypeCallback callback, ArrayAdapter adapter) {
        this.holder = callback;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        holder.holder.locationTypeSpinner.setAdapter(adapter);
        // Looks the type up by display name in the shared locations list; indexOf gives -1 when it
        // is absent.
        holder.holder.locationTypeSpinner.setSelection(holder.owner.locations.indexOf(holder.owner.items.get(holder.index).locationType));
    }
}
