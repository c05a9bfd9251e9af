/*
 * Runnable that tells the order adapter of the new location holder's activity that its data
 * changed, so the list redraws.
 */
package app.callbacks;

/** Refreshes the list adapter. */
public final class RefreshAdapterTask implements Runnable {
    public final RouteLoadNewLocationHolder owner;

    public RefreshAdapterTask(RouteLoadNewLocationHolder owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.activity.orderAdapter.notifyDataSetChanged();
    }
}
