package com.example.arcomdriver.InventoryWMS.Warehouses;

// Posted to the UI thread after an update response; does nothing.
public final class EmptyRunnable implements Runnable {
    @Override
    public final void run() {
        
    }
}
