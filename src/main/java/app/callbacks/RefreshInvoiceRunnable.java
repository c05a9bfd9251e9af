package app.callbacks;

/**
 * Posted to refresh the order list; must run on the UI thread.
 */
public final class RefreshInvoiceRunnable implements Runnable {
  public final RouteLoadingHandler owner;

  public RefreshInvoiceRunnable(RouteLoadingHandler owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.activity.statusAdapter.notifyDataSetChanged();
  }
}
