/*
 * Passes the picker's search text to the activity's static filterItems both on submit and on every
 * text change, so the list narrows while typing. Returning true marks the query as handled, so
 * SearchView skips its default submit action.
 */
package com.example.arcomdriver.route;

import androidx.appcompat.widget.SearchView;

/**
 * ProductSearchListener: search-box query listener in the multi-select picker; filters the products by the query.
 */
public final class ProductSearchListener implements SearchView.OnQueryTextListener {
    public final ProductSelectClickListener selectListener;

    public ProductSearchListener(ProductSelectClickListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public final boolean onQueryTextSubmit(String s) {
        Activity_RouteLoading_NewLocation.filterItems(this.selectListener.owner.activity, s);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String s) {
        Activity_RouteLoading_NewLocation.filterItems(this.selectListener.owner.activity, s);
        return true;
    }
}
