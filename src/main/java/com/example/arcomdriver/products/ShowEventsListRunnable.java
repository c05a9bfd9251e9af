/*
 * Makes the notes fragment's no-record text visible; ProductEventsLoader posts it when a
 * successful response has an empty "data" array.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowEventsListRunnable implements Runnable {
    public final LoadProductEvents.ProductEventsLoader loader;

    public ShowEventsListRunnable(LoadProductEvents.ProductEventsLoader loader) {
        this.loader = loader;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        this.loader.outer.fragment.noRecordText.setVisibility(View.VISIBLE);
    }
}
