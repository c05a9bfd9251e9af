package app.callbacks;

/**
 * Refreshes the history screen's secondary loader rather than the main one.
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
