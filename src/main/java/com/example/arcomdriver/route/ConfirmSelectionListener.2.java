package com.example.arcomdriver.route;

import android.view.View;

/**
 * Handles the multi-select Add button: copies every checked item into the cart and closes the
 * dialog, or shows a toast when nothing is checked.
 */
public final class ConfirmSelectionListener implements android.view.View.OnClickListener {
    public final SelectProductClickListener owner;

    @java.lang.Override
    public void onClick(View view) {
        SelectProductClickListener listener = owner;
        int iscountforchecked = 0;

        for (int i = 0; i < listener.owner.activity.multiSelectItems.size(); i++) {

            if (listener.owner.activity.multiSelectItems.get(i).cus_select)
                iscountforchecked++;
        }
        System.out.println("Countforchecked:" + iscountforchecked);
        // With nothing checked the dialog stays open and the cart is unchanged.
        if (iscountforchecked != 0) {
            listener.owner.activity.multiSelectDialog.dismiss();
            // The filter result is cleared so that row clicks go back to indexing
            // multiSelectItems.
            listener.owner.activity.filteredItems.clear();
            android.app.Dialog dialog = listener.owner.activity.multiSelectDialog;
            for (int i = 0; i < listener.owner.activity.multiSelectItems.size(); i++) {
                System.out.println("Android=====================");
                System.out.println(listener.owner.activity.multiSelectItems.get(i).productname);
                System.out.println(listener.owner.activity.multiSelectItems.get(i).warehouseid);
            }
            String productname = "";
            for (int i = 0; i < listener.owner.activity.multiSelectItems.size(); i++) {

                if (listener.owner.activity.multiSelectItems.get(i).cus_select) {
                    System.out.println("item_list selected:" + listener.owner.activity.multiSelectItems.get(i).productname);
                    // productname actually holds the product id; it is matched against pending
                    // entries.
                    productname = listener.owner.activity.multiSelectItems.get(i).productid;
                    String productname1 = listener.owner.activity.multiSelectItems.get(i).productname;
                    System.out.println("CheckedProductname:" + productname1);
                    String warehouse = listener.owner.activity.selectedWarehouseId;
                    for (int k = 0; k < listener.owner.activity.cartItems.size(); k++) {
                        System.out.println("=================");
                        System.out.println(listener.owner.activity.cartItems.get(k).productcode);
                        System.out.println(listener.owner.activity.cartItems.get(k).productname);
                        System.out.println(listener.owner.activity.cartItems.get(k).productid);
                        System.out.println("=================");
                    }
                    // Adds the pending entry itself, not a copy, so quantity edits in the cart
                    // also change the pending entry. Products already in the cart for this
                    // warehouse are skipped, which keeps cart entries unique.
                    for (int j = 0; j < listener.owner.activity.pendingNames.size(); j++) {
                        if (productname.equals(listener.owner.activity.pendingNames.get(j).productid) && warehouse.equals(listener.owner.activity.pendingNames.get(j).warehouseid)) {
                            boolean Is_Exists = false;
                            String Product_Id = listener.owner.activity.pendingNames.get(j).productid;
                            for (int k = 0; k < listener.owner.activity.cartItems.size(); k++) {
                                if (listener.owner.activity.cartItems.get(k).warehouseid.equals(warehouse) && listener.owner.activity.cartItems.get(k).productid.equals(Product_Id)) {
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

                    listener.owner.activity.productLoadAdapter.f();
                }
            }

            for (int i = 0; i < listener.owner.activity.cartItems.size(); i++) {

                System.out.println("Recyclerprodlist==========");

                System.out.println(listener.owner.activity.cartItems.get(i).productname);
                System.out.println(listener.owner.activity.cartItems.get(i).productcode);
            }
            // This dialog was already dismissed at 353, so this is a second dismiss.
            dialog.dismiss();
        } else {
            android.widget.Toast.makeText(listener.owner.activity.statusLabels, "Add Items", android.widget.Toast.LENGTH_SHORT).show();
        }
        System.out.println("overall selected:" + iscountforchecked);
    }

    public ConfirmSelectionListener(SelectProductClickListener owner) {
        this.owner = owner;
    }
}
