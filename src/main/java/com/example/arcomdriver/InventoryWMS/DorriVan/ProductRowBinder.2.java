package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Binds the quantity, price and delete controls of one product row to the selected product at that
 * position.
 */
public final class ProductRowBinder implements RowBinder {


    public final TransferDetailDialog dialog;

    @Override
    public void onItemClick(View row, int position) {
        EditText quantity_et = (EditText) row.findViewById(R.id.MtQty_et);
        EditText price_et = (EditText) row.findViewById(R.id.p4_tv);
        AppCompatTextView amount_tv = (AppCompatTextView) row.findViewById(R.id.mtAmount_tv);
        // A quantity of exactly "1" disables the minus button so the count cannot go below one.
        if (quantity_et.getText().toString().equals("1")) {
            row.findViewById(R.id.MtProduct_minus).setClickable(false);
            row.findViewById(R.id.MtProduct_minus).setEnabled(false);
        } else {
            row.findViewById(R.id.MtProduct_minus).setClickable(true);
            row.findViewById(R.id.MtProduct_minus).setEnabled(true);
        }

        // A new watcher is added each time the row is bound and none is removed, so a rebound
        // field carries several watchers.
        quantity_et.addTextChangedListener(new QuantityTextWatcher(this, position, quantity_et, row, amount_tv));

        price_et.addTextChangedListener(new EmptyTextWatcher());

        row.findViewById(R.id.MtProduct_minus).setOnClickListener(new QuantityMinusListener(this, position, quantity_et, amount_tv));

        row.findViewById(R.id.MtProduct_plus).setOnClickListener(new QuantityPlusListener(this, position, quantity_et, amount_tv));

        // The position is captured at bind time; after deletions earlier rows keep stale indexes
        // until rebound.
        row.findViewById(R.id.deleteItem).setOnClickListener(new DeleteItemListener(this, position));
    }

    public ProductRowBinder(TransferDetailDialog dialog) {
        super();
        this.dialog=dialog;
    }

    @Override
    public void onLongItemClick() {

    }
}
