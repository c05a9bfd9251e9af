/*
 * Runnable that follows the holder to its task and then to that task's holder, and sets the
 * loading view to GONE so it takes no layout space.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

/**
 * Hides the timeline's loading view once the event logs have come back.
 */
public final class HideViewTask implements Runnable {
    public final FetchEventLogsTask.ListAdapterHolder callback;

    public HideViewTask(FetchEventLogsTask.ListAdapterHolder callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.task.holder.loadingView.setVisibility(View.GONE);
    }
}
