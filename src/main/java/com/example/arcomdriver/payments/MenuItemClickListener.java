/*
 * Turns a popup menu choice into a delivery submission. Any of the delivery, email or print item
 * IDs calls Activity_ShipmentDeliver.submitDelivery on the activity held by the menu button
 * listener and returns true to mark the click handled; other items return false.
 */
package com.example.arcomdriver.payments;

import android.annotation.SuppressLint;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final MenuButtonClickListener listener;

    public MenuItemClickListener(MenuButtonClickListener listener){
        this.listener = listener ;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.Deliver_email_ll ||
                itemId == R.id.OrderDeliver_ll ||
                itemId == R.id.OrderPrint_ll
        ) {
            Activity_ShipmentDeliver.submitDelivery(listener.activity);
            return true;
        }
        return false;
    }
}
