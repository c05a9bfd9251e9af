/*
 * Opens the row's popup menu anchored on the row view. It hides every listed item except "view",
 * and shows "set primary" only for a warehouse that is neither primary nor "Inactive". Its index
 * selects the row in displayedWarehouses for the two menu listeners it attaches.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.view.View;

import androidx.activity.ScreenUtils;
import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class ViewImageClickListener implements View.OnClickListener {

    public final WarehouseRowBinder rowBinder;
    /**
     * Anchor for the popup: the row view passed in by WarehouseRowBinder.
     */
    public final View view;
    public final int index;

    @Override
    public void onClick(View v) {
        System.out.println("===============viewImage=======================");
        PopupMenu popup = new PopupMenu(rowBinder.activity, view);
        popup.getMenuInflater().inflate(R.menu.popup_menu_wms, popup.getMenu());
        Menu popupMenu = popup.getMenu();

        // Of the items named here, only view stays visible.
        popupMenu.findItem(R.id.generate_orders).setVisible(false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.cancel_order, false, R.id.confirm_orders, false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.Download_invoice, false, R.id.timeline, false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.notes, false, R.id.collectpayment, false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.uploadbill, false, R.id.email, false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.view, true, R.id.grn, false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.delete, false, R.id.shipment, false);
        ScreenUtils.setMenuItemsVisible(popupMenu, R.id.markreceived, false, R.id.cancelGRN, false);

        // A non-primary "Active" row shows set primary. A primary row or an "Inactive" row hides
        // it, because the check below overrides this one.
        if (!rowBinder.activity.displayedWarehouses.get(index).isprimary) {
            popupMenu.findItem(R.id.setPrimary).setVisible(true);
        } else {
            popupMenu.findItem(R.id.setPrimary).setVisible(false);
        }

        if (rowBinder.activity.displayedWarehouses.get(index).status.equals("Inactive")) {
            popupMenu.findItem(R.id.setPrimary).setVisible(false);
        }

        popup.show();

        // The listeners are attached after show; the menu is already up, but taps on its items
        // arrive only later.
        popupMenu.findItem(R.id.view).setOnMenuItemClickListener(new ViewDetailsMenuListener(this));

        popupMenu.findItem(R.id.setPrimary).setOnMenuItemClickListener(new SetPrimaryMenuListener(this));
    }

    public ViewImageClickListener(WarehouseRowBinder rowBinder, View view, int index) {
        this.rowBinder = rowBinder;
        this.view = view;
        this.index = index;
    }
}
