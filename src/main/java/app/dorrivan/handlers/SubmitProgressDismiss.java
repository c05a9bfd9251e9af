/*
 * Posted by SubmitResponseCallback when its call fails; dismisses the activity's loading dialog
 * only if it exists and is showing.
 */
package app.dorrivan.handlers;

public final class SubmitProgressDismiss implements Runnable {
    public final SubmitResponseCallback owner;

    public SubmitProgressDismiss(SubmitResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
