/*
 * Runs on the UI thread, where it puts the given adapter on the activity's classSpinner and, if a
 * class was saved, selects that class's position.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class ClassSelectionRunnable implements Runnable {
    public final UpdateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public ClassSelectionRunnable(UpdateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.classSpinner.setAdapter(adapter);

        // The literal "null" marks no saved value. A value absent from classIds gives indexOf
        // -1.
        if(!owner.activity.className.equals("null")){
            // The index comes from classIds but is applied to the adapter, so both must list
            // entries in the same order.
            int classSelctedIndex = owner.activity.classIds.indexOf(owner.activity.className);
            owner.activity.classSpinner.setSelection(classSelctedIndex);
        }
    }
}
