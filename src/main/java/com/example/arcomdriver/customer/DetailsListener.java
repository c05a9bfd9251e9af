/*
 * Opens ActivityCustomerDetails for the customer at the stored position in allCustomers, passing
 * its id under the "CustomerId" extra.
 */
package com.example.arcomdriver.customer;

import android.content.Intent;
import android.os.Bundle;

public final class DetailsListener implements android.view.View.OnClickListener {
    public final CustomerRowListener rowListener;

    public final int position;

    @Override
    public final void onClick(android.view.View it) {
        Bundle bundle = new Bundle();
        // The position is captured at bind time, so it must still be within allCustomers when
        // clicked, or get throws.
        bundle.putString("CustomerId", rowListener.history.allCustomers.get(position).id);
        Intent intent = new Intent(rowListener.history, ActivityCustomerDetails.class);
        intent.putExtras(bundle);
        rowListener.history.startActivity(intent);
    }

    public DetailsListener(CustomerRowListener rowListener, int position) {
        super();
        this.rowListener = rowListener;
        this.position = position;
    }
}
