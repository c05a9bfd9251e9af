/*
 * Removes one product from the activity's selectedProducts when a row's delete control is tapped,
 * then redraws the card list through cardAdapter.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;

public final class DeleteItemClickListener implements View.OnClickListener {
   public final ProductRowBinder row;
   public final int position;

   public DeleteItemClickListener(ProductRowBinder row, int position) {
      this.row = row;
      this.position = position;
   }

   public void onClick(View view) {
      Activity_DorriVanList activity = this.row.parent.productDialog.activityHolder.activity;
      // The position was fixed when the row was bound.
      activity.selectedProducts.remove(this.position);
      this.row.parent.productDialog.activityHolder.activity.cardAdapter.notifyDataSetChanged();
   }
}
