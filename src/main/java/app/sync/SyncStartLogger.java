/*
 * Prints a start marker to standard output when master sync begins.
 */
package app.sync;

public final class SyncStartLogger implements Runnable {
    @Override
    public final void run() {
        System.out.println("Started Master Sync------");
    }
}
