/*
 * Notifies the product adapter of the owning holder's activity that its whole data set changed, so
 * every row is redrawn.
 */
package app.callbacks;

public final class RouteRefreshAltRunnable implements Runnable {
    public final RouteLoadNewLocationHolder owner;

    public RouteRefreshAltRunnable(RouteLoadNewLocationHolder rLH) {
        this.owner = rLH;
    }

    public void run() {
        this.owner.activity.productAdapter.notifyDataSetChanged();
    }
}
