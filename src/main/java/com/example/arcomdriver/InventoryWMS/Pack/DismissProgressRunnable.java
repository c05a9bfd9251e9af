/*
 * Dismisses the pack list activity's loadingDialog only if it exists and is showing, so posting it
 * is harmless when the dialog is already gone.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.app.Dialog;

public final class DismissProgressRunnable implements Runnable {

    public final Activity_PackList.PackListLoadTask owner;

    public DismissProgressRunnable(Activity_PackList.PackListLoadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {

        Activity_PackList.PackListLoadTask owner = this.owner;

        {
            Dialog progressDialog = owner.activity.loadingDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                owner.activity.loadingDialog.dismiss();
            }
        }
    }

}
