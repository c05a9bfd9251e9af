/*
 * Scheduled by ActivityResponseCallback when its call fails; it closes the activity's loading
 * dialog if one exists and is showing.
 */
package app.dorrivan.handlers;

public final class ProgressDismissRunnable implements Runnable {
    public final ActivityResponseCallback owner;

    public ProgressDismissRunnable(ActivityResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
