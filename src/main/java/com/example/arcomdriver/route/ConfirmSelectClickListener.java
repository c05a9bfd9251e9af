/*
 * Handles the Add button of the product multi-select dialog opened by ProductSelectClickListener.
 * It first counts the checked entries in multiSelectItems. With none, it shows a toast and keeps
 * the dialog open. Otherwise it closes the dialog and copies each checked product of the selected
 * warehouse from productList into selectedProducts, skipping rows already there, then refreshes
 * the selected-products list. The rows added are the same objects held in productList, so later
 * quantity edits on them are seen through both lists.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

public final class ConfirmSelectClickListener implements View.OnClickListener {
   public final ProductSelectClickListener listener;

   @Override
   public final void onClick(View v) {
         // This first pass only counts, so the empty case is rejected before any list is changed.
         int countforchecked = 0;
         for (int k = 0; k < listener.task.activity.multiSelectItems.size(); k++) {
            if (listener.task.activity.multiSelectItems.get(k).selected) {
               countforchecked = countforchecked + 1;
            }
         }
         System.out.println("Countforchecked:"+countforchecked);
         if (countforchecked != 0) {
            listener.task.activity.multiSelectDialog.dismiss();
            // Clearing filteredItems makes later checkbox clicks index multiSelectItems again,
            // because ItemCheckClickListener treats a non-empty filteredItems as an active search.
            listener.task.activity.filteredItems.clear();
            final Dialog addproductDialog = listener.task.activity.multiSelectDialog;
            for (int o = 0; o < listener.task.activity.multiSelectItems.size(); o++) {
               System.out.println("Android=====================");
               System.out.println(listener.task.activity.multiSelectItems.get(o).name);
               System.out.println(listener.task.activity.multiSelectItems.get(o).warehouseId);
            }
            for (int oy = 0; oy < listener.task.activity.multiSelectItems.size(); oy++) {
               if (listener.task.activity.multiSelectItems.get(oy).selected) {
                  System.out.println("item_list selected:"+listener.task.activity.multiSelectItems.get(oy).name);
                  final String checkeditemid = listener.task.activity.multiSelectItems.get(oy).id;
                  final String CheckedItemname = listener.task.activity.multiSelectItems.get(oy).name;
                  System.out.println("CheckedProductname:"+CheckedItemname);
                  // Matching uses the warehouse chosen in the spinner rather than the item's own
                  // warehouseId. The two agree, because ProductSelectClickListener fills
                  // multiSelectItems only from that warehouse.
                  final String commodityid = listener.task.activity.selectedWarehouseId;
                  for (int k2 = 0; k2 < listener.task.activity.selectedProducts.size(); k2++) {
                     System.out.println("=================");
                     System.out.println(listener.task.activity.selectedProducts.get(k2).productCode);
                     System.out.println(listener.task.activity.selectedProducts.get(k2).productName);
                     System.out.println(listener.task.activity.selectedProducts.get(k2).productId);
                     System.out.println("=================");
                  }

                  // Add the checked product of the selected warehouse unless it is already listed
                  for (int l = 0; l < listener.task.activity.productList.size(); l++) {
                     final String rowproductid = listener.task.activity.productList.get(l).productId;
                     final String rowwarehouseid = listener.task.activity.productList.get(l).warehouseId;
                     boolean available = false;
                     // Example: checked id "P7" with selected warehouse "W2" matches only
                     // productList rows whose productId is "P7" and warehouseId is "W2". If
                     // selectedProducts already holds a P7/W2 row, the flag becomes true and
                     // nothing is added, so a product appears at most once per warehouse.
                     if (checkeditemid.equals(rowproductid) && commodityid.equals(rowwarehouseid)) {
                        final String productid = listener.task.activity.productList.get(l).productId;
                        for (int k1 = 0; k1 < listener.task.activity.selectedProducts.size(); k1++) {
                           if (listener.task.activity.selectedProducts.get(k1).warehouseId.equals(rowwarehouseid) && listener.task.activity.selectedProducts.get(k1).productId.equals(productid)) {
                              available = true;
                              break;
                           }
                        }
                        if (!available) {
                           // The productList row itself is added, not a copy, so both lists hold
                           // the same object.
                           listener.task.activity.selectedProducts.add(listener.task.activity.productList.get(l));
                        }
                        listener.task.activity.productLoadRecycler.removeAllViews();

                     }
                  }
                  // The adapter is notified once per checked item, after all of that item's
                  // matching rows have been handled.
                  listener.task.activity.selectedProductsAdapter.notifyDataSetChanged();

               }
            }
            for (int q = 0; q < listener.task.activity.selectedProducts.size(); q++) {
               System.out.println("Recyclerprodlist==========");
               System.out.println(listener.task.activity.selectedProducts.get(q).productName);
               System.out.println(listener.task.activity.selectedProducts.get(q).productCode);
            }

            addproductDialog.dismiss();
         } else {
            Toast.makeText(listener.task.activity.activityContext, "Add Items", Toast.LENGTH_SHORT).show();
         }
         System.out.println("overall selected:"+countforchecked);
   }

   public ConfirmSelectClickListener(ProductSelectClickListener listener1) {
      this.listener = listener1;
   }

}
