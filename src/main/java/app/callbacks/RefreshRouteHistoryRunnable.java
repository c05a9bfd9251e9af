/*
 * Calls notifyDataSetChanged on secondaryLoader, reaching the activity through the
 * RouteLoadingHandler owner, so that list re-reads its data.
 */
package app.callbacks;

/**
 * Refreshes the order-line list (secondaryLoader).
 */
public final class RefreshRouteHistoryRunnable implements Runnable {
  public final RouteLoadingHandler owner;

  public RefreshRouteHistoryRunnable(RouteLoadingHandler owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.activity.secondaryLoader.notifyDataSetChanged();
  }
}
