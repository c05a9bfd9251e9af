/*
 * Tells the history screen's adapter that its data changed, then closes the loading dialog if one
 * exists and is showing.
 */
package app.product.callbacks;

import com.example.arcomdriver.products.Activity_ProductHistory;

public final class ClearDialogRunnable implements Runnable {
    public final ProductHistoryCallback holder;

    public ClearDialogRunnable(ProductHistoryCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        ProductHistoryCallback holder = this.holder;
        Activity_ProductHistory activity = holder.history;
        activity.productAdapter.notifyDataSetChanged();
        // The dialog may be null or already closed, so both are checked before dismiss is called.
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }
}
