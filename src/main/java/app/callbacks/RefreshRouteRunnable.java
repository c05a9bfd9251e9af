package app.callbacks;

/**
 * Redraws the route summary's invoices from the UI thread.
 */
public final class RefreshRouteRunnable implements Runnable {
  public final RouteSummaryHandler owner;

  public RefreshRouteRunnable(RouteSummaryHandler owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.activity.invoicePaymentAdapter.notifyDataSetChanged();
  }
}
