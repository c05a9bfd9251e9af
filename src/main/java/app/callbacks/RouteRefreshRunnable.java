package app.callbacks;

/**
 * Redraws the order list; posted to the UI thread.
 */
public final class RouteRefreshRunnable implements Runnable {
    public final RouteLoadingCallback3 owner;

    public RouteRefreshRunnable(RouteLoadingCallback3 routeLoadingCallback) {
        this.owner = routeLoadingCallback;
    }

    public void run() {
        this.owner.activity.productAdapter.notifyDataSetChanged();
    }
}
