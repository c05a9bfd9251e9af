/*
 * Swaps the timeline views on the UI thread through callback.task. TimelineEmptyTask reverses the
 * swap, but only when a loading dialog is showing.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

// Reveals the timeline RecyclerView and hides the loading animation
public final class ShowTimelineListTask implements Runnable {

    public final TimelineCallback callback;

    public ShowTimelineListTask(TimelineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.recyclerView.setVisibility(View.VISIBLE);
        callback.task.loadingView.setVisibility(View.GONE);
    }
}
