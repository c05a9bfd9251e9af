package app.callbacks;

/**
 * Logs the product list and refreshes the adapter.
 */
public final class ProductListPrintTask implements Runnable {
    public final RouteLoadingDraftedOrdersCallback owner;

    public ProductListPrintTask(RouteLoadingDraftedOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs on the UI thread, after the owner has posted it.
        System.out.println("AllListProducts:" + owner.activity.productLines);

        // The adapter must be told about list changes, or the view keeps showing stale rows.
        owner.activity.productAdapter.notifyDataSetChanged(); // Refresh UI
    }

}
