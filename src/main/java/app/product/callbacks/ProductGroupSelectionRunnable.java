package app.product.callbacks;

import android.widget.ArrayAdapter;

/**
 * Sets the group adapter on the update screen and preselects the product's current group.
 */
public final class ProductGroupSelectionRunnable implements Runnable {
    public final UpdateProductMastersCallback owner;
    public final ArrayAdapter adapter;

    public ProductGroupSelectionRunnable(UpdateProductMastersCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.groupSpinner.setAdapter(adapter);

        // The literal "null" marks no saved value. A value absent from groupValues gives indexOf
        // -1.
        if(!owner.activity.groupValue.equals("null")){
            int groupSelctedIndex = owner.activity.groupValues.indexOf(owner.activity.groupValue);
            owner.activity.groupSpinner.setSelection(groupSelctedIndex);
        }
    }
}
