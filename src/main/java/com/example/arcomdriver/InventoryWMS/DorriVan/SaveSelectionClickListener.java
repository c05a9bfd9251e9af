/*
 * Handles the picker's save button by walking productItems twice. The first pass gives each
 * enabled item quantity "1" in version and copies its region into unit, and the second appends
 * each enabled item to selectedProducts. With none enabled, it shows "Product required!" and keeps
 * the dialog open. Otherwise it dismisses the dialog and rebuilds the activity's card list over
 * selectedProducts, with ProductRowBinder rows bound to this listener.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.app.Dialog;
import android.view.View;

import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.order.adapter.DorriVanCardAdapter;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

public final class SaveSelectionClickListener implements View.OnClickListener {
   public final DorriVanProductDialog productDialog;
   public final Dialog dialog;

   public SaveSelectionClickListener(DorriVanProductDialog productDialog, Dialog dialog) {
      this.productDialog = productDialog;
      this.dialog = dialog;
   }

   public void onClick(View view) {
      DorriVanProductDialog productDialog = this.productDialog;
      int i = 0;

      int index;
      while(true) {
         index = i;
         // productItems is read as it stands, so after a search only the items in the current
         // result are checked.
         if (i >= productDialog.activityHolder.activity.productItems.size()) {
            break;
         }

         if (productDialog.activityHolder.activity.productItems.get(index).enabled) {
            // Saved items start at quantity 1, so their total equals the single-unit value from
            // region.
            productDialog.activityHolder.activity.productItems.get(index).version = String.valueOf(1);
            productDialog.activityHolder.activity.productItems.get(index).unit = productDialog.activityHolder.activity.productItems.get(index).region;
         }

         ++i;
      }

      i = 0;

      for(index = 0; index < this.productDialog.activityHolder.activity.productItems.size(); ++index) {
         if (this.productDialog.activityHolder.activity.productItems.get(index).enabled) {
            // i counts the saved items; they are appended to whatever selectedProducts already
            // holds.
            ++i;
            Activity_DorriVanList activity = this.productDialog.activityHolder.activity;
            activity.selectedProducts.add(this.productDialog.activityHolder.activity.productItems.get(index));
         }
      }

      // Zero selections leave selectedProducts, the dialog and the card list as they were.
      if (i == 0) {
         app.sync.AppUtils.showMessage(view, "Product required!");
      } else {
         this.dialog.dismiss();
         // A new card adapter, layout manager and spacing decoration are set on each successful
         // save.
         this.productDialog.activityHolder.activity.cardAdapter = new DorriVanCardAdapter(this.productDialog.activityHolder.activity.selectedProducts);
         this.productDialog.activityHolder.activity.productRecyclerView.setLayoutManager(new LinearLayoutManager(this.productDialog.activityHolder.activity, 1, false));
         WidgetUtils.setDefaultAnimator(this.productDialog.activityHolder.activity.productRecyclerView);
         this.productDialog.activityHolder.activity.productRecyclerView.addItemDecoration(new ItemSpacingDecoration(this.productDialog.activityHolder.activity));
         this.productDialog.activityHolder.activity.productRecyclerView.setAdapter(this.productDialog.activityHolder.activity.cardAdapter);
         RecyclerView recyclerView = this.productDialog.activityHolder.activity.productRecyclerView;
         RecyclerView clickTarget = this.productDialog.activityHolder.activity.productRecyclerView;
         RowBinder rowBinder = new ProductRowBinder(this);
         RecyclerItemClickListener itemClickListener = new RecyclerItemClickListener(this.productDialog.activityHolder.activity, clickTarget, rowBinder);
         // The previous touch listener is kept in the view's tag and removed first, so repeated
         // saves leave one item-click listener from this path on the list.
         if (recyclerView.getTag() instanceof RecyclerItemClickListener) {
            recyclerView.removeOnItemTouchListener((RecyclerItemClickListener) recyclerView.getTag());
         }
         recyclerView.setTag(itemClickListener);
         recyclerView.addOnItemTouchListener(itemClickListener);
      }

   }
}
