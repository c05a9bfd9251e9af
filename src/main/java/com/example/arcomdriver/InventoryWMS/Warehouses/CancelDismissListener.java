/*
 * Click listener that dismisses the AlertDialog it was built with; SaveWarehouseClickListener puts
 * it on the confirmation dialog's cancel button.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class CancelDismissListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public CancelDismissListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
