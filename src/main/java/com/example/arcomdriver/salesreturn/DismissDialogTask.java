/*
 * Runnable that closes the dialog held by the response handler's outer object, and does nothing
 * when that dialog is null or no longer showing.
 */
package com.example.arcomdriver.salesreturn;

public final class DismissDialogTask implements Runnable {
    public final Activity_UpdateSalesReturn.UpdateRequest.UpdateCallback.ResponseHandler dialogOwner;

    public DismissDialogTask(Activity_UpdateSalesReturn.UpdateRequest.UpdateCallback.ResponseHandler dialogOwner) {
        this.dialogOwner = dialogOwner;
    }

    @Override
    public void run() {
        if (dialogOwner.outer.dialog != null && dialogOwner.outer.dialog.isShowing()) {
            dialogOwner.outer.dialog.dismiss();
        }
    }
}
