/*
 * Opens the options popup for one contact row on the update-customer screen and passes the chosen
 * item to ContactsRemoveClick. The menu is built anew on each tap, so it always shows the
 * contact's primary flag as it is at that moment.
 */
package com.example.arcomdriver.customer;

import android.view.MenuInflater;
import android.view.View;

import androidx.activity.ScreenUtils;
import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

public final class ContactsMenuClickListener implements View.OnClickListener {

        /**
         * The view the popup anchors to; the listener created at the end of onClick keeps the
         * tapped view, not this one, for its dialogs.
         */
        public final View optionsButton;
        public final int position;
        public final UpdateContactRowBinder binder;

        public ContactsMenuClickListener(UpdateContactRowBinder binder, View optionsButton, int position) {
            this.binder = binder;
            this.optionsButton = optionsButton;
            this.position = position;
        }
        @Override
        public final void onClick(View view) {
                PopupMenu optionsMenu = new PopupMenu(binder.customer, optionsButton);
                MenuInflater menuinflater = optionsMenu.getMenuInflater();

                menuinflater.inflate(R.menu.popup_customermenu, optionsMenu.getMenu());

                // The flag is a string compared with "false": any other value, "true" included,
                // shows the remove-primary item instead, and a null flag throws here.
                if (binder.customer.contacts.get(position).primary.equals("false")) {
                    ScreenUtils.setMenuItemsVisible(optionsMenu.getMenu(), R.id.Non_primary_btn, false, R.id.primary_btn, true);

                } else {
                    ScreenUtils.setMenuItemsVisible(optionsMenu.getMenu(), R.id.Non_primary_btn, true, R.id.primary_btn, false);

                }


                // The listener keeps this object and reads binder and position only when an item
                // is picked.
                optionsMenu.setOnMenuItemClickListener(new ContactsRemoveClick(this, view));
                optionsMenu.show();

            }

}
