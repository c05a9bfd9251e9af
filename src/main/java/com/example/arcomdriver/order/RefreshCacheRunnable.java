/*
 * Shows the shared AppUtils progress indicator over the fragment's activity; requireActivity
 * throws if the fragment is no longer attached.
 */
package com.example.arcomdriver.order;

import app.sync.AppUtils;

public final class RefreshCacheRunnable implements Runnable {

    public final ActivityOrdersDetails.OrderActionFragment holder;

    public RefreshCacheRunnable(ActivityOrdersDetails.OrderActionFragment holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void run() {
        AppUtils.getInstance().showProgress(holder.requireActivity());
    }
}
