/*
 * Runs on the UI thread to give the update-product screen's group spinner its adapter and
 * preselect the product's saved group, found by looking up productGroupId in the activity's
 * groupIds list.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

import com.example.arcomdriver.products.Activity_UpdateProduct;

public final class SavedGroupSpinnerRunnable implements Runnable {
    public final ProductGroupCallback owner;
    public final ArrayAdapter adapter;

    public SavedGroupSpinnerRunnable(ProductGroupCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        final ProductGroupCallback owner = this.owner;
        final Activity_UpdateProduct activity = owner.activity;

        // Runs on the UI thread after ProductGroupCallback has refilled groupNames and groupIds.
        activity.groupSpinner.setAdapter(adapter);
        // The literal text "null" marks no saved group; an id absent from groupIds gives index -1.
        if (!activity.productGroupId.equals("null")) {
            // indexOf uses equals, so the saved id must match a stored id exactly; the adapter
            // rows must follow groupIds order for the index to pick the right group.
            activity.groupSpinner.setSelection(activity.groupIds.indexOf(activity.productGroupId));
        }
    }
}
