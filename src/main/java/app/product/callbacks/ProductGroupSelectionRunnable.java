/*
 * Runs on the UI thread, where it puts the given adapter on the activity's brandSpinner and, if a
 * brand was saved, selects that brand's position.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class ProductGroupSelectionRunnable implements Runnable {
    public final UpdateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public ProductGroupSelectionRunnable(UpdateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.brandSpinner.setAdapter(adapter);

        // The literal "null" marks no saved value. A value absent from brandIds gives indexOf
        // -1.
        if(!owner.activity.brandId.equals("null")){
            // The index comes from brandIds but is applied to the adapter, so both must list
            // entries in the same order.
            int groupSelctedIndex = owner.activity.brandIds.indexOf(owner.activity.brandId);
            owner.activity.brandSpinner.setSelection(groupSelctedIndex);
        }
    }
}
