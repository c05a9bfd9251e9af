package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.EditPickList;

/**
 * Checks every product, or every filtered detail item and the products with the same id.
 */
public final class SelectAllClickListener3 implements View.OnClickListener {
    public final EditPickList pickList;

    @Override
    public final void onClick(View v) {
        EditPickList list = this.pickList;
        // An empty detail list means no filter is active, so the full product list is the target.
        if (list.detailItems.size() == 0) {
            for (int i = 0; i < list.productItems.size(); i++) {
                list.productItems.get(i).checked = true;
            }
        } else {
            for (int i2 = 0; i2 < list.detailItems.size(); i2++) {
                list.detailItems.get(i2).checked = true;
            }
            // Every detail item was just checked, so this loop marks each product whose id matches
            // any detail item.
            for (int i3 = 0; i3 < list.detailItems.size(); i3++) {
                if (list.detailItems.get(i3).checked) {
                    for (int i4 = 0; i4 < list.productItems.size(); i4++) {
                        if (list.productItems.get(i4).id.equals(list.detailItems.get(i3).id)) {
                            list.productItems.get(i4).checked = true;
                        }
                    }
                }
            }
        }
        list.productAdapter.notifyDataSetChanged();
    }

    public SelectAllClickListener3(EditPickList owner) {
        this.pickList = owner;
    }
}
