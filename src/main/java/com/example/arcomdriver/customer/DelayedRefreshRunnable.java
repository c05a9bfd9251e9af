/*
 * When run, hands a new RefreshRunnable to a Handler tied to the calling thread's Looper, so that
 * thread must have one.
 */
package com.example.arcomdriver.customer;

import android.os.Handler;

public final class DelayedRefreshRunnable implements Runnable {

    public DelayedRefreshRunnable() {
    }

    @Override
    public final void run() {
        // Run the refresh after 5 seconds.
        new Handler().postDelayed(new RefreshRunnable(), 5000L);
    }
}
