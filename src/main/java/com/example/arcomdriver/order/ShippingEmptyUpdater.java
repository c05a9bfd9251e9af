/*
 * Shows the no-shipping-info view when no shipment exists and sets the holder's shipInfoAvailable
 * flag to the string "No".
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class ShippingEmptyUpdater implements Runnable {
    public final ShippingInfoCallback owner;

    public ShippingEmptyUpdater(ShippingInfoCallback shippingInfoCallback) {
        this.owner = shippingInfoCallback;
    }

    @Override
    public void run() {
        owner.fragment.noShipInfoView.setVisibility(View.VISIBLE);
        owner.fragment.shipInfoAvailable = "No";

    }
}
