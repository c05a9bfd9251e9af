/*
 * Opens ActivityCustomerDetails for the customer at the stored position in filteredCustomers,
 * passing its id as the "CustomerId" extra.
 */
package com.example.arcomdriver.customer;

import android.content.Intent;
import android.os.Bundle;

public final class FilteredDetailsListener implements android.view.View.OnClickListener {
    public final CustomerRowListener rowListener;
    public final int position;

    @Override
    public final void onClick(android.view.View it) {
        Bundle bundle = new Bundle();
        // Reads the current filteredCustomers, so a search changed after binding can make the
        // position point at another customer or past the end.
        bundle.putString("CustomerId", rowListener.history.filteredCustomers.get(position).id);
        Intent intent = new Intent(rowListener.history, ActivityCustomerDetails.class);
        intent.putExtras(bundle);
        rowListener.history.startActivity(intent);
    }

    public FilteredDetailsListener(CustomerRowListener rowListener, int position) {
        super();
        this.rowListener = rowListener;
        this.position = position;
    }
}
