/*
 * Calls notifyDataSetChanged on invoicePaymentAdapter, reaching the activity through the
 * RouteSummaryHandler owner, so the list re-reads its data.
 */
package app.callbacks;

/**
 * Redraws the end-of-day summary's invoices.
 */
public final class RefreshRouteEodRunnable implements Runnable {
  public final RouteSummaryHandler owner;

  public RefreshRouteEodRunnable(RouteSummaryHandler owner) {
    this.owner = owner;
  }

  public final void run() {
    owner.activity.invoicePaymentAdapter.notifyDataSetChanged();
  }
}
