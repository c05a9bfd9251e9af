/*
 * Opens a popup built from popup_orderdelivermenu with the email and print items hidden. Item
 * clicks go to a MenuItemClickListener, which reaches the activity through this listener's
 * activity field.
 */
package com.example.arcomdriver.payments;

import android.view.MenuInflater;
import android.view.View;

import android.view.Menu;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class MenuButtonClickListener implements View.OnClickListener {
    public final Activity_ShipmentDeliver activity;
    public MenuButtonClickListener(Activity_ShipmentDeliver activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v1) {
        final PopupMenu popup = new PopupMenu(activity, v1);
        MenuInflater inflater = popup.getMenuInflater();
        Menu menuBuilder = popup.getMenu();
        inflater.inflate(R.menu.popup_orderdelivermenu, menuBuilder);
        // Only these two items are hidden; MenuItemClickListener would also submit for either of
        // them.
        menuBuilder.findItem(R.id.Deliver_email_ll).setVisible(false);
        menuBuilder.findItem(R.id.OrderPrint_ll).setVisible(false);
        // Setting event click for popup menu
        popup.setOnMenuItemClickListener(new MenuItemClickListener( this));
        popup.show();
    }
}
