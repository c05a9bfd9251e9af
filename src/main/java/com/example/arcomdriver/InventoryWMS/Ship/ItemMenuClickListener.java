/*
 * Builds the action popup for one shipment row from the shared WMS menu. It hides every item
 * except Info (the view item relabeled), Delete and the shipment item, whose visibility depends on
 * the row. It attaches ViewInfoMenuListener, DeliverMenuListener and DeleteMenuListener, which
 * read binder and position from this object.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final ItemActionsBinder binder;
    public final View view;
    public final int position;

    public ItemMenuClickListener(ItemActionsBinder binder, View view, int position) {
        this.binder = binder;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        System.out.println("===============viewImage=======================");

        PopupMenu popup = new PopupMenu(binder.shipList, view);
        popup.getMenuInflater().inflate(R.menu.popup_menu_wms, popup.getMenu());
        MenuItem confirm_orders, cancel_order, download_invoice,
                view, timeline, notes, collect_payment, generateorders, upload_bill, deleteItem, grn, shipment, markreceived, cancelGRN, email, setAsPrimary;
        confirm_orders = popup.getMenu().findItem(R.id.confirm_orders);
        cancel_order = popup.getMenu().findItem(R.id.cancel_order);
        notes = popup.getMenu().findItem(R.id.notes);
        collect_payment = popup.getMenu().findItem(R.id.collectpayment);
        generateorders = popup.getMenu().findItem(R.id.generate_orders);
        download_invoice = popup.getMenu().findItem(R.id.Download_invoice);
        timeline = popup.getMenu().findItem(R.id.timeline);
        upload_bill = popup.getMenu().findItem(R.id.uploadbill);
        email = popup.getMenu().findItem(R.id.email);
        deleteItem = popup.getMenu().findItem(R.id.delete);
        // This local MenuItem named view shadows the field view, which was already used above as
        // the popup anchor.
        view = popup.getMenu().findItem(R.id.view);
        grn = popup.getMenu().findItem(R.id.grn);
        shipment = popup.getMenu().findItem(R.id.shipment);
        setAsPrimary = popup.getMenu().findItem(R.id.setPrimary);


        grn.setVisible(false);
        shipment.setVisible(false);
        markreceived = popup.getMenu().findItem(R.id.markreceived);
        cancelGRN = popup.getMenu().findItem(R.id.cancelGRN);
        markreceived.setVisible(false);
        cancelGRN.setVisible(false);

        view.setVisible(true);
        setAsPrimary.setVisible(false);
        download_invoice.setVisible(false);
        email.setVisible(false);
        timeline.setVisible(false);
        notes.setVisible(false);
        collect_payment.setVisible(false);
        upload_bill.setVisible(false);
        generateorders.setVisible(false);
        confirm_orders.setVisible(false);
        cancel_order.setVisible(false);
        view.setTitle("Info");
        // Delete shows only when the row's product count differs from its order count; e.g. 3
        // orders with 3 products hide it, and 2 orders with 5 products show it.
        if (binder.shipList.shipments.get(position).productCount == binder.shipList.shipments.get(position).orderCount) {
            deleteItem.setVisible(false);
        } else {
            deleteItem.setVisible(true);
        }

        // The deliver item hides for a customer name containing "Route" (case-sensitive) or a
        // status text of exactly "Delivered"; this overrides the earlier setVisible(false).
        if (binder.shipList.shipments.get(position).customer.contains("Route") || binder.shipList.shipments.get(position).shipStatusText.equals("Delivered")) {
            shipment.setVisible(false);
        } else {
            shipment.setVisible(true);
        }

        popup.show();

        // Each menu listener receives this object, so it uses the row position captured when the
        // row was tapped.
        view.setOnMenuItemClickListener(new ViewInfoMenuListener(this));


        shipment.setOnMenuItemClickListener(new DeliverMenuListener(this));

        deleteItem.setOnMenuItemClickListener(new DeleteMenuListener(this));
    }
}
