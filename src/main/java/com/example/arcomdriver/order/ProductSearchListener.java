/*
 * Filters the picker as the search text changes. Every product in allProducts whose kind contains
 * the query, ignoring case, goes into a new list that replaces filteredProducts and the adapter's
 * items. The list is shown when anything matched, and the no-record message otherwise. Matches are
 * the same objects as in allProducts, so edits made in filtered rows reach the full list.
 * Submitting the query only hides the keyboard.
 */
package com.example.arcomdriver.order;

import android.view.View;
import androidx.appcompat.widget.SearchView;

import java.util.ArrayList;

import app.model.SerialRecord;
import app.sync.AppUtils;

public final class ProductSearchListener implements SearchView.OnQueryTextListener {
    public final ProductDialogTask outer;

    public ProductSearchListener(ProductDialogTask productDialogTask) {
        this.outer = productDialogTask;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        ArrayList<SerialRecord> products = this.outer.outer.allProducts;
        // An empty query matches every product, because every string contains the empty string.
        String s = query.toString().toLowerCase();
        ArrayList<SerialRecord> matches = new ArrayList<>();
        if(matches.size() > 0) {
            this.outer.outer.selectAllLayout.setVisibility(View.GONE);
        }

        for(SerialRecord record: products) {
            if(record.kind.toLowerCase().contains(s)) {
                matches.add(record);
            }
        }

        // When nothing matches, filteredProducts is empty, so ProductRowBinder and
        // SelectAllListener work on allProducts again.
        this.outer.outer.filteredProducts = matches;
        this.outer.outer.productAdapter.setItems(this.outer.outer.filteredProducts);
        if(this.outer.outer.filteredProducts.size() > 0) {
            this.outer.outer.productRecyclerView.setVisibility(View.VISIBLE);
            this.outer.outer.noRecordView.setVisibility(View.GONE);
        }
        else {
            this.outer.outer.productRecyclerView.setVisibility(View.GONE);
            this.outer.outer.noRecordView.setVisibility(View.VISIBLE);
        }

        // Returning true marks the change as handled here.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        AppUtils.getInstance().hideKeyboard(this.outer.outer);
        return true;
    }
}
