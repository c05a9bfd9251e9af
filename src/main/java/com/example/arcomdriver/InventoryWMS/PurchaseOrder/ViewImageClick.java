/*
 * Opens the popup menu for an order row when its viewImage view is clicked, anchored to the row.
 * It chooses the visible items from tabIndex and the tapped order's orderStatus. Item clicks go to
 * PopupMenuItemClick, which is built with this object and the menu.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class ViewImageClick implements View.OnClickListener {
    public final PoRowBinder binder;
    public final View itemView;
    public final int position;

    public ViewImageClick(PoRowBinder binder, View itemView, int position) {
        this.binder = binder;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        final PopupMenu popupMenu = new PopupMenu(binder.activity, itemView);
        Menu menu = popupMenu.getMenu();
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_wms, menu);

        // Every listed item is first set to a base state, and later calls win, so generate_orders
        // and Download_invoice end up hidden. Of the items named here, only timeline and notes
        // stay visible unless the bill tab branch below turns more on.
        menu.findItem(R.id.generate_orders).setVisible(false);
        menu.findItem(R.id.cancel_order).setVisible(false);
        menu.findItem(R.id.confirm_orders).setVisible(false);
        menu.findItem(R.id.Download_invoice).setVisible(true);
        menu.findItem(R.id.setPrimary).setVisible(false);
        menu.findItem(R.id.timeline).setVisible(true);
        menu.findItem(R.id.notes).setVisible(true);
        menu.findItem(R.id.email).setVisible(false);
        menu.findItem(R.id.shipment).setVisible(false);
        menu.findItem(R.id.grn).setVisible(false);
        menu.findItem(R.id.generate_orders).setVisible(false);
        menu.findItem(R.id.Download_invoice).setVisible(false);
        menu.findItem(R.id.collectpayment).setVisible(false);
        menu.findItem(R.id.delete).setVisible(false);
        menu.findItem(R.id.markreceived).setVisible(false);
        menu.findItem(R.id.cancelGRN).setVisible(false);
        menu.findItem(R.id.view).setVisible(false);

        if (binder.activity.tabIndex == 0) {
            // On the order tab, uploadbill and email are hidden as well.
            menu.findItem(R.id.uploadbill).setVisible(false);
            menu.findItem(R.id.email).setVisible(false);
            String fulfillment_status = binder.activity.displayedOrders.get(position).orderStatus;

            System.out.println("status:" + fulfillment_status);
            if (fulfillment_status.equals("Rejected")) {
                menu.findItem(R.id.collectpayment).setVisible(false);
                menu.findItem(R.id.view).setVisible(false);
                menu.findItem(R.id.Download_invoice).setVisible(false);
            }

            if (fulfillment_status.equals("Sent to Vendor")) {
                menu.findItem(R.id.view).setVisible(false);
                menu.findItem(R.id.grn).setVisible(false);
            }
        }

        // On the bill tab, an order whose orderStatus is "Sent to Vendor" also offers collect
        // payment and invoice download; any other status keeps them hidden.
        if (binder.activity.tabIndex == 1) {
            final String orderStatus = binder.activity.displayedOrders.get(position).orderStatus;
            if (orderStatus.equals("Sent to Vendor")) {
                menu.findItem(R.id.collectpayment).setVisible(true);
                menu.findItem(R.id.Download_invoice).setVisible(true);
            }
        }

        popupMenu.setOnMenuItemClickListener(new PopupMenuItemClick(this, popupMenu));

        popupMenu.show();
    }
}
