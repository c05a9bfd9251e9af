/*
 * When run, hands the stored SyncWorker to the static SyncWorker.dismissProgressDialog, whatever
 * the id holds.
 */
package androidx.activity;

import app.signin.SyncWorker;

/**
 * Posted when the master data sync of the sign-in screen fails: closes its progress dialog.
 */
public final class DismissSyncProgressRunnable implements Runnable {
    public final int id;
    public final SyncWorker worker;

    public DismissSyncProgressRunnable(int id, SyncWorker worker) {
        this.id = id;
        this.worker = worker;
    }

    @Override
    public final void run() {
        SyncWorker.dismissProgressDialog(worker);
    }
}
