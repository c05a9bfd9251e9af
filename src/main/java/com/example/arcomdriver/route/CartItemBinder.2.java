package com.example.arcomdriver.route;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Binds each cart row: the minus button is disabled at quantity 1, the plus button is disabled at
 * the row's qty limit, and it wires the minus, plus, delete and text-edit handlers.
 */
public final class CartItemBinder implements RowBinder {
    public final ProductLoadDialogTask owner;

    @Override
    public void onItemClick(View v, int rowPosition) {
        ProductLoadDialogTask task = owner;
        if (task.activity.cartItems.size() != 0) {
            final AppCompatEditText text = v.findViewById(R.id.MtQty_et);
            if (text.getText().toString().equals("1")) {
                v.findViewById(R.id.MtProduct_minus).setEnabled(false);
                v.findViewById(R.id.MtProduct_minus).setClickable(false);
            } else {
                v.findViewById(R.id.MtProduct_minus).setEnabled(true);
                v.findViewById(R.id.MtProduct_minus).setClickable(true);
            }
            // qty is the row's maximum and must be an integer string; otherwise parseInt throws.
            int totalQty = Integer.parseInt(task.activity.cartItems.get(rowPosition).qty);
            if (text.getText().toString().equals(String.valueOf(totalQty))) {
                v.findViewById(R.id.MtProduct_plus).setEnabled(false);
                v.findViewById(R.id.MtProduct_plus).setClickable(false);
            } else {
                v.findViewById(R.id.MtProduct_plus).setEnabled(true);
                v.findViewById(R.id.MtProduct_plus).setClickable(true);
            }
            v.findViewById(R.id.MtProduct_minus).setOnClickListener(new QtyMinusListener(this, text, rowPosition));
            v.findViewById(R.id.MtProduct_plus).setOnClickListener(new QtyPlusListener(this, text, rowPosition));
            v.findViewById(R.id.deleteicon).setOnClickListener(new DeleteItemListener(this, rowPosition));
            // A new watcher is added on every bind, so rebinding the same view stacks several
            // watchers.
            text.addTextChangedListener(new QtyTextWatcher(this, text, rowPosition));
        }
    }

    @Override
    public void onLongItemClick() {
    }

    public CartItemBinder(ProductLoadDialogTask owner) {
        this.owner = owner;
    }


}
