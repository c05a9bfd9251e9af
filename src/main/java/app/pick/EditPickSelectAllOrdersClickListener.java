/*
 * Sets the checked flag on EditPickList's order items and redraws through orderAdapter. It reads
 * the screen's lists at click time rather than at construction, and items outside an active filter
 * keep their state.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Checks every item in the current view. With no filter active that means all items, otherwise
 * only the filtered items and their matches in orderItems.
 */
public final class EditPickSelectAllOrdersClickListener implements View.OnClickListener {
    public final EditPickList pickList;

    public EditPickSelectAllOrdersClickListener(EditPickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onClick(View v) {
        // An empty filteredOrdersList means no filter is active, so orderItems is changed directly.
        if (pickList.filteredOrdersList.size() == 0) {
            for (int i = 0; i < pickList.orderItems.size(); i++) {
                pickList.orderItems.get(i).checked = true;
            }
        } else {
            // Example: orderItems has ids 1 to 5 and the filter holds 2 and 4. Checking marks 2
            // and 4 in both lists, while 1, 3 and 5 keep whatever state they had.
            for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                pickList.filteredOrdersList.get(i).checked = true;
            }
            // The filtered items may be separate objects from those in orderItems, so the check is
            // copied over by id. Every filtered item is checked by now, so the inner test always
            // passes.
            for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                if (pickList.filteredOrdersList.get(i).checked) {
                    for (int j = 0; j < pickList.orderItems.size(); j++) {
                        // equals is called on the orderItems id, so a null id there throws
                        // NullPointerException. Every order sharing a filtered id is checked.
                        if (pickList.orderItems.get(j).id.equals(pickList.filteredOrdersList.get(i).id)) {
                            pickList.orderItems.get(j).checked = true;
                        }
                    }
                }
            }
        }
        // Notifies the adapter so that the check boxes redraw.
        pickList.orderAdapter.notifyDataSetChanged();
    }
}
