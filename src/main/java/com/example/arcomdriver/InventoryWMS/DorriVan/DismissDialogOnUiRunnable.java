/*
 * Closes the list activity's loading dialog when run, but only if a dialog exists and is still on
 * screen.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;

public final class DismissDialogOnUiRunnable implements Runnable {
  public final Activity_DorriVanList.ListHolder holder;
  
  public DismissDialogOnUiRunnable(Activity_DorriVanList.ListHolder listHolder) {
    this.holder = listHolder;
  }
  
  @Override
  public final void run() {
    Dialog dialog = this.holder.activity.loadingDialog;
    // Both checks are needed: dismiss is skipped when no dialog was created or it is already
    // closed.
    if (dialog != null && dialog.isShowing())
      this.holder.activity.loadingDialog.dismiss(); 
  }
}
