package app.pick;

import android.view.View;

import com.example.arcomdriver.InventoryWMS.Pick.CreatePickList;

public final class SelectAllClickListener implements View.OnClickListener {
    public final CreatePickList createPickList;

    public SelectAllClickListener(CreatePickList createPickList) {
        this.createPickList = createPickList;
    }

    @Override
    public final void onClick(View view) {
        CreatePickList pickList = createPickList;
        // With no active filter every entry is checked; otherwise only the visible filtered ones.
        if (pickList.filteredProducts.isEmpty()) {
            for (int i = 0; i < pickList.productItems.size(); i++) {
                pickList.productItems.get(i).selected = true;
            }
        } else {
            // Set all filtered entries to true
            for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                pickList.filteredProducts.get(i).selected = true;
            }

            // Update the corresponding entries in the productItems list
            for (int i = 0; i < pickList.filteredProducts.size(); i++) {
                // Always true after the loop above; the matching productItems items by id are
                // checked so both lists agree.
                if (pickList.filteredProducts.get(i).selected) {
                    for (int j = 0; j < pickList.productItems.size(); j++) {
                        if (pickList.productItems.get(j).id.equals(pickList.filteredProducts.get(i).id)) {
                            pickList.productItems.get(j).selected = true;
                        }
                    }
                }
            }
        }

        // Needed for the checkboxes to show the new state.
        pickList.productAdapter.notifyDataSetChanged();
    }

}
