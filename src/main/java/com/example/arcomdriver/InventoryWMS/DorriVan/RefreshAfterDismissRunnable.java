/*
 * Closes the list activity's loading dialog if it is showing, then tells orderAdapter its data
 * changed so the list redraws.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;

public final class RefreshAfterDismissRunnable implements Runnable {
  public final Activity_DorriVanList.ListHolder holder;
  
  public RefreshAfterDismissRunnable(Activity_DorriVanList.ListHolder listHolder) {
    this.holder = listHolder;
  }
  
  @Override
  public final void run() {
    Dialog dialog = this.holder.activity.loadingDialog;
    if (dialog != null && dialog.isShowing())
      this.holder.activity.loadingDialog.dismiss(); 
    // This runs whether or not a dialog was open.
    this.holder.activity.orderAdapter.notifyDataSetChanged();
  }
}
