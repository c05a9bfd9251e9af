package app.callbacks;

/**
 * Redraws the order list; posted to the UI thread.
 */
public final class RouteRefreshRunnable implements Runnable {
    public final RouteLoadingDraftedOrdersCallback owner;

    public RouteRefreshRunnable(RouteLoadingDraftedOrdersCallback routeLoadingCallback) {
        this.owner = routeLoadingCallback;
    }

    public void run() {
        this.owner.activity.productAdapter.notifyDataSetChanged();
    }
}
