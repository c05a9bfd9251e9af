/*
 * Dismisses the given dialog when clicked; the product picker attaches it to its toolbar's
 * navigation icon.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;
import android.view.View;

public final class NavigationDismissClickListener implements View.OnClickListener {
   public final Dialog dialog;

   public NavigationDismissClickListener(Dialog dialog) {
      this.dialog = dialog;
   }

   public void onClick(View view) {
      this.dialog.dismiss();
   }
}
