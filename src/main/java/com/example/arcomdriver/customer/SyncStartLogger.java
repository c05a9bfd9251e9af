/*
 * Prints a fixed start marker to standard output.
 */
package com.example.arcomdriver.customer;

public final class SyncStartLogger implements Runnable {
    public SyncStartLogger() {
    }

    @Override
    public final void run() {
        String message = "Started------";
        System.out.println(message);
    }
}
