/*
 * Second half of a swipe refresh, posted by RefreshListener after its delay. It works entirely
 * through the activity held by that listener and shares that activity's statusFilter and
 * swipeRefresh state.
 */
package com.example.arcomdriver.customer;

import app.customer.callbacks.DiscountLoadCallback;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Runs after the refresh delay: reloads customers with the current status filter, then fetches
 * today's discounts. Made without a listener, it only closes the shared AppUtils loader.
 */
public final class RefreshRunnable implements Runnable {
    public final RefreshListener refreshListener;

    @Override
    public final void run() {
        // The no-argument constructor leaves the listener null, so this check must come before any
        // use of it.
        if (refreshListener == null) {
            AppUtils.getInstance().hideProgress();
            return;
        }

        if (refreshListener.history.swipeRefresh.isRefreshing()) {
            refreshListener.history.swipeRefresh.setRefreshing(false);
        }
        Activity_CustomerHistory history = refreshListener.history;

        Activity_CustomerHistory.loadCustomers(refreshListener.history, history.statusFilter);

        Date currentTime = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // The discount date is the current time in the same pattern as the refresh timestamp.
        String discountDate = format.format(currentTime);
        try {
            ApiRequests api = ApiRequests.getInstance();
            String url = "https://api.dispatch.example/serviceapi/api/v1/order/discount?discountdate=" + discountDate;
            DiscountLoadCallback callback = new DiscountLoadCallback(refreshListener.history);
            // Unlike the customer request, this one is sent with getWithTenant and no token
            // argument; an IOException is only printed.
            api.getWithTenant(url, callback);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public RefreshRunnable() {
        this.refreshListener = null;
    }

    public RefreshRunnable(RefreshListener refreshListener) {
        super();
        this.refreshListener = refreshListener;
    }
}
