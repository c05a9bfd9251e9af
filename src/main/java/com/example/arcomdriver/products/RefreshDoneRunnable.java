/*
 * Runs after the refresh delay: it stops the swipe spinner if it is still spinning, then reloads
 * products with the activity's statusFilter as it stands at that moment.
 */
package com.example.arcomdriver.products;

public final class RefreshDoneRunnable implements Runnable {
    public final RefreshListener refreshListener;

    public RefreshDoneRunnable(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        if (refreshListener.history.swipeRefresh.isRefreshing()) {
            refreshListener.history.swipeRefresh.setRefreshing(false);
        }
        Activity_ProductHistory.loadProductsByStatus(refreshListener.history, refreshListener.history.statusFilter);
    }
}
