package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Unchecks every product, or every filtered detail item and the products with the same id.
 */
public final class DeselectAllClickListener3 implements View.OnClickListener {
    public final EditPickList pickList;

    @Override
    public final void onClick(View v) {
        EditPickList list = this.pickList;
        // An empty detail list means no filter is active, so all products are cleared.
        if (list.detailItems.size() == 0) {
            for (int i = 0; i < list.productItems.size(); i++) {
                list.productItems.get(i).checked = false;
            }
        } else {
            for (int i2 = 0; i2 < list.detailItems.size(); i2++) {
                list.detailItems.get(i2).checked = false;
            }
            // All detail items are unchecked at this point, so every product whose id matches a
            // detail item is cleared.
            for (int i3 = 0; i3 < list.detailItems.size(); i3++) {
                if (!list.detailItems.get(i3).checked) {
                    for (int i4 = 0; i4 < list.productItems.size(); i4++) {
                        if (list.productItems.get(i4).id.equals(list.detailItems.get(i3).id)) {
                            list.productItems.get(i4).checked = false;
                        }
                    }
                }
            }
        }
        list.productAdapter.notifyDataSetChanged();
    }

    public DeselectAllClickListener3(EditPickList pickList) {
        this.pickList = pickList;
    }
}
