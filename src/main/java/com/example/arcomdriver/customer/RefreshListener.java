/*
 * Handles a swipe-to-refresh: shows the shared loader, starts an AppUtils sync tagged
 * "CustomerRefresh" with the current time, then schedules RefreshRunnable to reload the list.
 */
package com.example.arcomdriver.customer;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sync.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final Activity_CustomerHistory history;

    @Override
    public final void onRefresh() {
        Date currentTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        String orderDateCurrent = simpleDateFormat.format(currentTime);
        history.loadingDialog.show();
        AppUtils aInstance = AppUtils.getInstance();
        aInstance.startSync(history, "CustomerRefresh", history.loadingDialog, orderDateCurrent);

        // reload the list once the refresh has had time to finish
        Handler handler = new Handler();
        // The reload waits a fixed 6000 ms (6 s) and is not tied to the sync finishing; the
        // no-argument Handler posts to the calling thread's looper, here the main thread.
        handler.postDelayed(new RefreshRunnable(this), 6000L);
    }

    public RefreshListener(Activity_CustomerHistory history) {
        super();
        this.history = history;
    }

}
