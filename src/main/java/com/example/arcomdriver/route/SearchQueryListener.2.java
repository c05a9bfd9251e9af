package com.example.arcomdriver.route;

import androidx.appcompat.widget.SearchView;

/**
 * Sends each change of the search text, and each submit, to Activity_RouteLoading.filterProducts
 * for the current activity. Returning true marks the event as handled.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SelectProductClickListener owner;

    @Override
    public boolean onQueryTextChange(String str) {
        SelectProductClickListener listener = owner;
        Activity_RouteLoading.filterProducts(listener.owner.activity, str);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        SelectProductClickListener listener = owner;
        Activity_RouteLoading.filterProducts(listener.owner.activity, str);
        return true;
    }

    public SearchQueryListener(SelectProductClickListener owner) {
        this.owner = owner;
    }


}
