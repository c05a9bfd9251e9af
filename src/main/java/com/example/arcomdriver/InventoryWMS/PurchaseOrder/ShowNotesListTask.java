/*
 * NotesListCallback queues this before any note item, so the list is shown while its items are
 * still queued. NotesEmptyTask does the opposite swap.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;

// Reveals the notes RecyclerView and hides the progress view
public final class ShowNotesListTask implements Runnable {

    public final NotesListCallback callback;

    public ShowNotesListTask(NotesListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.task.recyclerView.setVisibility(View.VISIBLE);
        callback.task.progressView.setVisibility(View.GONE);
    }
}
