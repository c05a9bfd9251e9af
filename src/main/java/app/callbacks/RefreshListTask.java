/*
 * Runnable that tells the product adapter of the drafted orders callback owner's activity that its
 * data changed, so the list redraws.
 */
package app.callbacks;

/** Refreshes the product list adapter. */
public final class RefreshListTask implements Runnable {
    public final RouteLoadingDraftedOrdersCallback owner;

    public RefreshListTask(RouteLoadingDraftedOrdersCallback owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.productAdapter.notifyDataSetChanged();
    }
}
