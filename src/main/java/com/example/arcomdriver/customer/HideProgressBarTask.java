/*
 * Hides the customer screen's tax section, sets its tax option to "2" and moves the tax code
 * spinner back to its first entry; posted when the tax box is unchecked.
 */
package com.example.arcomdriver.customer;

import android.view.View;

public final class HideProgressBarTask implements Runnable {
        public final UpdateCustomerCheckedChangeListener owner;

        public HideProgressBarTask(UpdateCustomerCheckedChangeListener owner) {
            this.owner = owner;
        }

        @Override
        public final void run() {
            owner.customer.taxLayout.setVisibility(View.GONE);
            owner.customer.taxOption = "2";
            owner.customer.taxCodeSpinner.setSelection(0);
        }
    }
