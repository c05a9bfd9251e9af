/*
 * Closes the create-pick screen's loadingDialog when present and showing; its body is the same as
 * DismissPickDialogRunnable's.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.app.Dialog;

public final class DismissPickProgressTask implements Runnable {
    public final CreatePickResponseCallback holder;

    @Override
    public final void run() {
        CreatePickResponseCallback createPickResponseCallback = holder;
        Dialog dialog = createPickResponseCallback.pickList.loadingDialog;
        // Without the isShowing check, dismissing a dialog that was never shown or was already
        // closed would be a wasted call; with it, repeated runs do nothing.
        if (dialog != null && dialog.isShowing()) {
            createPickResponseCallback.pickList.loadingDialog.dismiss();
        }
    }

    public DismissPickProgressTask(CreatePickResponseCallback createPickResponseCallback) {
        this.holder = createPickResponseCallback;
    }
}
