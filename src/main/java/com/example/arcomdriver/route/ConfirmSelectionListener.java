/*
 * Applies the ticked products of a multi-select picker to the activity's list of chosen rows.
 * onClick counts the ticked entries. With none, it shows an "Add Items" toast and changes nothing.
 * Otherwise it closes the picker, clears the filter results and, for each ticked product, copies
 * every source row with the same product id and the chosen warehouse id, skipping rows already
 * present, then refreshes the adapter. The ProductSelectClickListener form works on allItems,
 * secondaryItems and spareItems. The SelectProductClickListener form, picked when owner is
 * non-null, works on multiSelectItems, pendingNames and cartItems.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.model.ProductRow;

/**
 * ConfirmSelectionListener: applies the checked products to the route.
 */
public final class ConfirmSelectionListener implements View.OnClickListener {
    public final ProductSelectClickListener selectListener;

    public ConfirmSelectionListener(ProductSelectClickListener selectListener) {
        this.owner = null;
        this.selectListener = selectListener;
    }

    @Override
    public final void onClick(View view) {
        // owner is set only by the SelectProductClickListener constructor, and that picker's whole
        // path runs in onClickForRouteLoading.
        if (owner != null) {
            onClickForRouteLoading(view);
            return;
        }
        int index = 0;

        int selpos;
        // selpos is zeroed in the loop header and counts the ticked allItems entries. For example,
        // four items with two ticked give selpos 2.
        for(selpos = 0; index < this.selectListener.owner.activity.allItems.size(); ++index) {
            if (this.selectListener.owner.activity.allItems.get(index).selected) {
                ++selpos;
            }
        }
        androidx.activity.ScreenUtils.printLabeled("Countforchecked:", selpos, System.out);

        // With a count of zero, every list is left as it is and only the toast below is shown.
        if (selpos != 0) {
            this.selectListener.owner.activity.loadingDialog.dismiss();
            this.selectListener.owner.activity.filteredItems.clear();
            Activity_RouteLoading_NewLocation activity = this.selectListener.owner.activity;
            Dialog dialog = this.selectListener.owner.activity.loadingDialog;

            // This loop only prints each item's name and warehouse id to standard output.
            for(index = 0; index < activity.allItems.size(); ++index) {
                System.out.println("Android=====================");
                System.out.println(activity.allItems.get(index).name);
                System.out.println(activity.allItems.get(index).warehouseId);
            }

            for(index = 0; index < activity.allItems.size(); ++index) {
                if (activity.allItems.get(index).selected) {
                    androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("item_list selected:"), activity.allItems.get(index).name, System.out);
                    String selectedProductId = activity.allItems.get(index).productId;
                    String selectedName = activity.allItems.get(index).name;
                    androidx.activity.ScreenUtils.printLabeled("CheckedProductname:", selectedName, System.out);
                    // The warehouse id comes from defaultRouteId, which the warehouse spinner in
                    // ProductLoadDialog sets. That spinner's placeholder entry sets it to "0",
                    // which no warehouse id is expected to equal.
                    String selectedWarehouseId = activity.defaultRouteId;

                    // This loop only prints the current spareItems rows and changes no state.
                    for(int i = 0; i < activity.spareItems.size(); ++i) {
                        System.out.println("=================");
                        System.out.println(activity.spareItems.get(i).productCode);
                        System.out.println(activity.spareItems.get(i).productName);
                        System.out.println(activity.spareItems.get(i).productId);
                        System.out.println("=================");
                    }

                    int count;
                    String product;
                    // Each secondaryItems row whose product id equals the ticked product's id and
                    // whose warehouse id equals the chosen warehouse id becomes a candidate row
                    // for spareItems.
                    for(int i = 0; i < activity.secondaryItems.size(); ++i) {
                        String mainproductid = activity.secondaryItems.get(i).productId;
                        String wareId = activity.secondaryItems.get(i).warehouseId;
                        if (selectedProductId.equals(mainproductid) && selectedWarehouseId.equals(wareId)) {
                            product = activity.secondaryItems.get(i).productId;
                            count = 0;

                            boolean isPresent;
                            String productid;
                            // isPresent turns true at the first spareItems row with the same
                            // warehouse and product id, and the scan stops there. So ticking a
                            // product already listed adds no second row. For example, with P/W
                            // already in spareItems, the P/W candidate is skipped.
                            for(isPresent = false; count < activity.spareItems.size(); ++count) {
                                productid = activity.spareItems.get(count).warehouseId;
                                String prodid = activity.spareItems.get(count).productId;
                                if (productid.equals(wareId) && prodid.equals(product)) {
                                    isPresent = true;
                                    break;
                                }
                            }

                            if (!isPresent) {
                                activity.spareItems.add(activity.secondaryItems.get(i));
                            }

                            // This clears the recycler's child views once per matched row, before
                            // the adapter refresh below.
                            activity.routeRecycler.removeAllViews();
                        }
                    }

                    // The refresh runs once per ticked product, even when no secondaryItems row
                    // matched.
                    activity.spareAdapter.notifyDataSetChanged();
                }
            }

            // This loop prints the resulting spareItems for debugging.
            for(index = 0; index < activity.spareItems.size(); ++index) {
                System.out.println("Recyclerprodlist" + "==========");
                System.out.println(activity.spareItems.get(index).productName);
                System.out.println(activity.spareItems.get(index).productCode);
            }
            dialog.dismiss();
        } else {
            // With nothing ticked, the picker stays open and the toast asks for a selection.
            Toast.makeText(this.selectListener.owner.activity.currentActivity, "Add Items", Toast.LENGTH_SHORT).show();
        }

