/*
 * Runnable whose run does nothing; UpdateAdjustmentResultRunnable posts it to the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

public final class NoOpRunnable implements Runnable {
    @Override
    public final void run() {
    }
}
