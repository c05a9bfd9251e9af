package app.callbacks;

/**
 * Refreshes the end-of-day screen's loader.
 */
public final class RefreshRouteEodRunnable implements Runnable {
  public final RouteSummaryHandler owner;

  public RefreshRouteEodRunnable(RouteSummaryHandler owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.activity.loader.f();
  }
}
