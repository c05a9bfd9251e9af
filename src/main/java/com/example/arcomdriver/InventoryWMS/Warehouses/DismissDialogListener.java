/*
 * Dismisses the given Dialog on click; WarehouseSearchDialogOpener attaches it to the close icon
 * of its picker.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
  public final Dialog dialog;

  public DismissDialogListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
