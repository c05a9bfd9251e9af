/*
 * Shows the customer popup menu anchored to the row's view and hands item clicks to
 * MenuItemListener, which uses the full customer list.
 */
package com.example.arcomdriver.customer;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class PopupMenuListener implements android.view.View.OnClickListener {
    public final CustomerRowListener rowListener;
    public final android.view.View anchorView;
    public final int position;

    @Override
    public final void onClick(android.view.View v) {
        // Anchored to the view stored at bind time, not the clicked view passed in, so the menu
        // opens over the row.
        PopupMenu popupMenu = new PopupMenu(rowListener.history, anchorView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_csmenu, popupMenu.getMenu());
        MenuItemListener itemListener = new MenuItemListener(this);
        popupMenu.setOnMenuItemClickListener(itemListener);
        popupMenu.show();
    }

    public PopupMenuListener(CustomerRowListener rowListener, View anchorView, int position) {
        super();
        this.rowListener = rowListener;
        this.anchorView = anchorView;
        this.position = position;
    }
}
