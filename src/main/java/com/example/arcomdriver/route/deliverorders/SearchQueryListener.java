/*
 * Filters the multi-select product list by the search text, calling the activity's filterItems on
 * every change and on submit. Both methods return true, reporting the query as handled so the
 * SearchView takes no default action.
 */
package com.example.arcomdriver.route.deliverorders;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SelectProductClickListener listener;

    public SearchQueryListener(SelectProductClickListener selectProductClickListener) {
        this.listener = selectProductClickListener;
    }

    @Override
    public final boolean onQueryTextSubmit(String str) {
        Activity_LoadTruck.filterItems(listener.outer.holder.activity, str);
        return true;
    }

    @Override
    public final boolean onQueryTextChange(String str) {
        Activity_LoadTruck.filterItems(listener.outer.holder.activity, str);
        return true;
    }
}
