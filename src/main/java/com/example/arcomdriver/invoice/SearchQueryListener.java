/*
 * Handles search in the product picker. Submitting a query only hides the keyboard. Each text
 * change rebuilds the filtered list from the screen's full productList and shows either the list
 * or the no-record view.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import app.model.SerialRecord;
import app.sync.AppUtils;

import java.util.ArrayList;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final ProductPickerLoader loader;

    public SearchQueryListener(ProductPickerLoader loader) {
        this.loader = loader;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        AppUtils appUtils = AppUtils.getInstance();
        appUtils.hideKeyboard(loader.invoice);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {

        // Keep the products whose name contains the query, ignoring case
        String lowerQuery = newText.toLowerCase();
        // The filter always starts from the full list, so deleting characters widens the results
        // again. An empty query matches every product, because every string contains the empty
        // string.
        ArrayList<SerialRecord> filteredModelList = new ArrayList<>();
        for (SerialRecord model : loader.invoice.productList) {
            if (model.name.toLowerCase().contains(lowerQuery)) {
                filteredModelList.add(model);
            }
        }

        (loader.invoice).filteredProductList=filteredModelList;
        // The same new list is stored under all four names, so every reader of these fields sees
        // the current filtered set.
        loader.invoice.selectedItems = filteredModelList;
        loader.invoice.filteredItems = filteredModelList;
        loader.invoice.searchProducts = filteredModelList;
        loader.invoice.productAdapter.setItems(loader.invoice.filteredProductList);
        if (loader.invoice.filteredProductList.size()>0) {
            loader.invoice.productRecyclerView.setVisibility(View.VISIBLE);
            loader.invoice.noRecordTextView.setVisibility(View.GONE);
        } else {
            loader.invoice.productRecyclerView.setVisibility(View.GONE);
            loader.invoice.noRecordTextView.setVisibility(View.VISIBLE);
        }
        return true;
    }
}
