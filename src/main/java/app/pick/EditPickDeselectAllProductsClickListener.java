/*
 * Reads unusedItems2, filteredProducts and productAdapter from the EditPickList given at
 * construction, anew on every click. The structure matches the orders listener but works on the
 * product lists.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Unchecks every product, or every filtered detail item and the products with the same id.
 */
public final class EditPickDeselectAllProductsClickListener implements View.OnClickListener {
    public final EditPickList pickList;

    @Override
    public final void onClick(View v) {
        EditPickList list = this.pickList;
        // An empty detail list means no filter is active, so all products are cleared.
        if (list.filteredProducts.size() == 0) {
            for (int i = 0; i < list.unusedItems2.size(); i++) {
                list.unusedItems2.get(i).checked = false;
            }
        } else {
            // Example: unusedItems2 has ids 7, 8 and 9 and filteredProducts holds 8. Item 8 is
            // cleared in both lists, while 7 and 9 keep their state.
            for (int i2 = 0; i2 < list.filteredProducts.size(); i2++) {
                list.filteredProducts.get(i2).checked = false;
            }
            // All detail items are unchecked at this point, so every product whose id matches a
            // detail item is cleared.
            for (int i3 = 0; i3 < list.filteredProducts.size(); i3++) {
                if (!list.filteredProducts.get(i3).checked) {
                    for (int i4 = 0; i4 < list.unusedItems2.size(); i4++) {
                        // Every product sharing the id is cleared, not just the first match.
                        if (list.unusedItems2.get(i4).id.equals(list.filteredProducts.get(i3).id)) {
                            list.unusedItems2.get(i4).checked = false;
                        }
                    }
                }
            }
        }
        // Only productAdapter is notified; orderAdapter is not, so the order list is left as
        // drawn.
        list.productAdapter.notifyDataSetChanged();
    }

    public EditPickDeselectAllProductsClickListener(EditPickList pickList) {
        this.pickList = pickList;
    }
}
