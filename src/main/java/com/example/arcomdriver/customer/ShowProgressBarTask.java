/*
 * Shows the customer screen's tax section and sets its tax option to "1"; unlike
 * HideProgressBarTask it leaves the tax code spinner as it is.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class ShowProgressBarTask implements Runnable {
        public final UpdateCustomerCheckedChangeListener owner;

        public ShowProgressBarTask(UpdateCustomerCheckedChangeListener owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.customer.taxLayout.setVisibility(View.VISIBLE);
            owner.customer.taxOption = "1";
        }
    }
