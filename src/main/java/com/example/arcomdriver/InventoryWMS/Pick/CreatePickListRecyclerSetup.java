/*
 * Builds the selected-products list on the create-pick response screen. Depending on whether
 * selectedProducts is empty, it shows either the placeholder table or the recycler and select-all
 * row. It then creates a PickItemsAdapter over selectedProducts, stores it in productRowAdapter,
 * and wires layout, spacing, default animation and row taps. Taps go through CheckBoxRowBinder to
 * RowCheckClickListener, which updates flags and the select-all box.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;

import app.adapter.PickItemsAdapter;

import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

public final class CreatePickListRecyclerSetup implements Runnable {
    public final CreatePickResponseCallback holder;

    @Override
    public final void run() {
        // An empty list shows TableHolder and hides both the recycler and the select-all row; a
        // non-empty one does the opposite.
        if (holder.pickList.selectedProducts.size() == 0) {
            holder.pickList.TableHolder.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.pickList.selectAllLayout.setVisibility(View.GONE);
        } else {
            holder.pickList.TableHolder.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.pickList.selectAllLayout.setVisibility(View.VISIBLE);
        }
        // productRowAdapter is replaced on every run, so other code reading that field gets the
        // adapter from the latest run.
        holder.pickList.productRowAdapter = new PickItemsAdapter(holder.pickList.selectedProducts);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
        holder.recyclerView.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(holder.recyclerView);
        // addItemDecoration and addOnItemTouchListener append rather than replace, so each further
        // run adds another spacing decoration and another tap listener.
        holder.recyclerView.addItemDecoration(new ItemSpacingDecoration(holder.pickList));
        holder.recyclerView.setAdapter(holder.pickList.productRowAdapter);
        holder.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(holder.pickList, holder.recyclerView, new CheckBoxRowBinder(this)));
    }

    public CreatePickListRecyclerSetup(CreatePickResponseCallback createPickResponseCallback) {
        this.holder = createPickResponseCallback;
    }
}
