/*
 * Row callbacks for the offline sync list. Tapping a row attaches a delete handler for that
 * position to the row's delete icon, so deleting takes a tap first; long clicks do nothing.
 */
package com.example.arcomdriver.order;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class OfflineSyncItemListener implements RowBinder {

    public final Activity_OfflineSync activity;

    public OfflineSyncItemListener(Activity_OfflineSync activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onLongItemClick() {
        // intentionally empty
    }

    @Override
    public final void onItemClick(View view, int position) {
        view.findViewById(R.id.Or_delete_img).setOnClickListener(new OfflineSyncDeleteClickListener(this, position));
    }
}
