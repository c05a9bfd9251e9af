/*
 * Runs on the UI thread, where it puts the given adapter on the activity's vendorSpinner and, if a
 * vendor was saved, selects that vendor's position.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class BrandSelectionRunnable implements Runnable {
    public final UpdateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public BrandSelectionRunnable(UpdateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.vendorSpinner.setAdapter(adapter);

        // The literal "null" marks no saved value. A value absent from vendorIds gives indexOf
        // -1.
        if(!owner.activity.vendorId.equals("null")){
            // The index comes from vendorIds but is applied to the adapter, so both must list
            // entries in the same order.
            int brandSelctedIndex = owner.activity.vendorIds.indexOf(owner.activity.vendorId);
            owner.activity.vendorSpinner.setSelection(brandSelctedIndex);
        }
    }
}
