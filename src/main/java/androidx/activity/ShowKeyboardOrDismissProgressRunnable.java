/*
 * Picks its work from id when run. Id 1 treats target as a View and asks the InputMethodManager to
 * show the soft keyboard for it. Any other id treats target as a SyncWorker and dismisses its
 * progress dialog.
 */
package androidx.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.signin.SyncWorker;

/**
 * Posted task whose work is picked by id: 1 opens the soft keyboard for the view it holds, 2 closes
 * the sign-in progress dialog after the master data sync was interrupted.
 */
public final class ShowKeyboardOrDismissProgressRunnable implements Runnable {
    public final int id;
    public final Object target;

    public ShowKeyboardOrDismissProgressRunnable(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 1: {
                // Pairing id 1 with a target that is not a View throws ClassCastException here.
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
                return;
            }
            // Every id other than 1 lands here, so target must be a SyncWorker for all of them.
            default:
                SyncWorker.dismissProgressDialog((SyncWorker) target);
        }
    }
}
