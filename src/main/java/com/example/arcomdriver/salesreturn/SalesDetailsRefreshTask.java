/*
 * Runnable that, when run, asks the AppUtils singleton to show progress for the owner returned by
 * the held SalesDetailsOwner.
 */
package com.example.arcomdriver.salesreturn;

import app.sync.AppUtils;

public final class SalesDetailsRefreshTask implements Runnable {
    public final ActivitySalesDetails.SalesDetailsOwner item;

    public SalesDetailsRefreshTask(ActivitySalesDetails.SalesDetailsOwner item) {
        this.item = item;
    }

    @Override
    public void run() {
        AppUtils.getInstance().showProgress(item.getOwner());
    }
}
