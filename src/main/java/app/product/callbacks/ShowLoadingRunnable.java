/*
 * Shows the history screen's emptyAnimation view and closes the loading dialog if one exists and
 * is showing.
 */
package app.product.callbacks;

import android.view.View;

import com.example.arcomdriver.products.Activity_ProductHistory;

public final class ShowLoadingRunnable implements Runnable {
    public final ProductHistoryCallback holder;

    public ShowLoadingRunnable(ProductHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ProductHistoryCallback holder = this.holder;
        Activity_ProductHistory activity = holder.history;
        activity.emptyAnimation.setVisibility(View.VISIBLE);

        // The null check lets this run even when no dialog was ever created.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
