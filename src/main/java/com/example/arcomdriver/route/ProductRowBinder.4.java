package com.example.arcomdriver.route;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import recycler.RowBinder;

import com.bmobile.order.R;

/**
 * Chooses which list a row's listeners edit. When a filtered selection exists they use
 * selectedItems, otherwise displayItems, both indexed by the bound position.
 */
public final class ProductRowBinder implements RowBinder {
    public ProductRowBinder(ShowAddItemsDialogTask addItemsDialogTask) {
        this.task = addItemsDialogTask;
    }

    @Override
    public final void onItemClick(View view, int position) {
        EditText quantity = (EditText) view.findViewById(R.id.MtQty_et);
        EditText price = (EditText) view.findViewById(R.id.p4_tv);
        AppCompatTextView amountText = (AppCompatTextView) view.findViewById(R.id.mtAmount_tv);

        if (this.task.route.selectedItems.size() > 0) {
            // Listeners are added on every bind and never removed, so a rebound row view can carry
            // several text watchers at once.
            price.addTextChangedListener(new QuantityWatcher(this, price, position, quantity, amountText));
            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QuantityMinusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QuantityPlusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.AddchkSelected).setOnClickListener(new RowSelectCheckListener(this, position));
        } else {
            price.addTextChangedListener(new AllQuantityWatcher(this, price, position, quantity, amountText));
            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new AllQuantityMinusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new AllQuantityPlusClickListener(this, quantity, position, amountText));
            view.findViewById(R.id.AddchkSelected).setOnClickListener(new AllRowSelectCheckListener(this, position));
        }
    }

    @Override
    public final void onLongItemClick() {
    }

    public final ShowAddItemsDialogTask task;

}
