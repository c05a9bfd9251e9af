/*
 * Opens a popup menu anchored on the tapped row, inflated from the shared popup_menu_wms resource.
 * Of the items it toggles, only view, retitled "Info", and delete are left visible. The retitle
 * and visibility changes happen before show(), and the two click listeners are attached after it,
 * which works because menu clicks arrive later. ViewInfoMenuListener and DeleteMenuListener get
 * this object and read the activity through parent and the row index from position.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.MenuItem;
import android.view.View;

import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class ViewImageClickListener implements View.OnClickListener {
    public final PickRowListener parent;
    public final View view;
    /**
     * Row index into the activity's pickList, captured when the row was tapped.
     */
    public final int position;

    public ViewImageClickListener(PickRowListener parent, View view, int position) {
        this.parent = parent;
        this.view = view;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        System.out.println("===============viewImage=======================");
        PopupMenu up = new PopupMenu(parent.activity, view);
        final Menu mn = up.getMenu();
        android.view.MenuInflater mi = up.getMenuInflater();
        mi.inflate(R.menu.popup_menu_wms, mn);
        MenuItem mDescartes = mn.findItem(R.id.generate_orders);
        mDescartes.setVisible(false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.cancel_order, false, R.id.confirm_orders, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.Download_invoice, false, R.id.timeline, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.notes, false, R.id.collectpayment, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.uploadbill, false, R.id.email, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.view, true, R.id.setPrimary, false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.grn, false, R.id.delete, true);
        mn.findItem(R.id.view).setTitle("Info");
        mn.findItem(R.id.shipment).setVisible(false);
        androidx.activity.ScreenUtils.setMenuItemsVisible(mn, R.id.markreceived, false, R.id.cancelGRN, false);
        up.show();

        mn.findItem(R.id.view).setOnMenuItemClickListener(new ViewInfoMenuListener(this));

        mn.findItem(R.id.delete).setOnMenuItemClickListener(new DeleteMenuListener(this));

    }
}
