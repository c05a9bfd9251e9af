/*
 * Empties the delivery fragment's item list, hides the no-delivery layout and shows the delivery
 * layout. It reaches the fragment through the DeliveryCallback it holds.
 */
package com.example.arcomdriver.order;

import android.view.View;

public final class ResetListVisibility implements Runnable {
    public final DeliveryCallback owner;

    public ResetListVisibility(DeliveryCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        DeliveryCallback outer = owner;
        if (outer.fragment.deliveryItems.size() > 0) {
            outer.fragment.deliveryItems.clear();
        }
        outer.fragment.noDeliveryLayout.setVisibility(View.GONE);
        outer.fragment.deliveryLayout.setVisibility(View.VISIBLE);
    }
}
