/*
 * Unchecks products in CreatePickList and then refreshes productAdapter. With no active filter
 * every product item is cleared; otherwise only the filtered items and the product items sharing
 * their ids are cleared.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

/** Clears the checked state of the pick list's product items. */
public final class DeselectAllClickListener implements View.OnClickListener {
    public final CreatePickList pickList;

    public DeselectAllClickListener(CreatePickList pickList) {
        this.pickList = pickList;
    }

    @Override
    public void onClick(View v) {
        if (pickList.filteredProducts.size() == 0) {
            for(int x = 0; x< pickList.productItems.size(); x++) {
                pickList.productItems.get(x).selected =false;
            }
        }
        else {
            for (int x = 0; x< pickList.filteredProducts.size(); x++) {
                pickList.filteredProducts.get(x).selected =false;
            }
            // The first loop left every filtered item unchecked, so this check passes for each of
            // them. Any product item whose id matches a filtered item is cleared, while products
            // outside the filter keep their state.
            for (int x = 0; x< pickList.filteredProducts.size(); x++) {
                if (!pickList.filteredProducts.get(x).selected) {
                    for(int y = 0; y< pickList.productItems.size(); y++) {
                        if (pickList.productItems.get(y).id.equals(pickList.filteredProducts.get(x).id)) {
                            pickList.productItems.get(y).selected =false;
                        }
                    }
                }
            }
        }
        pickList.productAdapter.notifyDataSetChanged();
    }
}
