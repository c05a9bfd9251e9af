package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

// Hides the loading dialog and reverts the timeline view when no timeline items exist
public final class TimelineEmptyTask implements Runnable {

    public final TimelineCallback callback;

    public TimelineEmptyTask(TimelineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The views only switch when the loading dialog is showing; otherwise this runnable has no
        // effect.
        if (callback.task.list.loadingDialog != null && callback.task.list.loadingDialog.isShowing()) {
            callback.task.list.loadingDialog.dismiss();
            callback.task.recyclerView.setVisibility(View.GONE);
            callback.task.loadingView.setVisibility(View.VISIBLE);
        }
    }
}
