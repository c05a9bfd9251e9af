/*
 * Closes the given dialog on any click; the product picker uses it for its close button.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
   public final Dialog dialog;

   public DismissDialogClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
