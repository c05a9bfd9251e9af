/*
 * Row callback for the address list on the update-customer screen.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class UpdateAddressRowBinder implements RowBinder {
    public final Activity_UpdateMasterCustomer customer;

    public UpdateAddressRowBinder(Activity_UpdateMasterCustomer activity) {
        customer = activity;
    }

    @Override
    public final void onItemClick(View view, int position) {
        // Each row click sets a new listener on that row's dots image, so its popup opens on a
        // later tap of the dots, not on the row click itself.
        view.findViewById(R.id.dots_img).setOnClickListener(new UpdateAddressClickListener(this, view, position));
    }

    @Override
    public final void onLongItemClick(){

    }
}
