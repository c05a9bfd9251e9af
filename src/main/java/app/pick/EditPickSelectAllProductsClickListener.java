/*
 * The counterpart of the product deselect listener, with true in place of false. It works on
 * unusedItems2, filteredProducts and productAdapter of the EditPickList given at construction.
 */
package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Checks every product, or every filtered detail item and the products with the same id.
 */
public final class EditPickSelectAllProductsClickListener implements View.OnClickListener {
    public final EditPickList pickList;

    @Override
    public final void onClick(View v) {
        EditPickList list = this.pickList;
        // An empty detail list means no filter is active, so the full product list is the target.
        if (list.filteredProducts.size() == 0) {
            for (int i = 0; i < list.unusedItems2.size(); i++) {
                list.unusedItems2.get(i).checked = true;
            }
        } else {
            // Example: unusedItems2 has ids 7, 8 and 9 and filteredProducts holds 9. Item 9 is
            // checked in both lists, and 7 and 8 keep their state.
            for (int i2 = 0; i2 < list.filteredProducts.size(); i2++) {
                list.filteredProducts.get(i2).checked = true;
            }
            // Every detail item was just checked, so this loop marks each product whose id matches
            // any detail item.
            for (int i3 = 0; i3 < list.filteredProducts.size(); i3++) {
                if (list.filteredProducts.get(i3).checked) {
                    for (int i4 = 0; i4 < list.unusedItems2.size(); i4++) {
                        // The id test calls equals on the unusedItems2 entry, so a null id there
                        // throws NullPointerException partway through.
                        if (list.unusedItems2.get(i4).id.equals(list.filteredProducts.get(i3).id)) {
                            list.unusedItems2.get(i4).checked = true;
                        }
                    }
                }
            }
        }
        // Only the product list is redrawn.
        list.productAdapter.notifyDataSetChanged();
    }

    public EditPickSelectAllProductsClickListener(EditPickList owner) {
        this.pickList = owner;
    }
}
