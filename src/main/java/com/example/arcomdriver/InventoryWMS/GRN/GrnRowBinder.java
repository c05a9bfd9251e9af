/*
 * Handles taps on the GRN list. Each tap attaches new listeners carrying the tapped position to
 * that row's view icon, which opens the popup menu; to its row layout, which then ignores clicks;
 * and to its edit icon, which calls viewGrn. Long taps do nothing.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class GrnRowBinder implements RowBinder {
    public final Activity_GRNList activity;

    public GrnRowBinder(Activity_GRNList activity) {
        this.activity = activity;
    }

    @Override // recycler.RowBinder
    public final void onLongItemClick() {
    }

    @Override // recycler.RowBinder
    public final void onItemClick(View itemView, int position) {
        String token = Activity_GRNList.token;
        itemView.findViewById(R.id.viewImage).setOnClickListener(new PopupMenuClickListener(this, itemView, position));
        itemView.findViewById(R.id.rowLayout).setOnClickListener(new NoOpClickListener());
        itemView.findViewById(R.id.edit).setOnClickListener(new EditClickListener(this, position));
    }
}
