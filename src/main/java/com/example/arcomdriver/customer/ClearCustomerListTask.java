/*
 * Hides the shared loader and empties the detail fragment's contacts and addresses lists, which it
 * reaches through the CustomerDetailsCallback holder.
 */
package com.example.arcomdriver.customer;

import app.sync.AppUtils;

public final class ClearCustomerListTask implements Runnable {
    public final CustomerDetailsCallback holder;

    public ClearCustomerListTask(CustomerDetailsCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        //Hide customer list progress overlay
        AppUtils.getInstance().hideProgress();
        // The size checks only skip clear on lists that are already empty.
        if (holder.detailsFragment.contacts.size() > 0) holder.detailsFragment.contacts.clear();
        if (holder.detailsFragment.addresses.size() > 0) holder.detailsFragment.addresses.clear();
    }
}
