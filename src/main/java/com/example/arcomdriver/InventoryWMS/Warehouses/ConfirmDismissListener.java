/*
 * Click listener that dismisses the AlertDialog it holds; SaveWarehouseClickListener attaches it
 * to the confirmation dialog's close icon.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class ConfirmDismissListener implements View.OnClickListener {
  public final AlertDialog dialog;

  public ConfirmDismissListener(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
