/*
 * Row listener for the invoice-payment list; its tap and long-press callbacks are empty and do
 * nothing.
 */
package com.example.arcomdriver.route;

import android.view.View;

import recycler.RowBinder;

public final class InvoicePaymentItemListener implements RowBinder {
    @Override
    public final void onLongItemClick(){}
    @Override
    public final void onItemClick(View view, int position){}
}
