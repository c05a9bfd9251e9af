/*
 * Hides the progress view of the fragment reached through its DeliveryCallback; DeliveryCallback
 * posts it when a delivery response has no images to load.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class HideLoadingRunnable implements Runnable {

    public final DeliveryCallback holder;

    public HideLoadingRunnable(DeliveryCallback outerInstance) {
        this.holder = outerInstance;
    }

    @Override
    public final void run() {
        holder.fragment.progressView.setVisibility(View.GONE);

        // The result of this check is not used.
        if (ActivityOrdersDetails.shipmentStatus.equals("null")) {
        }
    }
}
