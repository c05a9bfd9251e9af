/*
 * Opens the contact row's popup menu anchored on the row, showing the make-primary item when the
 * contact's primary text is exactly "false" and the remove-primary item otherwise, and passes
 * choices to ContactMenuItemListener along with the tapped view.
 */
package com.example.arcomdriver.customer;

import android.view.View;
import android.view.MenuInflater;

import com.bmobile.order.R;

public final class ContactMenuClickListener implements View.OnClickListener {
    public final ContactBinder binder;
    public final View itemView;
    public final int position;

    public ContactMenuClickListener(ContactBinder binder, View itemView, int position) {
        this.binder = binder;
        this.itemView = itemView;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.widget.PopupMenu popup = new androidx.appcompat.widget.PopupMenu(binder.activity, itemView);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_customermenu, popup.getMenu());
        // Any primary value other than "false", including empty text, is treated as primary here.
        if (binder.activity.contacts.get(position).primary.equals("false")) {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popup.getMenu(), R.id.Non_primary_btn, false, R.id.primary_btn, true);
        } else {
            androidx.activity.ScreenUtils.setMenuItemsVisible(popup.getMenu(), R.id.Non_primary_btn, true, R.id.primary_btn, false);
        }
        popup.setOnMenuItemClickListener(new ContactMenuItemListener(this, view));
        popup.show();
    }
}
