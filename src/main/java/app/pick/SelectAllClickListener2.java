package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Checks every item in the current view. With no filter active that means all items, otherwise
 * only the filtered items and their matches in allItems.
 */
public final class SelectAllClickListener2 implements View.OnClickListener {
    public final EditPickList pickList;

    public SelectAllClickListener2(EditPickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onClick(View v) {
        // An empty filteredItems means no filter is active, so allItems is changed directly.
        if (pickList.filteredItems.size() == 0) {
            for (int i = 0; i < pickList.allItems.size(); i++) {
                pickList.allItems.get(i).checked = true;
            }
        } else {
            for (int i = 0; i < pickList.filteredItems.size(); i++) {
                pickList.filteredItems.get(i).checked = true;
            }
            // The filtered items may be separate objects from those in allItems, so the check is
            // copied over by id. Every filtered item is checked by now, so the inner test always
            // passes.
            for (int i = 0; i < pickList.filteredItems.size(); i++) {
                if (pickList.filteredItems.get(i).checked) {
                    for (int j = 0; j < pickList.allItems.size(); j++) {
                        if (pickList.allItems.get(j).id.equals(pickList.filteredItems.get(i).id)) {
                            pickList.allItems.get(j).checked = true;
                        }
                    }
                }
            }
        }
        // Notifies the adapter so that the check boxes redraw.
        pickList.orderAdapter.f();
    }
}
