/*
 * Opens the options popup for one address row on the update-customer screen and hands the choice
 * to UpdateAddressRemoveClick. The primary or non-primary item is chosen from the address's string
 * flag each time the menu opens.
 */
package com.example.arcomdriver.customer;

import android.view.MenuInflater;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class UpdateAddressClickListener implements View.OnClickListener {


    public final View optionsButton;
    public final int position;

    public final UpdateAddressRowBinder binder;
    public UpdateAddressClickListener(UpdateAddressRowBinder binder, View optionsButton, int position) {

        this.binder = binder;
        this.optionsButton = optionsButton;
        this.position = position;
    }
    @Override
    public final void onClick(View v) {
        PopupMenu optionsMenu = new PopupMenu(binder.customer, optionsButton);

        MenuInflater menuinflater = optionsMenu.getMenuInflater();
        menuinflater.inflate(R.menu.popup_customeraddressmenu, optionsMenu.getMenu());
        // Only the exact string "false" shows the make-primary item; any other value shows
        // remove-primary, and a null flag throws.
        if(binder.customer.addressList.get(position).primary.equals("false")) {
            ScreenUtils.setMenuItemsVisible(optionsMenu.getMenu(), R.id.Non_primary_btn, false, R.id.primary_btn, true);

        }
        else{
            ScreenUtils.setMenuItemsVisible(optionsMenu.getMenu(), R.id.Non_primary_btn, true, R.id.primary_btn, false);

        }

        // The listener keeps this object and reads binder and position only when an item is
        // picked.
        optionsMenu.setOnMenuItemClickListener(new UpdateAddressRemoveClick(this, v));
        optionsMenu.show();
    }

}
