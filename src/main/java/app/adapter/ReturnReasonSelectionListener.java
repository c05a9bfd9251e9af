/*
 * Created on each bind by ProductSpinnerAdapter for a row's reason spinner. On each selection it
 * maps the spinner index to a reason id through the adapter's lists and stores that id on the
 * row's CartItem, so choosing index 0 stores "0", the placeholder id.
 */
package app.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.example.arcomdriver.salesreturn.Activity_CreateSalesReturn;

/**
 * Writes the spinner choice into the product row at the fixed position captured when the listener
 * was made, then tells the sales return screen to recompute.
 */
public final class ReturnReasonSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ProductSpinnerAdapter owner;
    /**
     * The row index in owner.items. It is not the spinner index, which arrives as the position
     * parameter of onItemSelected.
     */
    public final int position;

    public ReturnReasonSelectionListener(ProductSpinnerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        ProductSpinnerAdapter owner = this.owner;
        // The spinner position indexes ids and names together, so the two lists must stay the same
        // length and order.
        String selectedId = owner.ids.get(position);
        String name = owner.names.get(position);
        // For example, choosing the second fetched reason (spinner index 2) stores ids.get(2) as
        // that row's reasonId.
        owner.items.get(this.position).reasonId = selectedId;
        // Relies on the static activity instance being set; if the screen is gone this throws
        // NullPointerException.
        Activity_CreateSalesReturn.instance.onItemsChanged();
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
