/*
 * Does nothing when run; holds no state and has no side effects.
 */
package com.example.arcomdriver.order;

public final class OfflineSyncEmptyRunnable implements Runnable {

    public OfflineSyncEmptyRunnable() { super(); }

    @Override
    public final void run() {
        // intentionally empty
    }
}
