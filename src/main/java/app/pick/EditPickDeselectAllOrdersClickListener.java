/*
 * Clears the checked flag on EditPickList's order items, reading orderItems, filteredOrdersList
 * and orderAdapter from the screen at click time. It mirrors EditPickSelectAllOrdersClickListener,
 * with false in place of true.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Unchecks every item in the current view. With no filter active that means all items, otherwise
 * the filtered items and their matches in orderItems by id.
 */
public final class EditPickDeselectAllOrdersClickListener implements View.OnClickListener {
    public final EditPickList pickList;

    public EditPickDeselectAllOrdersClickListener(EditPickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onClick(View v) {
        // An empty filteredOrdersList means no filter is active.
        if (pickList.filteredOrdersList.size() == 0) {
            for (int i = 0; i < pickList.orderItems.size(); i++) {
                pickList.orderItems.get(i).checked = false;
            }
        } else {
            // Example: orderItems has ids 1 to 5 and the filter holds 2 and 4. Only 2 and 4 are
            // cleared, in both lists, and the checked state of 1, 3 and 5 is untouched.
            for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                pickList.filteredOrdersList.get(i).checked = false;
            }
            // The unchecks are mirrored into orderItems by id. Each filtered item is now unchecked,
            // so the inner test always passes.
            for (int i = 0; i < pickList.filteredOrdersList.size(); i++) {
                if (!pickList.filteredOrdersList.get(i).checked) {
                    for (int j = 0; j < pickList.orderItems.size(); j++) {
                        // Matching uses equals on the orderItems id, so a null id there throws
                        // NullPointerException. Every order that shares the id is cleared.
                        if (pickList.orderItems.get(j).id.equals(pickList.filteredOrdersList.get(i).id)) {
                            pickList.orderItems.get(j).checked = false;
                        }
                    }
                }
            }
        }

        // Redraws the list so the cleared check boxes show.
        pickList.orderAdapter.notifyDataSetChanged();
    }
}
