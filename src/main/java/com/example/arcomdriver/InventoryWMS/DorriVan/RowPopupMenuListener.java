/*
 * Builds and shows the popup menu for one transfer row. It inflates the shared WMS menu and hides
 * the items that do not apply to transfers. It keeps Info (the view item, retitled), timeline and
 * transfer history, and shows Approve and Reject only when the row's status equals "New Request"
 * exactly. Each item is then bound to a listener holding this object, which gives it the row
 * position and, through parent, the activity.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.MenuInflater;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class RowPopupMenuListener implements View.OnClickListener {
    public final ListRowListener parent;
    public final View view;
    public final int position;


    public RowPopupMenuListener(ListRowListener parent, View view, int position) {
        this.parent = parent;
        this.view = view;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        System.out.println("===============viewImage=======================");
        // The menu is anchored to the row view captured when the row was tapped, not to the icon
        // that was clicked.
        PopupMenu popupMenu = new PopupMenu(parent.activity, view);
        MenuInflater inflater = popupMenu.getMenuInflater();
        MenuBuilder menu = (MenuBuilder) popupMenu.getMenu();
        inflater.inflate(R.menu.popup_menu_wms, menu);
        menu.findItem(R.id.generate_orders).setVisible(false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.cancel_order, false, R.id.confirm_orders, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.Download_invoice, false, R.id.timeline, true);
        ScreenUtils.setMenuItemsVisible(menu, R.id.notes, false, R.id.collectpayment, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.uploadbill, false, R.id.email, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.view, true, R.id.setPrimary, false);
        ScreenUtils.setMenuItemsVisible(menu, R.id.grn, false, R.id.shipment, false);
        menu.findItem(R.id.view).setTitle("Info");
        menu.findItem(R.id.delete).setVisible(false);

        ScreenUtils.setMenuItemsVisible(menu, R.id.markreceived, false, R.id.cancelGRN, false);

        menu.findItem(R.id.transHistorty).setVisible(true);

        // position indexes orderList as it is now, so a search run since the tap changes which row
        // this reads.
        if (parent.activity.orderList.get(position).transferStatus.equals("New Request"))
            ScreenUtils.setMenuItemsVisible(menu, R.id.Approve, true, R.id.reject, true);

        popupMenu.show();


        // Approve and Reject get listeners even when hidden, but hidden items cannot be tapped.
        menu.findItem(R.id.Approve).setOnMenuItemClickListener(new ApproveMenuListener(this));
        menu.findItem(R.id.transHistorty).setOnMenuItemClickListener(new TransHistoryMenuListener(this));
        menu.findItem(R.id.view).setOnMenuItemClickListener(new ViewMenuListener(this));
        menu.findItem(R.id.transHistorty).setOnMenuItemClickListener(new HistoryMenuListener(this));
        menu.findItem(R.id.timeline).setOnMenuItemClickListener(new TimelineMenuListener(this));
        menu.findItem(R.id.reject).setOnMenuItemClickListener(new RejectMenuListener(this));
    }
}
