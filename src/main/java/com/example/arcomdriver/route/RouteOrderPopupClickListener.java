/*
 * Shows the three-dot popup menu for an order row. Before showing it, item visibility is adjusted
 * from the row's status and invoice id, and clicks are handed to RouteOrderMenuItemListener with
 * this listener's position.
 */
package com.example.arcomdriver.route;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class RouteOrderPopupClickListener implements android.view.View.OnClickListener {
    public final RouteOrderRowCallback rowCallback;
    public final int position;

    public RouteOrderPopupClickListener(RouteOrderRowCallback rowCallback, int position) {
        this.rowCallback = rowCallback;
        this.position = position;
    }

    public final void onClick(View v) {
        Context wrapper = this.rowCallback.route;
        PopupMenu popupMenu = new PopupMenu(wrapper, v);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.add_popup_menu, popupMenu.getMenu());
        MenuItem menuItem = popupMenu.getMenu().findItem(R.id.can_order);
        // Cancel order starts visible; the status checks below may hide it.
        menuItem.setVisible(true);
        // A Delivered order shows share invoice and hides cancel order.
        if (this.rowCallback.route.orderItems.get(this.position).status.equals("Delivered")) {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popupMenu.getMenu(), R.id.share_invoice, true, R.id.can_order, false);
        }
        // This runs after the Delivered check, so a status containing Cancel, or equal to Yet To
        // Pick, hides cancel order whatever happened above.
        if (this.rowCallback.route.orderItems.get(this.position).status.contains("Cancel") || this.rowCallback.route.orderItems.get(this.position).status.equals("Yet To Pick")) {
            MenuItem menuItem3 = popupMenu.getMenu().findItem(R.id.can_order);
            menuItem3.setVisible(false);
        }
        // Generate invoice is forced visible only when there is no invoice id; otherwise it keeps
        // the visibility set in the menu resource.
        if (this.rowCallback.route.orderItems.get(this.position).invoiceId.equals("null") || this.rowCallback.route.orderItems.get(this.position).invoiceId.equals("")) {
            MenuItem menuItem4 = popupMenu.getMenu().findItem(R.id.generate_invoice);
            menuItem4.setVisible(true);
        }
        popupMenu.setOnMenuItemClickListener(new RouteOrderMenuItemListener(this));
        popupMenu.show();
    }
}
