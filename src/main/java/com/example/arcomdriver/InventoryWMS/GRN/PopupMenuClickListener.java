/*
 * Opens the action menu for one GRN row, anchored to the whole row view passed in rather than to
 * the clicked icon. The shared menu resource is inflated, the view entry is shown and retitled
 * "Info", and the other entries apart from mark received and cancel GRN are passed to
 * setMenuItemsVisible with false. After the menu is shown, mark received and cancel GRN are made
 * visible only when the row's status is neither "Received" nor "Cancelled", compared exactly. The
 * position is fixed when the listener is created and is looked up in grnList on each click.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class PopupMenuClickListener implements View.OnClickListener {
    public final View anchor;
    public final GrnRowBinder owner;
    public final int position;

    public PopupMenuClickListener(GrnRowBinder dialog, View view, int i) {
        this.owner = dialog;
        this.anchor = view;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        GrnRowBinder grnRowBinder = this.owner;
        PopupMenu popupMenu = new PopupMenu(grnRowBinder.activity, this.anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu_wms, popupMenu.getMenu());
        Menu popup = popupMenu.getMenu();
        popup.findItem(R.id.view).setVisible(true);
        popup.findItem(R.id.view).setTitle("Info");
        popup.findItem(R.id.cancel_order).setVisible(false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.grn, false, R.id.generate_orders, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.confirm_orders, false, R.id.Download_invoice, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.setPrimary, false, R.id.timeline, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.collectpayment, false, R.id.uploadbill, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.email, false, R.id.delete, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.delete, false, R.id.shipment, false);
        popup.findItem(R.id.notes).setVisible(false);
        popupMenu.show();
        Activity_GRNList activity_GRNList = grnRowBinder.activity;
        int i = this.position;
        if (activity_GRNList.grnList.get(i).status.equals("Received") || grnRowBinder.activity.grnList.get(i).status.equals("Cancelled")) {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.markreceived, false, R.id.cancelGRN, false);
        } else {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popup, R.id.markreceived, true, R.id.cancelGRN, true);
        }
        // Menu choices go to MenuItemClickListener, which reads the position and the activity back
        // through this listener.
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, popupMenu));
    }
}
