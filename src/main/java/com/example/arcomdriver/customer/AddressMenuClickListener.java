package com.example.arcomdriver.customer;

import android.view.View;

import com.bmobile.order.R;

/**
 * Opens the address row's popup menu; position is fixed when the row is bound.
 */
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
        androidx.appcompat.widget.q0_2 popup = new androidx.appcompat.widget.q0_2(binder.activity, itemView);
        k.f_2 inflater = popup.b();
        inflater.inflate(R.menu.popup_customeraddressmenu, popup.b);
        // Shows only the action that applies: "set primary" when the row isn't primary, "remove
        // primary" when it is.
        if (binder.activity.addresses.get(position).primary.equals("false")) {
            androidx.activity.z_2.u(popup.b, R.id.Non_primary_btn, false, R.id.primary_btn, true);
        } else {
            androidx.activity.z_2.u(popup.b, R.id.Non_primary_btn, true, R.id.primary_btn, false);
        }
        popup.d = new AddressMenuItemListener(this, view);
        popup.c();
    }
}
