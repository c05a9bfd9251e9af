/*
 * Filters the product list of a multi-select dialog as the user types or submits a search. Built
 * from a ProductSelectClickListener, it calls Activity_RouteLoadingWMS.filterProducts on
 * task.activity. Built from a SelectProductClickListener, it calls
 * Activity_RouteLoading.filterProducts on the activity reached through that listener's owner.
 */
package com.example.arcomdriver.route;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {
	public final ProductSelectClickListener listener;

	public SearchQueryListener(ProductSelectClickListener listener) {
		this.owner = null;
		this.listener = listener;
	}

	@Override
	public final boolean onQueryTextSubmit(String searchquery) {
		if (owner != null) {
		    return onQueryTextSubmitForRouteLoading(searchquery);
		}
		Activity_RouteLoadingWMS.filterProducts(listener.task.activity,searchquery);
		// Returning true tells SearchView that the query was handled, so it takes no default
		// action of its own.
		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		if (owner != null) {
		    return onQueryTextChangeForRouteLoading(newText);
		}
		// Filtering runs on every text change as well as on submit, with the same call.
		Activity_RouteLoadingWMS.filterProducts(listener.task.activity,newText);
		return true;
	}

    // The ForRouteLoading variant, merged from SearchQueryListener.2
    public final SelectProductClickListener owner;

    private boolean onQueryTextChangeForRouteLoading(String str) {
        SelectProductClickListener listener = owner;
        Activity_RouteLoading.filterProducts(listener.owner.activity, str);
        return true;
    }

    private boolean onQueryTextSubmitForRouteLoading(String str) {
        SelectProductClickListener listener = owner;
        Activity_RouteLoading.filterProducts(listener.owner.activity, str);
        return true;
    }

    public SearchQueryListener(SelectProductClickListener owner) {
        this.listener = null;
        this.owner = owner;
    }
}
