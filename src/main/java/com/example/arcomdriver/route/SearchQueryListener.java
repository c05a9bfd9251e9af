package com.example.arcomdriver.route;

import androidx.appcompat.widget.SearchView;

/**
 * Filters the picker on every keystroke and on submit. Returning true marks the query as handled.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
	public final ProductSelectClickListener listener;

	public SearchQueryListener(ProductSelectClickListener listener) {
		this.listener = listener;
	}

	@Override
	public final boolean onQueryTextSubmit(String searchquery) {
		Activity_RouteLoadingWMS.filterProducts(listener.task.activity,searchquery);
		return true;
	}

	@Override
	public final boolean onQueryTextChange(String newText) {
		Activity_RouteLoadingWMS.filterProducts(listener.task.activity,newText);
		return true;
	}
}
