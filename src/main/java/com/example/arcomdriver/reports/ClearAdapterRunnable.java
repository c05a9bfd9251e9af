/*
 * Empties the activity's itemsList and redraws the items adapter, then closes the parser's loading
 * dialog if shown. OrderItemsJsonParser posts it when the report's data array has no entries.
 */
package com.example.arcomdriver.reports;

public final class ClearAdapterRunnable implements Runnable {

    public final OrderItemsJsonParser parser;

    public ClearAdapterRunnable(OrderItemsJsonParser orderItemsJsonParser) {
        parser = orderItemsJsonParser;
    }

    @Override
    public final void run() {
        parser.loader.activity.itemsList.clear();
        parser.loader.activity.itemsAdapter.notifyDataSetChanged();
        if (parser.dialog != null && parser.dialog.isShowing()) {
            parser.dialog.dismiss();
            return;
        } else {
            return;
        }
    }
}
