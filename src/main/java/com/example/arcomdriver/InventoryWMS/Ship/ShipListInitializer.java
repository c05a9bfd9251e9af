/*
 * Builds the package list on the activity held by the callback: it creates the adapter over
 * selectedPackages, sets the layout and spacing, and chooses between the list and the no-record
 * label. It then registers the row click listener. Row clicks go through EventsFetchCallback and
 * ItemCheckListener, which change the flags in the same selectedPackages list and notify this
 * adapter.
 */
package com.example.arcomdriver.InventoryWMS.Ship;

import android.view.View;

import app.adapter.ShipCreateAdapter;
import app.network.callbacks.CreateShipListCallback;

import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

/**
 * Sets up the package list RecyclerView: adapter, layout manager, item decoration,
 * empty-state visibility and the item touch listener.
 */
public final class ShipListInitializer implements Runnable {

    public final CreateShipListCallback binding;

    public ShipListInitializer(CreateShipListCallback binding) {
        this.binding = binding;
    }

    @Override
    public void run() {
        // The adapter wraps selectedPackages itself, so later flag changes show after
        // notifyDataSetChanged.
        binding.activity.packageListAdapter = new ShipCreateAdapter(binding.activity.selectedPackages);

        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
        binding.activity.productsList.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(binding.activity.productsList);
        binding.activity.productsList.addItemDecoration(new ItemSpacingDecoration(binding.activity));
        binding.activity.productsList.setAdapter(binding.activity.packageListAdapter);

        // Visibility is decided once here from the list size at call time, so selectedPackages
        // must already be filled.
        if (binding.activity.selectedPackages.size() == 0) {
            binding.activity.productsList.setVisibility(View.GONE);
            binding.activity.noRecordLabel.setVisibility(View.VISIBLE);
        } else {
            binding.activity.productsList.setVisibility(View.VISIBLE);
            binding.activity.noRecordLabel.setVisibility(View.GONE);
        }

        // Passing this lets the row binder reach the callback's activity and its select-all
        // checkbox.
        binding.activity.productsList.addOnItemTouchListener(new RecyclerItemClickListener(binding.activity, binding.activity.productsList, new EventsFetchCallback(this)));
    }
}
