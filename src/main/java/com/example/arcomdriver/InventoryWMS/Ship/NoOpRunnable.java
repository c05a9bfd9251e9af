/*
 * A Runnable that does nothing; UpdateShipResponseTask posts it to the UI thread.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

public final class NoOpRunnable implements Runnable {
    @Override
    public void run() {
    }
}
