/*
 * Sets up one product row on each bind. It finds the row's quantity field, price field and amount
 * view, and derives an integer maximum quantity from the row item's extraB text. It then attaches
 * a focus listener, a quantity watcher, a price watcher, minus and plus click listeners and a
 * checkbox listener. Each listener keeps this binder and the list position, and reaches the item
 * lists through loader.activity only when its event fires.
 */
package com.example.arcomdriver.invoice;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;

import recycler.RowBinder;

/**
 * Sets up the listeners of an invoice product row. When {@code selectedItems} is non-empty the
 * listeners work on that list, otherwise on {@code items}.
 */
public final class ItemRowBinder implements RowBinder {
    /**
     * Gives every listener access to the activity that holds items, selectedItems and the
     * adapters.
     */
    public final ProductPickerLoader loader;

    public ItemRowBinder(ProductPickerLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onLongItemClick() {

    }

    /**
     * Each call replaces the text watchers previously added to the same fields, so a reused row
     * view fires only the watchers of its current binding.
     */
    @Override
    public void onItemClick(View itemView, int listPosition) {
        int maxQuantity;
        EditText quantityField;
        EditText priceField;
        AppCompatTextView amountView;

        quantityField = itemView.findViewById(R.id.MtQty_et);
        priceField = itemView.findViewById(R.id.p4_tv);
        amountView = itemView.findViewById(R.id.mtAmount_tv);
        // The list is chosen once per bind. A row bound while selectedItems is empty keeps its
        // listeners on items even if selectedItems fills later, and listPosition must be a valid
        // index into the chosen list.
        if (loader.activity.selectedItems.size() > 0) {
            String maxQuantityText = loader.activity.selectedItems.get(listPosition).extraB;
            // extraB holding the text "null" counts as 0. Any other text must parse as a double or
            // valueOf throws NumberFormatException, and intValue truncates, so "12.7" gives a
            // maximum of 12.
            Double d = maxQuantityText.equals("null") ? Double.valueOf("0.0") : Double.valueOf(maxQuantityText);
            maxQuantity = d.intValue();
            // The focus listener gets the same maximum and row view as the quantity watcher.
            quantityField.setOnFocusChangeListener(
                    new QuantityFocusListener(this, quantityField,
                            listPosition, maxQuantity, itemView));
            app.sync.AppUtils.replaceWatcher(quantityField, R.id.MtQty_et,
                    new SelectedQuantityWatcher(this, quantityField,
                            listPosition, amountView, maxQuantity, itemView));
            app.sync.AppUtils.replaceWatcher(priceField, R.id.p4_tv,
                    new SelectedPriceWatcher(this, priceField,
                            listPosition, quantityField, amountView));
            // The minus and plus listeners of this branch read and write selectedItems at
            // listPosition, the same entry the watchers above use.
            itemView.findViewById(R.id.MtProduct_minus).setOnClickListener(
                    new QuantityMinusListener(this, quantityField,
                            listPosition, amountView));
            itemView.findViewById(R.id.MtProduct_plus).setOnClickListener(
                    new QuantityPlusListener(this, quantityField,
                            listPosition, amountView));
            itemView.findViewById(R.id.AddchkSelected).setOnClickListener(
                    new SelectCheckListener(this, listPosition));
        } else {
            // Same maximum-quantity parse as above, read from items.
            String maxQuantityText = loader.activity.items.get(listPosition).extraB;
            Double doubleValue = maxQuantityText.equals("null") ? Double.valueOf("0.0") : Double.valueOf(maxQuantityText);
            maxQuantity = doubleValue.intValue();
            quantityField.setOnFocusChangeListener(
                    new ItemListQuantityFocusListener(this, quantityField,
                            listPosition, maxQuantity, itemView));
            app.sync.AppUtils.replaceWatcher(quantityField, R.id.MtQty_et,
                    new QuantityWatcher(this, quantityField,
                            listPosition, amountView, maxQuantity, itemView));
            app.sync.AppUtils.replaceWatcher(priceField, R.id.p4_tv,
                    new PriceWatcher(this, priceField, listPosition, quantityField, amountView));
            itemView.findViewById(R.id.MtProduct_minus).setOnClickListener(
                    new DecrementQuantityListener(this, quantityField,
                            listPosition, amountView));
            itemView.findViewById(R.id.MtProduct_plus).setOnClickListener(
                    new IncrementQuantityListener(this, quantityField,
                            listPosition, amountView));
            itemView.findViewById(R.id.AddchkSelected).setOnClickListener(
                    new ItemCheckListener(this, listPosition));
        }
    }
}
