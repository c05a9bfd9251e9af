/*
 * Shows the customer popup menu anchored to the row's view and routes item clicks to
 * FilteredMenuItemListener, which reads this object's row listener and position.
 */
package com.example.arcomdriver.customer;

import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class FilteredPopupMenuListener implements android.view.View.OnClickListener {
    public final CustomerRowListener rowListener;
    public final android.view.View anchorView;
    public final int position;

    @Override
    public final void onClick(android.view.View v) {
        // A new menu is inflated on every click, so each popup gets a fresh item listener bound to
        // this row's position.
        PopupMenu popupMenu = new PopupMenu(rowListener.history, anchorView);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.popup_csmenu, popupMenu.getMenu());
        FilteredMenuItemListener itemListener = new FilteredMenuItemListener(this);
        popupMenu.setOnMenuItemClickListener(itemListener);
        popupMenu.show();
    }

    public FilteredPopupMenuListener(
        CustomerRowListener rowListener,
        View anchorView, int position) {
        super();
        this.rowListener = rowListener;
        this.anchorView = anchorView;
        this.position = position;
    }
}
