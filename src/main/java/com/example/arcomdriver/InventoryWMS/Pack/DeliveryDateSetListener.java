package com.example.arcomdriver.InventoryWMS.Pack;

import android.view.View;
import android.widget.CheckBox;

import androidx.emoji2.text.m_2;

import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import app.adapter.PackItemsAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

/**
 * Builds the pack-items list once its data is ready and switches between the list and the
 * empty-state views.
 */
public final class DeliveryDateSetListener implements Runnable {
    public final CreatePackList packList;
    public final CheckBox checkBox;

    @Override
    public final void run() {
        this.packList.adapter = new PackItemsAdapter(this.packList.packItems);
        WrapContentLinearLayoutManager layoutMgr = new WrapContentLinearLayoutManager();
        this.packList.recyclerView.setLayoutManager(layoutMgr);
        m_2.s(this.packList.recyclerView);
        this.packList.recyclerView.addItemDecoration(new ItemSpacingDecoration(this.packList));
        this.packList.recyclerView.setAdapter(this.packList.adapter);
        // An empty list hides both the recycler and the content layout and shows the empty text
        // instead.
        if (this.packList.packItems.size() == 0) {
            this.packList.recyclerView.setVisibility(View.GONE);
            this.packList.emptyText.setVisibility(View.VISIBLE);
            this.packList.contentLayout.setVisibility(View.GONE);
        } else {
            this.packList.recyclerView.setVisibility(View.VISIBLE);
            this.packList.emptyText.setVisibility(View.GONE);
            this.packList.contentLayout.setVisibility(View.VISIBLE);
        }

        // Row clicks are bound through DeliveryTimePickerTask, which ties each row checkbox to the
        // flagged state.
        this.packList.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this.packList, this.packList.recyclerView, new DeliveryTimePickerTask(this)));
    }

    public DeliveryDateSetListener(CreatePackList packList, CheckBox checkBox) {
        this.packList = packList;
        this.checkBox = checkBox;
    }

}
