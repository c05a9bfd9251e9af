package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

// Hides the loading dialog and shows the empty/progress view when a load yields no notes
public final class NotesEmptyTask implements Runnable {

    public final NotesListCallback callback;

    public NotesEmptyTask(NotesListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The views only switch when the loading dialog is showing; with no dialog the empty state
        // is never shown.
        if (callback.task.activity.loadingDialog != null && callback.task.activity.loadingDialog.isShowing()) {
            callback.task.activity.loadingDialog.dismiss();
            callback.task.recyclerView.setVisibility(View.GONE);
            callback.task.progressView.setVisibility(View.VISIBLE);
        }
    }
}
