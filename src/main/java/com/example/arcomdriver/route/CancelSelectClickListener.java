/*
 * Cancel button handler for the product multi-select dialog: it discards any search results and
 * closes the dialog, leaving every item's selected flag as it was.
 */
package com.example.arcomdriver.route;

import android.view.View;

public final class CancelSelectClickListener implements View.OnClickListener {
   public final ProductSelectClickListener listener;

   public CancelSelectClickListener(ProductSelectClickListener listener) {
      this.listener=listener;
   }

   @Override
   public final void onClick(View v) {
      this.listener.task.activity.filteredItems.clear();
      this.listener.task.activity.multiSelectDialog.dismiss();
   }
}
