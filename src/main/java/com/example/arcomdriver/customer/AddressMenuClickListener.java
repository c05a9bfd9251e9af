/*
 * Opens the address row's popup menu anchored on the row and offers either the make-primary or the
 * remove-primary item, depending on the entry's current primary text, then hands menu choices to
 * AddressMenuItemListener.
 */
package com.example.arcomdriver.customer;

import android.view.View;
import android.view.MenuInflater;

import com.bmobile.order.R;

public final class AddressMenuClickListener implements View.OnClickListener {
    public final AddressBinder binder;
    public final View itemView;
    public final int position;

    public AddressMenuClickListener(AddressBinder binder, View itemView, int position) {
        this.binder = binder;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(binder.activity, itemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_customeraddressmenu, popup.getMenu());
        // Only the exact text "false" counts as not primary; any other value, including empty
        // text, shows the remove-primary item.
        if (binder.activity.addresses.get(position).primary.equals("false")) {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popup.getMenu(), R.id.Non_primary_btn, false, R.id.primary_btn, true);
        } else {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popup.getMenu(), R.id.Non_primary_btn, true, R.id.primary_btn, false);
        }
        popup.setOnMenuItemClickListener(new AddressMenuItemListener(this, view));
        popup.show();
    }
}
