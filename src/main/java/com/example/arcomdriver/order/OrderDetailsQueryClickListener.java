/*
 * On click, reads ActivityOrdersDetails' static packId at that moment and posts a
 * PackInfoDialogRunnable for it to the holder activity's UI thread.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class OrderDetailsQueryClickListener implements View.OnClickListener {

    public final ActivityOrdersDetails.DetailsHolder detailsHolder;

    public OrderDetailsQueryClickListener(ActivityOrdersDetails.DetailsHolder detailsHolder) {
        super();
        this.detailsHolder = detailsHolder;
    }

    @Override
    public final void onClick(View view) {
        String query = ActivityOrdersDetails.packId;
        detailsHolder.getActivity().runOnUiThread(new PackInfoDialogRunnable(detailsHolder, query));
    }
}
