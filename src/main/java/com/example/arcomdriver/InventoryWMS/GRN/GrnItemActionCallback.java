/*
 * When a row's onItemClick fires, its delete button gets a listener that removes position i from
 * createAttachments and redraws the attachment list; long clicks are ignored.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

// Binds the delete button of each attachment row
public final class GrnItemActionCallback implements RowBinder {
    public final Activity_GRNList activity;

    public GrnItemActionCallback(Activity_GRNList activity) {
        this.activity = activity;
    }

    @Override
    public void onLongItemClick() {
    }

    @Override
    public void onItemClick(View view, int i) {
        view.findViewById(R.id.deleteFile).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // i is captured when the listener is set, not read again at tap time.
                activity.createAttachments.remove(i);
                activity.createAttachmentAdapter.notifyDataSetChanged();
            }
        });
    }
}
