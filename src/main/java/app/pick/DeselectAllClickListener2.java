package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Unchecks every item in the current view. With no filter active that means all items, otherwise
 * the filtered items and their matches in allItems by id.
 */
public final class DeselectAllClickListener2 implements View.OnClickListener {
    public final EditPickList pickList;

    public DeselectAllClickListener2(EditPickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public final void onClick(View v) {
        // An empty filteredItems means no filter is active.
        if (pickList.filteredItems.size() == 0) {
            for (int i = 0; i < pickList.allItems.size(); i++) {
                pickList.allItems.get(i).checked = false;
            }
        } else {
            for (int i = 0; i < pickList.filteredItems.size(); i++) {
                pickList.filteredItems.get(i).checked = false;
            }
            // The unchecks are mirrored into allItems by id. Each filtered item is now unchecked,
            // so the inner test always passes.
            for (int i = 0; i < pickList.filteredItems.size(); i++) {
                if (!pickList.filteredItems.get(i).checked) {
                    for (int j = 0; j < pickList.allItems.size(); j++) {
                        if (pickList.allItems.get(j).id.equals(pickList.filteredItems.get(i).id)) {
                            pickList.allItems.get(j).checked = false;
                        }
                    }
                }
            }
        }

        // Redraws the list so the cleared check boxes show.
        pickList.orderAdapter.f();
    }
}