        // The count is printed on both branches.
        androidx.activity.ScreenUtils.printLabeled("overall selected:", selpos, System.out);

    }

    // The ForRouteLoading variant, merged from ConfirmSelectionListener.2
    public final SelectProductClickListener owner;

    /**
     * This follows the same steps as onClick's first path, but reads multiSelectItems, takes the
     * warehouse from selectedWarehouseId, copies from pendingNames into cartItems and closes
     * multiSelectDialog.
     */
    private void onClickForRouteLoading(View view) {
        SelectProductClickListener listener = owner;
        int iscountforchecked = 0;

        // This counts the ticked multiSelectItems. Zero leads to the toast branch, and any other
        // count applies the selection.
        for (int i = 0; i < listener.owner.activity.multiSelectItems.size(); i++) {

            if (listener.owner.activity.multiSelectItems.get(i).selected)
                iscountforchecked++;
        }
        System.out.println("Countforchecked:" + iscountforchecked);
        if (iscountforchecked != 0) {
            listener.owner.activity.multiSelectDialog.dismiss();
            listener.owner.activity.filteredItems.clear();
            android.app.Dialog dialog = listener.owner.activity.multiSelectDialog;
            for (int i = 0; i < listener.owner.activity.multiSelectItems.size(); i++) {
                System.out.println("Android=====================");
                System.out.println(listener.owner.activity.multiSelectItems.get(i).productName);
                System.out.println(listener.owner.activity.multiSelectItems.get(i).warehouseId);
            }
            // Despite its name, productname holds the ticked item's product id. It is overwritten
            // for each ticked item.
            String productname = "";
            for (int i = 0; i < listener.owner.activity.multiSelectItems.size(); i++) {

                if (listener.owner.activity.multiSelectItems.get(i).selected) {
                    System.out.println("item_list selected:" + listener.owner.activity.multiSelectItems.get(i).productName);
                    productname = listener.owner.activity.multiSelectItems.get(i).productId;
                    String productname1 = listener.owner.activity.multiSelectItems.get(i).productName;
                    System.out.println("CheckedProductname:" + productname1);
                    String warehouse = listener.owner.activity.selectedWarehouseId;
                    for (int k = 0; k < listener.owner.activity.cartItems.size(); k++) {
                        System.out.println("=================");
                        System.out.println(listener.owner.activity.cartItems.get(k).productCode);
                        System.out.println(listener.owner.activity.cartItems.get(k).productName);
                        System.out.println(listener.owner.activity.cartItems.get(k).productId);
                        System.out.println("=================");
                    }
                    // Each pendingNames row matching both the ticked product id and the chosen
                    // warehouse id is a candidate for cartItems.
                    for (int j = 0; j < listener.owner.activity.pendingNames.size(); j++) {
                        if (productname.equals(listener.owner.activity.pendingNames.get(j).productId) && warehouse.equals(listener.owner.activity.pendingNames.get(j).warehouseId)) {
                            boolean Is_Exists = false;
                            String Product_Id = listener.owner.activity.pendingNames.get(j).productId;
                            // Is_Exists stops at the first cartItems row with the same warehouse
                            // and product id, so a product already in the cart is not added again.
                            for (int k = 0; k < listener.owner.activity.cartItems.size(); k++) {
                                if (listener.owner.activity.cartItems.get(k).warehouseId.equals(warehouse) && listener.owner.activity.cartItems.get(k).productId.equals(Product_Id)) {
                                    Is_Exists = true;
                                    break;
                                }
                            }
                            if (!Is_Exists) {
                                listener.owner.activity.cartItems.add(listener.owner.activity.pendingNames.get(j));
                            }
                            listener.owner.activity.itemsRecycler.removeAllViews();
                        }
                    }

                    // The adapter refresh runs once per ticked product.
                    listener.owner.activity.productLoadAdapter.notifyDataSetChanged();
                }
            }

            for (int i = 0; i < listener.owner.activity.cartItems.size(); i++) {

                System.out.println("Recyclerprodlist==========");

                System.out.println(listener.owner.activity.cartItems.get(i).productName);
                System.out.println(listener.owner.activity.cartItems.get(i).productCode);
            }
            dialog.dismiss();
        } else {
            // The toast uses the activity's statusLabels as its Context.
            android.widget.Toast.makeText(listener.owner.activity.statusLabels, "Add Items", android.widget.Toast.LENGTH_SHORT).show();
        }
        System.out.println("overall selected:" + iscountforchecked);
    }

    public ConfirmSelectionListener(SelectProductClickListener owner) {
        this.selectListener = null;
        this.owner = owner;
    }
}
