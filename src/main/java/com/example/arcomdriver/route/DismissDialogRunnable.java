/*
 * Dismisses the activity's loading dialog, reached through the DialogHolder, when that dialog
 * exists and is showing.
 */
package com.example.arcomdriver.route;

public final class DismissDialogRunnable implements Runnable {

    public final CompleteStopClickListener.DialogHolder dialogHolder;

    public DismissDialogRunnable(CompleteStopClickListener.DialogHolder dialogContext) {
        this.dialogHolder = dialogContext;
    }

    @Override
    public final void run() {

        // Both checks make a run with no dialog, or with one already hidden, do nothing.
        if(dialogHolder.outer.activity.loadingDialog != null && dialogHolder.outer.activity.loadingDialog.isShowing()) {
            dialogHolder.outer.activity.loadingDialog.dismiss();

        }

    }
}
