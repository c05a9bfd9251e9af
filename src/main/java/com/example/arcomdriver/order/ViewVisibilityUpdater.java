/*
 * Swaps the holder fragment's loading view for its content view by setting the first GONE and the
 * second VISIBLE, touching no other state.
 */
package com.example.arcomdriver.order;

import android.view.View;

/**
 * UI Runnable — switches loading/data view visibility.
 */
public final class ViewVisibilityUpdater implements Runnable {

    public final PaymentCallback holder;

    public ViewVisibilityUpdater(PaymentCallback holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.fragment.loadingView.setVisibility(View.GONE);
        holder.fragment.contentView.setVisibility(View.VISIBLE);
    }
}
