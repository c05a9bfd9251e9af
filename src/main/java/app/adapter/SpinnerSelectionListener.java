/*
 * Copies a spinner choice into the warehouse stock item at the row position fixed at construction.
 * The values come from the matching entries in the adapter's stockValues and deliveryOptions
 * lists.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener
{
    public final WarehouseStockAdapter parentHolder;
    public final int position;

    public SpinnerSelectionListener(WarehouseStockAdapter p1, int position)
    {
        this.parentHolder = p1;
        this.position = position;
    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position parameter is the spinner index, not the row. Both lists are read at that
        // index, so each must have at least as many entries as the spinner has items.
        String stockType = parentHolder.stockValues.get(position);
        String langName = parentHolder.deliveryOptions.get(position);
        parentHolder.items.get(this.position).deliveryOption = langName;

        System.out.println("LName--"+langName);
        parentHolder.items.get(this.position).stockValue = stockType;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
