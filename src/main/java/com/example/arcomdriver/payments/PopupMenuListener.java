/*
 * Opens the delivery popup menu anchored to the tapped view, hides its email and print items, and
 * routes item taps to PopupMenuItemListener, which submits the delivery for the held activity.
 */
package com.example.arcomdriver.payments;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class PopupMenuListener implements View.OnClickListener {
    public final Activity_InvoiceDeliver activity;


    public PopupMenuListener(Activity_InvoiceDeliver activity_InvoiceDeliver) {

        this.activity = activity_InvoiceDeliver;
    }

    @Override
    public final void onClick(View view) {
        // A new menu is built and inflated on every tap, so hiding items here affects only this
        // instance.
        PopupMenu popupMenu = new PopupMenu(this.activity, view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        Menu menu = popupMenu.getMenu();

        menuInflater.inflate(R.menu.popup_orderdelivermenu, menu);

        menu.findItem(R.id.Deliver_email_ll).setVisible(false);
        menu.findItem(R.id.OrderPrint_ll).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popupMenu.show();
    }
}
