/*
 * Checks every order in the pick-list screen when its select-all control is clicked. It writes the
 * selected flag straight into the screen's orderItems and filteredOrders lists and then refreshes
 * orderAdapter, so the adapter must be showing those same lists. With filteredOrders non-empty,
 * only the filtered entries and the orderItems entries sharing their ids change.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

public final class SelectAllOrdersClickListener implements View.OnClickListener {
    public final CreatePickList createPickList;

    public SelectAllOrdersClickListener(CreatePickList createPickList) {
        this.createPickList = createPickList;
    }

    @Override
    public final void onClick(View view) {
        CreatePickList pickList = createPickList;
        // With no active filter every entry is checked; otherwise only the visible filtered ones.
        if (pickList.filteredOrders.isEmpty()) {
            for (int i = 0; i < pickList.orderItems.size(); i++) {
                pickList.orderItems.get(i).selected = true;
            }
        } else {
            // Set all filtered entries to true
            for (int i = 0; i < pickList.filteredOrders.size(); i++) {
                pickList.filteredOrders.get(i).selected = true;
            }

            // Update the corresponding entries in the orderItems list
            for (int i = 0; i < pickList.filteredOrders.size(); i++) {
                // Always true after the loop above; the matching orderItems items by id are
                // checked so both lists agree.
                if (pickList.filteredOrders.get(i).selected) {
                    // Each filtered entry is matched by id against every orderItems entry, so all
                    // entries with that id are checked; the work is the filtered size times the
                    // full size.
                    for (int j = 0; j < pickList.orderItems.size(); j++) {
                        if (pickList.orderItems.get(j).id.equals(pickList.filteredOrders.get(i).id)) {
                            pickList.orderItems.get(j).selected = true;
                        }
                    }
                }
            }
        }

        // Needed for the checkboxes to show the new state.
        pickList.orderAdapter.notifyDataSetChanged();
    }

}
