/*
 * Reacts to a tap on a package row by attaching click handlers to that row's options icon and edit
 * view. Each tap replaces the previous handlers and records the row's position at the moment of
 * the tap.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public class PackItemListener implements RowBinder {

    final Activity_PackList activity;

    public PackItemListener(Activity_PackList activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String accessToken = Activity_PackList.accessToken;


        view.findViewById(R.id.viewImage).setOnClickListener(new ViewImageClickListener(this, view, position));
        view.findViewById(R.id.edit).setOnClickListener(new EditClickListener());

    }

    @Override
    public void onLongItemClick() {

    }

}
