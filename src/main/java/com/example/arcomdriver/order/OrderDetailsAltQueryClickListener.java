/*
 * On click, reads ActivityOrdersDetails' static shipmentId at that moment and posts a
 * ShipmentDialogRunnable for it to the holder activity's UI thread.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class OrderDetailsAltQueryClickListener implements View.OnClickListener {

    public final ActivityOrdersDetails.DetailsHolder detailsHolder;

    public OrderDetailsAltQueryClickListener(ActivityOrdersDetails.DetailsHolder detailsHolder) {
        super();
        this.detailsHolder = detailsHolder;
    }

    @Override
    public final void onClick(View view) {
        String query = ActivityOrdersDetails.shipmentId;
        detailsHolder.getActivity().runOnUiThread(new ShipmentDialogRunnable(detailsHolder, query));
    }
}
