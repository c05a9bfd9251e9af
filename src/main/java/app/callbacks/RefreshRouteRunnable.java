package app.callbacks;

/**
 * Refreshes the route summary screen's loader from the UI thread.
 */
public final class RefreshRouteRunnable implements Runnable {
  public final RouteSummaryHandler owner;

  public RefreshRouteRunnable(RouteSummaryHandler owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.activity.loader.f();
  }
}
