/*
 * Branches on id when run. Id 8 casts target to SearchView and makes its clearButton visible.
 * Every other id casts target to SyncWorker and dismisses its progress dialog.
 */
package androidx.appcompat.widget;

import app.signin.SyncWorker;

/**
 * Posted task whose work is picked by id: 3 closes the sign-in progress dialog once the master
 * data sync shows its own progress, or has finished; 8 shows the file browser's search clear button.
 */
public final class SignInDialogOrClearButtonRunnable implements Runnable {
    public final int id;
    public final Object target;

    public SignInDialogOrClearButtonRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        // 8: start of the file browser's clear-button animation, which shows the button.
        if (id == 8) {
            ((ir.belmevik.smartfilebrowser.customClasses.SearchView) target).clearButton.setVisibility(android.view.View.VISIBLE);
            return;
        }
        // Reached for any id other than 8, so a target of the wrong type throws ClassCastException
        // here.
        SyncWorker.dismissProgressDialog((SyncWorker) target);
    }
}
