/*
 * Click listener that forwards every click to the LoadingViewHolder's handleClick, whatever view
 * was clicked.
 */
package com.example.arcomdriver.invoice;

import android.view.View;

public final class InvoiceClickListener implements View.OnClickListener {
    public final ActivityInvoiceDetails.LoadingViewHolder controller;

    @Override
    public final void onClick(View view) {
        this.controller.handleClick();
    }

    public InvoiceClickListener(ActivityInvoiceDetails.LoadingViewHolder controller) {
        this.controller = controller;
    }
}
