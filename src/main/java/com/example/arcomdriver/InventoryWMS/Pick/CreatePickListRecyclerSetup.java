package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import app.adapter.PickItemsAdapter;

import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

/**
 * Builds the detail recycler after a load: toggles empty or results views, then attaches a new
 * adapter, layout manager, spacing and row-click handling.
 */
public final class CreatePickListRecyclerSetup implements Runnable {
    public final CreatePickResponseCallback holder;

    @Override
    public final void run() {
        // An empty detailRecords shows emptyView and hides both the list and resultsView.
        if (holder.loadCallback.fetch.pickList.detailRecords.size() == 0) {
            holder.loadCallback.fetch.pickList.emptyView.setVisibility(View.VISIBLE);
            holder.loadCallback.recyclerView.setVisibility(View.GONE);
            holder.loadCallback.fetch.pickList.resultsView.setVisibility(View.GONE);
        } else {
            holder.loadCallback.fetch.pickList.emptyView.setVisibility(View.GONE);
            holder.loadCallback.recyclerView.setVisibility(View.VISIBLE);
            holder.loadCallback.fetch.pickList.resultsView.setVisibility(View.VISIBLE);
        }
        // A fresh adapter replaces any earlier one, so each run rebinds to the current
        // detailRecords.
        holder.loadCallback.fetch.pickList.pickItemsAdapter = new PickItemsAdapter(holder.loadCallback.fetch.pickList.detailRecords);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
        holder.loadCallback.recyclerView.setLayoutManager(layoutManager);
        androidx.emoji2.text.m_2.s(holder.loadCallback.recyclerView);
        // Decoration and click listener are added, not replaced; running this setup again on the
        // same RecyclerView stacks them.
        holder.loadCallback.recyclerView.g(new ItemSpacingDecoration(holder.loadCallback.fetch.pickList));
        holder.loadCallback.recyclerView.setAdapter(holder.loadCallback.fetch.pickList.pickItemsAdapter);
        holder.loadCallback.recyclerView.h(new RecyclerItemClickListener(holder.loadCallback.fetch.pickList, holder.loadCallback.recyclerView, new CheckBoxRowBinder(this)));
    }

    public CreatePickListRecyclerSetup(CreatePickResponseCallback createPickResponseCallback) {
        this.holder = createPickResponseCallback;
    }
}
