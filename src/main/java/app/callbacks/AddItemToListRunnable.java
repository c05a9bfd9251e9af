/*
 * When run, appends one ItemRecord built from the stored name and value to the pendingItems list
 * of the activity reached through the InvoiceRouteCallback owner.
 */
package app.callbacks;

import app.cart.ItemRecord;

public final class AddItemToListRunnable implements Runnable {
  public final InvoiceRouteCallback owner;
  public final String name;
  public final String value;

  public AddItemToListRunnable(InvoiceRouteCallback owner, String ignored, String name, String value) {
    this.owner = owner;
    this.name = name;
    this.value = value;
  }

  public final void run() {
    this.owner.activity.pendingItems.add(new ItemRecord(this.name, this.value));
  }
}
