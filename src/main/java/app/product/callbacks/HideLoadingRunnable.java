/*
 * Empties the history screen's shared allProducts list and hides its emptyAnimation view.
 */
package app.product.callbacks;

import android.view.View;

import com.example.arcomdriver.products.Activity_ProductHistory;

import java.util.ArrayList;

import app.model.ProductHistoryItem;

public final class HideLoadingRunnable implements Runnable {
    public final ProductHistoryCallback holder;

    public HideLoadingRunnable(ProductHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ProductHistoryCallback holder = this.holder;
        Activity_ProductHistory activity = holder.history;

        ArrayList<ProductHistoryItem> allProducts = activity.allProducts;
        // Clearing is skipped when the list is already empty; either way the list ends up empty,
        // so rows added afterwards start from a blank list.
        if (allProducts.size() > 0) {
            allProducts.clear();
        }
        activity.emptyAnimation.setVisibility(View.GONE);
    }
}
