/*
 * Runnable that makes the order list of the holder's activity redraw by telling its order adapter
 * that the data changed.
 */
package app.callbacks;

/** Refreshes the list adapter. */
public final class AdapterRefreshTask implements Runnable {
    public final RouteLoadNewLocationHolder owner;

    public AdapterRefreshTask(RouteLoadNewLocationHolder owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.orderAdapter.notifyDataSetChanged();
    }
}
