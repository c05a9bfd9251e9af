/*
 * Binds click handlers to a customer row when it is tapped, choosing the filtered-list or
 * full-list handler classes by whether a search result is held; the handlers reach the activity's
 * lists through this object.
 */
package com.example.arcomdriver.customer;

import android.view.View;

import com.bmobile.order.R;

import recycler.RowBinder;

public final class CustomerRowListener implements RowBinder {

    public final Activity_CustomerHistory history;

    // rows index into the filtered list while a search result is shown, else into the full list
    @Override
    public final void onItemClick(View view, int position) {
        // The choice is fixed when the handlers are installed, so each handler keeps its list even
        // if the search changes later.
        if (history.filteredCustomers.size() > 0) {
            view.findViewById(R.id.CsviewImage).setOnClickListener(new FilteredPopupMenuListener(this, view, position));
            view.findViewById(R.id.CsvNum_tv).setOnClickListener(new FilteredDetailsListener(this, position));
        } else {
            view.findViewById(R.id.CsviewImage).setOnClickListener(new PopupMenuListener(this, view, position));
            view.findViewById(R.id.CsvNum_tv).setOnClickListener(new DetailsListener(this, position));
        }
    }
    @Override
    public final void onLongItemClick() {

    }

    public CustomerRowListener(Activity_CustomerHistory history) {
        super();
        this.history = history;
    }
}
