/*
 * When run, hides the loading view reached through the ListAdapterHolder's task and holder, and
 * changes nothing else.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

public final class SortOrderNumOldListener implements Runnable {
    public final FetchEventLogsTask.ListAdapterHolder holder;

    @SuppressLint({ "NotifyDataSetChanged" })
    @Override
    public final void run() {
        this.holder.task.holder.loadingView.setVisibility(View.GONE);
    }

    public SortOrderNumOldListener(FetchEventLogsTask.ListAdapterHolder holder) {
        this.holder = holder;
    }
}
