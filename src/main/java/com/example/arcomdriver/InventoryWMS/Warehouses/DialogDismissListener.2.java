package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog when the attached view is tapped.
 */
public final class DialogDismissListener implements View.OnClickListener {
  public final Dialog dialog;
  public DialogDismissListener(Dialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    dialog.dismiss();
  }
}
