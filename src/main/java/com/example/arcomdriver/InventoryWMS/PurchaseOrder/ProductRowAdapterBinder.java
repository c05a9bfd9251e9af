/*
 * Wires the controls of one product picker row when a row position is passed to onItemClick. The
 * quantity, price, plus, minus and both checkbox controls each get a listener that shares this
 * binder. Each listener reaches the activity's selectedItems through outer.holder.activity. Every
 * listener captures the row position, so it edits the item at that index in whatever list
 * selectedItems currently is.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class ProductRowAdapterBinder implements RowBinder {
    /**
     * This dialog's holder leads to the activity whose lists and views every row listener reads
     * and writes.
     */
    public final ProductSelectionDialog outer;

    public ProductRowAdapterBinder(ProductSelectionDialog outer) {
        this.outer = outer;
    }

    @Override // recycler.RowBinder
    public final void onItemClick(View view, int position) {
        EditText MtQty_et = view.findViewById(R.id.MtQty_et);
        EditText p4_tv = view.findViewById(R.id.p4_tv);
        AppCompatTextView mtAmount_tv = view.findViewById(R.id.mtAmount_tv);
        CheckBox chkSelected = view.findViewById(R.id.chkSelected);
        AppCompatTextView errorText = view.findViewById(R.id.errorText);
        // Both size and comment must hold integer text, otherwise parseInt throws
        // NumberFormatException and the bind stops here.
        int minQty = Integer.parseInt(this.outer.holder.activity.selectedItems.get(position).size);
        int MinQuan = Integer.parseInt(this.outer.holder.activity.selectedItems.get(position).comment);
        // The minus button is disabled while the quantity text equals the minimum from comment.
        // For example, with minimum 5 and text "5" the button can't be pressed; with "6" it can.
        if (MtQty_et.getText().toString().equals("" + MinQuan)) {
            view.findViewById(R.id.MtProduct_minus).setClickable(false);
            view.findViewById(R.id.MtProduct_minus).setEnabled(false);
        } else {
            view.findViewById(R.id.MtProduct_minus).setClickable(true);
            view.findViewById(R.id.MtProduct_minus).setEnabled(true);
        }
        // New listeners are added on every bind; the TextWatchers from the previous bind are
        // removed from the same EditText first.
        app.sync.AppUtils.replaceWatcher(MtQty_et, R.id.MtQty_et, new QuantityTextWatcher(this, position, errorText, MtQty_et, mtAmount_tv));
        // setOnClickListener replaces any earlier click listener on the same view, so only the
        // TextWatchers need explicit removal.
        final SelectCheckListener selectCheckListener = new SelectCheckListener(position, MtQty_et, mtAmount_tv, this);
        chkSelected.setOnClickListener(selectCheckListener);
        app.sync.AppUtils.replaceWatcher(p4_tv, R.id.p4_tv, new PriceTextWatcher(this, MtQty_et, p4_tv, position, mtAmount_tv));
        final MinusClickListener minusClickListener = new MinusClickListener(position, MtQty_et, mtAmount_tv, this);
        view.findViewById(R.id.MtProduct_minus).setOnClickListener(minusClickListener);
        final PlusClickListener plusClickListener = new PlusClickListener(position, MtQty_et, mtAmount_tv, this);
        view.findViewById(R.id.MtProduct_plus).setOnClickListener(plusClickListener);
        final AddCheckListener addCheckListener = new AddCheckListener(this, position);
        view.findViewById(R.id.AddchkSelected).setOnClickListener(addCheckListener);
    }

    @Override // recycler.RowBinder
    public final void onLongItemClick() {
    }
}
