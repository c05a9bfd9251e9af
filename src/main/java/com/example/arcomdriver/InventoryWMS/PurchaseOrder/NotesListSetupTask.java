/*
 * Runs on the UI thread after all queued note adds. It logs billItems, passes that list to a new
 * NotesAdapter stored on the activity as pdfConfig, and attaches a vertical linear layout, the
 * default animator, a spacing decoration and that adapter to the notes RecyclerView.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.NotesAdapter;
import recycler.ItemSpacingDecoration;
import util.LogUtil;

// Binds the notes adapter and layout manager to the notes RecyclerView
public final class NotesListSetupTask implements Runnable {

    public final NotesListCallback callback;

    public NotesListSetupTask(NotesListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtil.printList(callback.task.activity.billItems, new StringBuilder("list_notes:"), System.out);
        callback.task.activity.pdfConfig = new NotesAdapter(callback.task.activity.billItems);
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(callback.task.activity.statusOptions);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        callback.task.recyclerView.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(callback.task.recyclerView);
        callback.task.recyclerView.addItemDecoration(new ItemSpacingDecoration(callback.task.activity.statusOptions));
        callback.task.recyclerView.setAdapter(callback.task.activity.pdfConfig);
    }
}
