/*
 * Unchecks order entries of a CreatePickList and then calls refresh on its order adapter. When
 * filteredOrders is empty, every entry in orderItems is cleared. Otherwise only the filtered
 * entries are cleared, along with their matches by id in orderItems, so unchecked orders outside
 * the filter keep their state.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

public final class ClearCheckedItemsClickListener implements View.OnClickListener {
    public final CreatePickList createPickList;

    public ClearCheckedItemsClickListener(CreatePickList createPickList) {
        this.createPickList = createPickList;
    }

    @Override
    public final void onClick(View view) {
        CreatePickList pickList = this.createPickList;
        if (pickList.filteredOrders.size() == 0) {
            for(int i = 0;  i < pickList.orderItems.size(); ++i) {
                pickList.orderItems.get(i).selected=false;
            }
        } else {
            int i;
            int j;
            for(i = 0; i < pickList.filteredOrders.size(); ++i) {
                pickList.filteredOrders.get(i).selected=false;
            }

            // Every filtered entry was just unchecked, so this test always passes and each
            // filtered id is cleared in orderItems too, keeping both lists in step.
            for(j = 0; j < pickList.filteredOrders.size(); ++j) {
                if (!pickList.filteredOrders.get(j).selected) {
                    // Matching by id means that if an id appears more than once in orderItems,
                    // each copy is cleared.
                    for(int k = 0; k < pickList.orderItems.size(); ++k) {
                        if (pickList.orderItems.get(k).id.equals(pickList.filteredOrders.get(j).id)) {
                            pickList.orderItems.get(k).selected=false;
                        }
                    }
                }
            }
        }

        pickList.orderAdapter.refresh();
    }
}
