/*
 * Posted by ProofDeliverySaveCallback for both an unsuccessful status and a transport failure;
 * dismisses the activity's loadingDialog only when it exists and is showing.
 */
package app.delivery;

import android.app.Dialog;

public final class ProofDeliveryDismissDialogRunnable implements Runnable {
    public final ProofDeliverySaveCallback owner;

    public ProofDeliveryDismissDialogRunnable(ProofDeliverySaveCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Dialog dialog = owner.activity.loadingDialog;
        if (dialog != null) {
            if (dialog.isShowing()) {
                owner.activity.loadingDialog.dismiss();
            }
        }

    }
}
