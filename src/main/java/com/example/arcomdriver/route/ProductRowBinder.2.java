package com.example.arcomdriver.route;

import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import app.sync.IntRangeInputFilter;
import recycler.RowBinder;

import com.bmobile.order.R;

/** Recycler click handler for the product rows in the add-items dialog. */
public final class ProductRowBinder implements RowBinder {
    public final AddMultipleItemsTask task;

    public ProductRowBinder(AddMultipleItemsTask t) { this.task = t; }

    /**
     * Attaches new watchers and listeners every time a row is bound; text watchers from earlier
     * binds are not removed here.
     */
    @Override
    public void onItemClick(View view, int position) {

        final EditText quantity = (EditText) view.findViewById(R.ViewIds.MtQty_et);
        final EditText price = (EditText) view.findViewById(R.ViewIds.p4_tv);
        final AppCompatTextView amount = (AppCompatTextView) view.findViewById(R.ViewIds.mtAmount_tv);

        // Minus starts enabled, except when the quantity already reads 1.
        if (androidx.appcompat.widget.v0.n(quantity, "1")) {
            androidx.emoji2.text.m_2.r(view, R.ViewIds.MtProduct_minus, false, R.ViewIds.MtProduct_minus, false);
        } else {
            androidx.emoji2.text.m_2.r(view, R.ViewIds.MtProduct_minus, true, R.ViewIds.MtProduct_minus, true);
        }


        // A non-empty routeCustomers means a search filter is active, so position indexes the
        // filtered list and the Search* listeners are used.
        if ((task.route.routeCustomers.size()) > (0)) {
            // extraB must parse as an integer; it is the maximum for the 1..max input filter and
            // the plus-button check.
            int max = Integer.parseInt(task.route.routeCustomers.get(position).extraB);
            quantity.setFilters(new InputFilter[]{new IntRangeInputFilter(1, max)});

            if (quantity.getText().toString().equals(task.route.routeCustomers.get(position).extraB)) {
                androidx.emoji2.text.m_2.r(view, R.ViewIds.MtProduct_plus, false, R.ViewIds.MtProduct_plus, false);
            }

            if (androidx.appcompat.widget.v0.n(quantity, "1")) {
                androidx.emoji2.text.m_2.r(view, R.ViewIds.MtProduct_minus, false, R.ViewIds.MtProduct_minus, false);
            }

            quantity.addTextChangedListener(new MinusPlusStateWatcher(quantity, view, max));

            price.addTextChangedListener(new SearchAmountWatcher(position, price, quantity, amount, this));

            view.findViewById(R.ViewIds.MtProduct_minus).setOnClickListener(new SearchQtyMinusListener(this, position, quantity, amount));

            view.findViewById(R.ViewIds.MtProduct_plus).setOnClickListener(new SearchQtyPlusListener(this, position, quantity, amount));

            view.findViewById(R.ViewIds.AddchkSelected).setOnClickListener(new SearchRowSelectListener(this, position));

            view.findViewById(R.ViewIds.chkSelected).setOnClickListener(new SearchRowCheckListener(this, position, quantity));

        } else {

            // Unfiltered rows: the same 1..extraB limit, with minus also disabled for empty or "0"
            // text.
            int maxValue = Integer.parseInt(task.route.routeProducts.get(position).extraB);
            quantity.setFilters(new InputFilter[]{new IntRangeInputFilter(1, maxValue)});
            if (quantity.getText().toString().equals(task.route.routeProducts.get(position).extraB) || quantity.getText().toString().equals(String.valueOf(maxValue))) {
                androidx.emoji2.text.m_2.r(view, R.ViewIds.MtProduct_plus, false, R.ViewIds.MtProduct_plus, false);
            }
            if (androidx.appcompat.widget.v0.n(quantity, "1") || androidx.appcompat.widget.v0.n(quantity, "") || androidx.appcompat.widget.v0.n(quantity, "0")) {
                androidx.emoji2.text.m_2.r(view, R.ViewIds.MtProduct_minus, false, R.ViewIds.MtProduct_minus, false);
            }


            // The quantity text watcher is added before the click listeners, so button state
            // follows later text changes.
            quantity.addTextChangedListener(new QtyStateWatcher(quantity, view, maxValue));

            view.findViewById(R.ViewIds.chkSelected).setOnClickListener(new RowCheckListener(this, position, quantity, amount));

            price.addTextChangedListener(new RowAmountWatcher(position, quantity, price, amount, this));

            view.findViewById(R.ViewIds.MtProduct_minus).setOnClickListener(new QtyMinusClickListener(this, position, quantity, amount));

            view.findViewById(R.ViewIds.MtProduct_plus).setOnClickListener(new QtyPlusClickListener(this, position, quantity, amount));

            view.findViewById(R.ViewIds.AddchkSelected).setOnClickListener(new RowSelectClickListener(this, position));
        }
    }

    @Override
    public void onLongItemClick() {
    }
}
