/*
 * Runs on the UI thread, posted by ProductGroupsCallback, to set the product-group adapter on the
 * activity's productGroupSpinner.
 */
package app.product.callbacks;

import android.widget.ArrayAdapter;

public final class ProductGroupSpinnerRunnable implements Runnable {
    public final ProductGroupsCallback owner;
    public final ArrayAdapter adapter;

    public ProductGroupSpinnerRunnable(ProductGroupsCallback owner, ArrayAdapter adapter) {
        this.owner = owner;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        owner.activity.productGroupSpinner.setAdapter(adapter);
    }
}
