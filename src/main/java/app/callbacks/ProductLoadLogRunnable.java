/*
 * Tells the product adapter of the RouteLoadingDraftedOrdersCallback's activity that its data
 * changed, so the list redraws, then prints that activity's loadMode to standard output.
 */
package app.callbacks;

public final class ProductLoadLogRunnable implements Runnable {
    public final RouteLoadingDraftedOrdersCallback callback;

    public ProductLoadLogRunnable(RouteLoadingDraftedOrdersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        RouteLoadingDraftedOrdersCallback callback = this.callback;
        callback.activity.productAdapter.notifyDataSetChanged();
        System.out.println("Onthread:" + callback.activity.loadMode);
    }
}
