/*
 * Hides the notes fragment's no-record text through the loader; ProductEventsLoader posts it as
 * soon as a successful response arrives, before any parsing.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideEventsListRunnable implements Runnable {
    public final LoadProductEvents.ProductEventsLoader loader;

    public HideEventsListRunnable(LoadProductEvents.ProductEventsLoader loader) {
        this.loader = loader;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        this.loader.outer.fragment.noRecordText.setVisibility(View.GONE);
    }
}
