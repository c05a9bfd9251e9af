/*
 * When run, casts target to SyncWorker and dismisses its progress dialog whatever the id holds, so
 * target must always be a SyncWorker.
 */
package androidx.appcompat.widget;

import app.signin.SyncWorker;

/**
 * Posted task whose work is picked by id: 3 closes the sign-in progress dialog once the master
 * data sync shows its own progress, or has finished.
 */
public final class SignInDialogDismissRunnable implements Runnable {
    public final int id;
    public final Object target;

    public SignInDialogDismissRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        SyncWorker.dismissProgressDialog((SyncWorker) target);
    }
}
