/*
 * Runs on the UI thread, where it puts the given adapter on the activity's productTypeSpinner and,
 * if a product type was saved, selects that type's position.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class PricingSelectionRunnable implements Runnable {
    public final UpdateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public PricingSelectionRunnable(UpdateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.productTypeSpinner.setAdapter(adapter);

        // The literal "null" marks no saved value. A value absent from productTypeIds gives indexOf
        // -1.
        if(!owner.activity.productTypeId.equals("null")){
            // The index comes from productTypeIds but is applied to the adapter, so both must list
            // entries in the same order.
            int pricingSelctedIndex = owner.activity.productTypeIds.indexOf(owner.activity.productTypeId);
            owner.activity.productTypeSpinner.setSelection(pricingSelctedIndex);
        }
    }
}
