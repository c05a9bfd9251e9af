/*
 * Handles row taps from RecyclerItemClickListener by attaching listeners to that row's menu icon
 * and edit icon, passing the tapped position to the menu listener; long taps do nothing.
 */
package com.example.arcomdriver.InventoryWMS.InvAdjustment;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class RowActionsListener implements RowBinder {
    public final Activity_InvAdjustmentList activity;

    public RowActionsListener(Activity_InvAdjustmentList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View rowView, int position) {
        String layout = Activity_InvAdjustmentList.authToken;
        // Listeners are set again on each tap, replacing those from an earlier tap on the same row
        // view.
        rowView.findViewById(R.id.viewImage).setOnClickListener(new ViewImageClickListener(this, rowView, position));
        rowView.findViewById(R.id.edit).setOnClickListener(new EditClickListener());
    }

    @Override
    public void onLongItemClick() {
    }
}
