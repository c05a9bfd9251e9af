/*
 * Sets the timeline fragment's no-record text to visible and changes nothing else; because it
 * updates a view, it must run on the UI thread.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowLoadingIndicatorRunnable implements Runnable {
    public final ActivityProductDetails.TimelineFragment fragment;

    public ShowLoadingIndicatorRunnable(ActivityProductDetails.TimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        this.fragment.noRecordText.setVisibility(View.VISIBLE);
    }
}
