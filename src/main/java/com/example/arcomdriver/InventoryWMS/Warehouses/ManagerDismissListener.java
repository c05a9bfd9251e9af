/*
 * Dismisses the given Dialog on click; ManagerPickerDialogOpener uses it for the close icon of its
 * manager picker.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.app.Dialog;
import android.view.View;

public final class ManagerDismissListener implements View.OnClickListener {
  public final Dialog dialog;

  public ManagerDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
