/*
 * Reacts to a row tap by attaching edit and menu listeners to that row's edit and viewImage views,
 * so those buttons get these listeners only after the row itself has been tapped; long presses do
 * nothing.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

// Binds row actions for editing and viewing pick list items
public final class PickRowListener implements RowBinder {
    public final Activity_PickList activity;

    public PickRowListener(Activity_PickList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
        String tokenValue = Activity_PickList.userToken;
        view.findViewById(R.id.edit).setOnClickListener(new EditClickListener(this, pos));
        view.findViewById(R.id.viewImage).setOnClickListener(new ViewImageClickListener(this, view, pos));
    }

    @Override
    public void onLongItemClick() {

    }
}
