/*
 * Fills the pick screen's list on the main thread from the activity's selectedProducts, which
 * every checkbox click reads again. run switches between the empty text and the list with its
 * select-all row, builds a PickItemsAdapter over that same list, and registers a touch listener. A
 * tap on a row gives that row's checkbox a listener. The listener writes the row's flagged field,
 * then recounts every product to keep the shared select-all checkbox in step.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickItemsAdapter;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

/**
 * Sets up the RecyclerView and its checkbox listeners on the main thread.
 */
public final class SetupRecyclerRunnable implements Runnable {
    public final ProductResponseCallback holder;

    public SetupRecyclerRunnable(ProductResponseCallback productResponseCallback) {
        holder = productResponseCallback;
    }

    @Override
    public void run() {
        // Update empty view visibility based on result
        if (holder.activity.selectedProducts.size() == 0) {
            // An empty list hides both the recycler and the select-all row, leaving only the
            // no-record text.
            holder.activity.noRecordText.setVisibility(View.VISIBLE);
            holder.recyclerView.setVisibility(View.GONE);
            holder.activity.selectAllLayout.setVisibility(View.GONE);
        } else {
            holder.activity.noRecordText.setVisibility(View.GONE);
            holder.recyclerView.setVisibility(View.VISIBLE);
            holder.activity.selectAllLayout.setVisibility(View.VISIBLE);
        }

        // Setup adapter and layout manager
        holder.activity.itemsAdapter = new PickItemsAdapter(holder.activity.selectedProducts);
        RecyclerView.LayoutManager layoutManager = new WrapContentLinearLayoutManager();
        holder.recyclerView.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(holder.recyclerView);
        // Each call of run adds another spacing decoration and, below, another touch listener, so
        // a second call stacks both.
        holder.recyclerView.addItemDecoration(new ItemSpacingDecoration(holder.activity));
        holder.recyclerView.setAdapter(holder.activity.itemsAdapter);

        // Register item click listener with checkbox handling
        holder.recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(
                holder.activity, holder.recyclerView, new CheckItemBinder(this)));
    }

    /**
     * RowBinder that sets up the per-item checkbox click listener.
     */
    public static final class CheckItemBinder implements RowBinder {
        public final SetupRecyclerRunnable setupRunnable;

        public CheckItemBinder(SetupRecyclerRunnable setupRunnable) {
            this.setupRunnable = setupRunnable;
        }

        @Override
        public void onItemClick(View view, int position) {
            // The checkbox gets its listener only after its row is tapped, and each tap replaces
            // it with one bound to that tap's position.
            final View checkBox = view.findViewById(R.id.chkSelected);
            checkBox.setOnClickListener(new CheckBoxClickListener(this, position));
        }

        @Override
        public void onLongItemClick() {
        }

        public static final class CheckBoxClickListener implements View.OnClickListener {
            public final CheckItemBinder binder;
            public final int position;

            public CheckBoxClickListener(CheckItemBinder binder, int position) {
                this.binder = binder;
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // The box's new state decides the branch: unchecking clears this product's flag
                // and counts the unflagged products, while checking sets it and counts the flagged
                // ones.
                if (!((CheckBox) view).isChecked()) {
                    binder.setupRunnable.holder.activity.selectedProducts.get(position).flagged = false;
                    int uncheckedCount = 0;
                    for (int x = 0; x < binder.setupRunnable.holder.activity.selectedProducts.size(); x++) {
                        if (!binder.setupRunnable.holder.activity.selectedProducts.get(x).flagged) {
                            uncheckedCount += 1;
                        }
                    }
                    androidx.activity.ScreenUtils.printLabeled("Final CheckCount:", uncheckedCount, System.out);

                    // Unchecking leaves at least one product unflagged, so select-all is cleared
                    // whenever some product is still flagged; e.g. 3 products with one unchecked
                    // give uncheckedCount 1, not 3, so the box clears.
                    if (uncheckedCount != binder.setupRunnable.holder.activity.selectedProducts.size()) {
                        binder.setupRunnable.holder.selectAllCheckBox.setChecked(false);
                    }
                    // A single-product list always gives uncheckedCount equal to size here, which
                    // the test above skips, so this case clears select-all on its own.
                    if (binder.setupRunnable.holder.activity.selectedProducts.size() == 1 &&
                            uncheckedCount == 1) {
                        binder.setupRunnable.holder.selectAllCheckBox.setChecked(false);
                    }
                } else {
                    binder.setupRunnable.holder.activity.selectedProducts.get(position).flagged = true;
                    int x = 0;
                    int check = 0;
                    while (x < binder.setupRunnable.holder.activity.selectedProducts.size()) {
                        if (binder.setupRunnable.holder.activity.selectedProducts.get(x).flagged) {
                            check += 1;
                        }
                        x += 1;
                    }
                    // Select-all is checked only once every product is flagged; e.g. 3 products
                    // with 2 flagged become 3 of 3 after this tap, so the box checks.
                    if (check == binder.setupRunnable.holder.activity.selectedProducts.size()) {
                        binder.setupRunnable.holder.selectAllCheckBox.setChecked(true);
                    }
                }
            }
        }
    }
}
