/*
 * Runnable that makes the no-record view of the fragment reached through owner.outer.fragment
 * visible, leaving the timeline list itself unchanged.
 */
package com.example.arcomdriver.products;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowTimelineRunnable implements Runnable {

    public final LoadProductDetails.ProductTabBinding owner;

    public ShowTimelineRunnable(LoadProductDetails.ProductTabBinding owner) {
        this.owner = owner;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {

            owner.outer.fragment.noRecordText.setVisibility(View.VISIBLE);

    }
}
