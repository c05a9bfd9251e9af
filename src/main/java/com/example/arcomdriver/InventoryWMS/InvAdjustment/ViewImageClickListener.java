/*
 * Shows the popup menu for one row. It inflates the shared popup menu, hides the listed items
 * except view, which becomes Info, and attaches the info and delete handlers. It keeps the row
 * view as the popup anchor and the position that RowActionsListener captured, and the menu
 * handlers read both through their parent field.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.MenuInflater;
import android.view.View;

import androidx.activity.ScreenUtils;
import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class ViewImageClickListener implements View.OnClickListener {
    public final RowActionsListener parent;
    public final View anchorView;
    public final int position;

    public ViewImageClickListener(RowActionsListener parent, View view, int position) {
        this.parent = parent;
        this.anchorView = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        System.out.println("===============viewImage=======================");
        // Anchored on the whole row view given at construction, not on the icon that was tapped.
        PopupMenu popup = new PopupMenu(parent.activity, anchorView);
        final MenuInflater inflater = popup.getMenuInflater();
        final Menu menu = popup.getMenu();
        inflater.inflate(R.menu.popup_menu_wms, menu);
        menu.findItem(R.id.generate_orders).setVisible(false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.cancel_order, false, R.id.confirm_orders, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.Download_invoice, false, R.id.timeline, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.notes, false, R.id.collectpayment, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.uploadbill, false, R.id.email, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.view, true, R.id.setPrimary, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.grn, false, R.id.shipment, false);
        menu.findItem(R.id.view).setTitle("Info");
        menu.findItem(R.id.view).setVisible(true);
        ScreenUtils.setMenuItemsVisible(menu, R.id.delete, false, R.id.markreceived, false);
        menu.findItem(R.id.cancelGRN).setVisible(false);
        popup.show();

        // Handlers are attached after show(), which still works because items can be clicked only
        // later, while the popup is open.
        menu.findItem(R.id.view).setOnMenuItemClickListener(new ViewInfoMenuListener(this));
        menu.findItem(R.id.delete).setOnMenuItemClickListener(new DeleteMenuListener(this));
    }
}
