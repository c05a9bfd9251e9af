/*
 * Row-tap handler for the address list that, on each tap, attaches an AddressMenuClickListener
 * built with the tapped position to the row's dots view, so the menu it opens acts on the
 * activity's addresses.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import recycler.RowBinder;

import com.bmobile.order.R;

public final class AddressBinder implements RowBinder {
    public final Activity_CreateMasterCustomer activity;

    public AddressBinder(Activity_CreateMasterCustomer activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(View itemView, int position) {
        itemView.findViewById(R.id.dots_img).setOnClickListener(new AddressMenuClickListener(this, itemView, position));
    }

    @Override
    public final void onLongItemClick() {
    }
}
