package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * ProductRowBinder: per-row binder for products on the route; wires the quantity +/- and remove icon.
 */
public final class ProductRowBinder implements RowBinder {
    public final ProductLoadDialog owner;

    public ProductRowBinder(ProductLoadDialog owner) {
        this.owner = owner;
    }

    /**
     * Runs only when the route has products. availableQty must parse as an integer, or binding
     * fails.
     */
    @Override
    public final void onItemClick(View view, int position) {
        if (this.owner.activity.spareItems.size() != 0) {
            AppCompatEditText qtyField = (AppCompatEditText)view.findViewById(R.id.MtQty_et);
            // Minus is off at quantity "1", so clicks cannot take it below 1. Plus is off when the
            // text equals availableQty exactly.
            if (androidx.appcompat.widget.v0.n(qtyField, "1")) {
                androidx.emoji2.text.m_2.r(view, R.id.MtProduct_minus, false, R.id.MtProduct_minus, false);
            } else {
                androidx.emoji2.text.m_2.r(view, R.id.MtProduct_minus, true, R.id.MtProduct_minus, true);
            }

            int qty = Integer.parseInt(this.owner.activity.spareItems.get(position).availableQty);
            if (qtyField.getText().toString().equals(String.valueOf(qty))) {
                androidx.emoji2.text.m_2.r(view, R.id.MtProduct_plus, false, R.id.MtProduct_plus, false);
            } else {
                androidx.emoji2.text.m_2.r(view, R.id.MtProduct_plus, true, R.id.MtProduct_plus, true);
            }

            view.findViewById(R.id.MtProduct_minus).setOnClickListener(new QtyMinusListener(this, qtyField, position));
            view.findViewById(R.id.MtProduct_plus).setOnClickListener(new QtyPlusListener(this, qtyField, position));
            view.findViewById(R.id.deleteicon).setOnClickListener(new DeleteProductListener(this, position));

            // A new text watcher is added on every bind.
            qtyField.addTextChangedListener(new QtyTextWatcher(this, qtyField, position));
        }
    }

    @Override
    public final void onLongItemClick() {
    }
}
