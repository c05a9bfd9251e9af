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
        // Works on the filtered list when one is active, otherwise on every order.
        CreatePickList pickList = this.createPickList;
        if (pickList.filteredOrders.size() == 0) {
            for(int i = 0;  i < pickList.allOrders.size(); ++i) {
                pickList.allOrders.get(i).checked=false;
            }
        } else {
            int i;
            int j;
            for(i = 0; i < pickList.filteredOrders.size(); ++i) {
                pickList.filteredOrders.get(i).checked=false;
            }

            // Every filtered entry was just unchecked, so this test always passes and each
            // filtered id is cleared in allOrders too, keeping both lists in step.
            for(j = 0; j < pickList.filteredOrders.size(); ++j) {
                if (!pickList.filteredOrders.get(j).checked) {
                    for(int k = 0; k < pickList.allOrders.size(); ++k) {
                        if (pickList.allOrders.get(k).id.equals(pickList.filteredOrders.get(j).id)) {
                            pickList.allOrders.get(k).checked=false;
                        }
                    }
                }
            }
        }

        // The adapter only shows the new check states after this refresh.
        pickList.orderAdapter.refresh();
    }
}
