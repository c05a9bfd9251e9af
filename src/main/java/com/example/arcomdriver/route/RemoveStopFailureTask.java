/*
 * Posted to the UI thread by RemoveStopResponseCallback.onFailure, it follows
 * holder.owner.activity to the Activity_Route360 whose loading dialog it closes, and shows no
 * message about the failed removal.
 */
package com.example.arcomdriver.route;

/**
 * Closes the owner activity's loading dialog if it exists and is showing.
 */
public final class RemoveStopFailureTask implements Runnable {
    public final RemoveStopConfirmClickListener.RemoveStopResponseCallback holder;

    public RemoveStopFailureTask(RemoveStopConfirmClickListener.RemoveStopResponseCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        RemoveStopConfirmClickListener.RemoveStopResponseCallback h = this.holder;
        // Guards both null and not-shown states, so running this more than once is harmless.
        if (h.owner.activity.loadingDialog != null && h.owner.activity.loadingDialog.isShowing()) {
            h.owner.activity.loadingDialog.dismiss();
        }
    }
}
