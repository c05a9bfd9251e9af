/*
 * Posted by TransferResponseCallback after a transport failure; it closes the activity's loading
 * dialog if one exists and is showing.
 */
package app.dorrivan.handlers;

public final class TransferProgressDismiss implements Runnable {
    public final TransferResponseCallback owner;

    public TransferProgressDismiss(TransferResponseCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.loadingDialog != null && owner.activity.loadingDialog.isShowing()) {
            owner.activity.loadingDialog.dismiss();
        }
    }
}
