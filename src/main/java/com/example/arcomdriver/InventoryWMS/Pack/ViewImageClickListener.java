/*
 * Builds the options popup for one package row. It inflates a shared menu, hides the listed items,
 * relabels the view item as "Info", and shows delete only for packages that do not belong to a
 * shipment. It keeps the row view as the popup anchor and the position used to find the package in
 * the activity's packages list. It then passes itself to ViewInfoMenuListener and
 * DeletePackMenuListener so they can reach both.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.annotation.SuppressLint;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

/**
 * The ViewImageClickListener class is called when the options icon of a package row is clicked.
 */
public class ViewImageClickListener implements View.OnClickListener {

    final PackItemListener parent;
    /**
     * This position must still point to the same package in packages when a menu item is chosen,
     * because both menu listeners look it up there.
     */
    final int position;
    private final View view;

    ViewImageClickListener(PackItemListener packItemListener, View view, int position) {
        this.parent = packItemListener;
        this.view = view;
        this.position = position;
    }

    /**
     * Shows a popup menu for the package with the "Info" option and, unless the package
     * belongs to a shipment, the delete option.
     *
     * @param v the clicked view
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(final View v) {
        System.out.println("===============viewImage=======================");
        // Anchored to the stored row view, not to the clicked icon v.
        PopupMenu popup = new PopupMenu(parent.activity, view);
        MenuInflater inflater = popup.getMenuInflater();
        Menu menuBuilder = popup.getMenu();
        inflater.inflate(R.menu.popup_menu_wms, menuBuilder);

        menuBuilder.findItem(R.id.generate_orders).setVisible(false);
        menuBuilder.findItem(R.id.cancel_order).setVisible(false);
        menuBuilder.findItem(R.id.confirm_orders).setVisible(false);
        menuBuilder.findItem(R.id.Download_invoice).setVisible(false);
        menuBuilder.findItem(R.id.timeline).setVisible(false);
        menuBuilder.findItem(R.id.notes).setVisible(false);
        menuBuilder.findItem(R.id.collectpayment).setVisible(false);
        menuBuilder.findItem(R.id.uploadbill).setVisible(false);
        menuBuilder.findItem(R.id.email).setVisible(false);
        menuBuilder.findItem(R.id.view).setVisible(true);
        menuBuilder.findItem(R.id.setPrimary).setVisible(false);
        menuBuilder.findItem(R.id.grn).setVisible(false);
        menuBuilder.findItem(R.id.shipment).setVisible(false);
        menuBuilder.findItem(R.id.markreceived).setVisible(false);
        menuBuilder.findItem(R.id.cancelGRN).setVisible(false);

        menuBuilder.findItem(R.id.view).setTitle("Info");


        // Packages that belong to a shipment cannot be deleted from this menu; for them the item
        // is hidden.
        if (parent.activity.packages.get(position).isShipment == true) {
            menuBuilder.findItem(R.id.delete).setVisible(false);
        } else {
            menuBuilder.findItem(R.id.delete).setVisible(true);

        }
        popup.show();

        // The listeners are attached right after show, on the UI thread, before a user can pick an
        // item.
        menuBuilder.findItem(R.id.view).setOnMenuItemClickListener(new ViewInfoMenuListener(ViewImageClickListener.this));

        menuBuilder.findItem(R.id.delete).setOnMenuItemClickListener(new DeletePackMenuListener(ViewImageClickListener.this));
    }


}
