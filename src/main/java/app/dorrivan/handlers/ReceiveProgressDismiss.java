/*
 * Posted by ReceiveResponseCallback after a transport failure; closes the activity's loading
 * dialog when it exists and is showing.
 */
package app.dorrivan.handlers;

public final class ReceiveProgressDismiss implements Runnable {
    public final ReceiveResponseCallback owner;

    public ReceiveProgressDismiss(ReceiveResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
