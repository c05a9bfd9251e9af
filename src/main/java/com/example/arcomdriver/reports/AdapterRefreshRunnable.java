/*
 * Runs on the UI thread to redraw the order-items list from the activity's itemsList, then closes
 * the parser's loading dialog if that dialog exists and is still showing.
 */
package com.example.arcomdriver.reports;

public final class AdapterRefreshRunnable implements Runnable {

    public final OrderItemsJsonParser parser;

    public AdapterRefreshRunnable(OrderItemsJsonParser orderItemsJsonParser) {
        parser = orderItemsJsonParser;
    }

    @Override
    public final void run() {
        parser.loader.activity.itemsAdapter.notifyDataSetChanged();
        if (parser.dialog != null && parser.dialog.isShowing()) {
            parser.dialog.dismiss();
            return;
        } else {
            return;
        }
    }
}
