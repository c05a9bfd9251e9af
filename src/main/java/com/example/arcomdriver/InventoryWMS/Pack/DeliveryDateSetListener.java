/*
 * Builds the product list inside a CreatePackList screen. run creates a PackItemsAdapter over
 * packList.dialogItems, puts the layout manager, animator, spacing and adapter on
 * productsRecyclerView, switches the empty-state views and registers a row touch listener. Row
 * taps go through DeliveryTimePickerTask, which passes this object on. DeliveryTimeSetListener
 * then reaches both the shared dialogItems list and the select-all checkBox through it.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.CheckBox;

import androidx.emoji2.text.WidgetUtils;

import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import app.adapter.PackItemsAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

public final class DeliveryDateSetListener implements Runnable {
    public final CreatePackList packList;
    /**
     * Select-all checkbox that DeliveryTimeSetListener checks or unchecks after recounting the
     * flagged items.
     */
    public final CheckBox checkBox;

    @Override
    public final void run() {
        // The adapter is kept on packList rather than in a local, so packItemsAdapter names the
        // same instance that is attached to the list below.
        this.packList.packItemsAdapter = new PackItemsAdapter(this.packList.dialogItems);
        WrapContentLinearLayoutManager layoutMgr = new WrapContentLinearLayoutManager();
        this.packList.productsRecyclerView.setLayoutManager(layoutMgr);
        WidgetUtils.setDefaultAnimator(this.packList.productsRecyclerView);
        // addItemDecoration and addOnItemTouchListener add to what is already there, so each
        // further call of run stacks another decoration and touch listener.
        this.packList.productsRecyclerView.addItemDecoration(new ItemSpacingDecoration(this.packList));
        this.packList.productsRecyclerView.setAdapter(this.packList.packItemsAdapter);
        // An empty list hides the list and the select-all row and shows noRecordText instead; any
        // non-empty size shows the reverse.
        if (this.packList.dialogItems.size() == 0) {
            this.packList.productsRecyclerView.setVisibility(View.GONE);
            this.packList.noRecordText.setVisibility(View.VISIBLE);
            this.packList.selectAllLayout.setVisibility(View.GONE);
        } else {
            this.packList.productsRecyclerView.setVisibility(View.VISIBLE);
            this.packList.noRecordText.setVisibility(View.GONE);
            this.packList.selectAllLayout.setVisibility(View.VISIBLE);
        }

        this.packList.productsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.packList, this.packList.productsRecyclerView, new DeliveryTimePickerTask(this)));
    }

    public DeliveryDateSetListener(CreatePackList packList, CheckBox checkBox) {
        this.packList = packList;
        this.checkBox = checkBox;
    }

}
