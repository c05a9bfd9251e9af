/*
 * Mirrors NotesListSetupTask for the timeline. On the UI thread it logs cancelledItems from
 * task.list and passes that list to a new TimelineAdapter kept as pdfSettings. It then attaches a
 * vertical linear layout, the default animator, a spacing decoration and the adapter to the
 * RecyclerView.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.TimelineAdapter;
import recycler.ItemSpacingDecoration;
import util.LogUtil;

// Binds the timeline adapter and layout manager to the timeline RecyclerView
public final class TimelineSetupTask implements Runnable {

    public final TimelineCallback callback;

    public TimelineSetupTask(TimelineCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LogUtil.printList(callback.task.list.cancelledItems, new StringBuilder("timeline_list:"), System.out);
        // Each run builds a new adapter from cancelledItems and replaces whatever pdfSettings
        // held.
        callback.task.list.pdfSettings = new TimelineAdapter(callback.task.list.cancelledItems);
        // statusOptions is passed where a Context is required.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(callback.task.list.statusOptions);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        callback.task.recyclerView.setLayoutManager(linearLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(callback.task.recyclerView);
        callback.task.recyclerView.addItemDecoration(new ItemSpacingDecoration(callback.task.list.statusOptions));
        callback.task.recyclerView.setAdapter(callback.task.list.pdfSettings);
    }
}
