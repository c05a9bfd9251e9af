/*
 * A Runnable whose run method does nothing when invoked.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

public final class EmptyRunnable implements Runnable {
    public final void run() {}
}
