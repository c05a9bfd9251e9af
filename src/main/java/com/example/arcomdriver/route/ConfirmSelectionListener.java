package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.model.ProductRow;
import app.model.CustomerItem;

/**
 * ConfirmSelectionListener: applies the checked products to the route.
 */
public final class ConfirmSelectionListener implements View.OnClickListener {
    public final ProductSelectClickListener selectListener;

    public ConfirmSelectionListener(ProductSelectClickListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * Adds every ticked product of the selected warehouse to spareItems. Products already on the
     * route are skipped, so repeated confirms add no duplicates. Unticked items are never removed
     * here.
     */
    @Override
    public final void onClick(View view) {
        int i2 = 0;

        int selpos;
        for(selpos = 0; i2 < this.selectListener.owner.activity.allItems.size(); ++i2) {
            if (((CustomerItem)this.selectListener.owner.activity.allItems.get(i2)).selected) {
                ++selpos;
            }
        }
        androidx.activity.z_2.w("Countforchecked:", selpos, System.out);

        // With no item ticked the picker stays open and shows a prompt.
        if (selpos != 0) {
            this.selectListener.owner.activity.loadingDialog.dismiss();
            // filteredItems is cleared so row clicks index allItems again the next time the picker
            // opens.
            this.selectListener.owner.activity.filteredItems.clear();
            Activity_RouteLoading_NewLocation activity = this.selectListener.owner.activity;
            Dialog dialog = this.selectListener.owner.activity.loadingDialog;

            for(i2 = 0; i2 < activity.allItems.size(); ++i2) {
                System.out.println("Android=====================");
                System.out.println(((CustomerItem)activity.allItems.get(i2)).name);
                System.out.println(((CustomerItem)activity.allItems.get(i2)).warehouseId);
            }

            for(i2 = 0; i2 < activity.allItems.size(); ++i2) {
                if (((CustomerItem)activity.allItems.get(i2)).selected) {
                    androidx.emoji2.text.m_2.t(new StringBuilder("item_list selected:"), ((CustomerItem)activity.allItems.get(i2)).name, System.out);
                    String selectedProductId = ((CustomerItem)activity.allItems.get(i2)).productId;
                    String selectedName = ((CustomerItem)activity.allItems.get(i2)).name;
                    androidx.activity.z_2.w("CheckedProductname:", selectedName, System.out);
                    String selectedWarehouseId = activity.defaultRouteId;

                    for(int i = 0; i < activity.spareItems.size(); ++i) {
                        System.out.println("=================");
                        System.out.println(((ProductRow)activity.spareItems.get(i)).productCode);
                        System.out.println(((ProductRow)activity.spareItems.get(i)).productName);
                        System.out.println(((ProductRow)activity.spareItems.get(i)).productId);
                        System.out.println("=================");
                    }

                    int count;
                    String product;
                    for(int i = 0; i < activity.secondaryItems.size(); ++i) {
                        String mainproductid = ((ProductRow)activity.secondaryItems.get(i)).productId;
                        String wareId = ((ProductRow)activity.secondaryItems.get(i)).warehouseId;
                        // Matches secondaryItems on the ticked product id and on the picker's
                        // warehouse. The same ProductRow object is added, so quantity edits on the
                        // route change the secondaryItems entry too.
                        if (selectedProductId.equals(mainproductid) && selectedWarehouseId.equals(wareId)) {
                            product = ((ProductRow)activity.secondaryItems.get(i)).productId;
                            count = 0;

                            boolean isPresent;
                            String productid;
                            for(isPresent = false; count < activity.spareItems.size(); ++count) {
                                productid = ((ProductRow)activity.spareItems.get(count)).warehouseId;
                                String prodid = ((ProductRow)activity.spareItems.get(count)).productId;
                                if (productid.equals(wareId) && prodid.equals(product)) {
                                    isPresent = true;
                                    break;
                                }
                            }

                            if (!isPresent) {
                                activity.spareItems.add((ProductRow)activity.secondaryItems.get(i));
                            }

                            activity.routeRecycler.removeAllViews();
                        }
                    }

                    // Refreshes the route list once per ticked product, after its rows are added.
                    activity.spareAdapter.f();
                }
            }

            for(i2 = 0; i2 < activity.spareItems.size(); ++i2) {
                System.out.println("Recyclerprodlist" + "==========");
                System.out.println(((ProductRow)activity.spareItems.get(i2)).productName);
                System.out.println(((ProductRow)activity.spareItems.get(i2)).productCode);
            }
            dialog.dismiss();
        } else {
            Toast.makeText(this.selectListener.owner.activity.currentActivity, "Add Items", Toast.LENGTH_SHORT).show();
        }

        androidx.activity.z_2.w("overall selected:", selpos, System.out);

    }
}
