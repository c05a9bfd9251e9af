/*
 * Hides the loading layout and reveals the details layout of the fragment held by a delivery
 * callback. It then dismisses the order details activity's static progress dialog if that dialog
 * exists and is showing.
 */
package com.example.arcomdriver.order;

import android.app.Dialog;
import android.view.View;

public final class ShowDetailsRunnable implements Runnable {
    public final DeliveryCallback holder;

    public ShowDetailsRunnable(DeliveryCallback deliveryCallback) {
        this.holder = deliveryCallback;
    }

    @Override
    public final void run() {
        DeliveryCallback deliveryCallback = this.holder;
        deliveryCallback.fragment.loadingLayout.setVisibility(View.GONE);
        deliveryCallback.fragment.detailsLayout.setVisibility(View.VISIBLE);
        Dialog dialog = ActivityOrdersDetails.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            ActivityOrdersDetails.progressDialog.dismiss();
        }
    }
}
