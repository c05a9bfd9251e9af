/*
 * Makes the order action fragment's progress view visible when run; the view is read at run time,
 * not at construction, so it must exist by then.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowProgressRunnable implements Runnable {
    public final ActivityOrdersDetails.OrderActionFragment adapter;

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        adapter.progressView.setVisibility(View.VISIBLE);
    }

    public ShowProgressRunnable(ActivityOrdersDetails.OrderActionFragment adapter) {
        this.adapter = adapter;
    }
}
