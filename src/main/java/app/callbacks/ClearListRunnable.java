/*
 * When run, empties the pendingItems list of the invoice route activity, which is reached through
 * the InvoiceRouteCallback owner.
 */
package app.callbacks;

import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;

public final class ClearListRunnable implements Runnable {
  public final InvoiceRouteCallback owner;

  public ClearListRunnable(InvoiceRouteCallback owner) {
    this.owner = owner;
  }

  public final void run() {
    Activity_GenerateInvoiceRoute activity = this.owner.activity;
    // The size check only skips clearing a list that is already empty.
    if (activity.pendingItems.size() > 0) {
      activity.pendingItems.clear();
    }

  }
}
