/*
 * Sets the fragment's commentsList to GONE, reaching it through holder.owner.fragment;
 * ShowSpinnerTask is the counterpart that makes the same list visible again.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideSpinnerTask implements Runnable {
    public final PricingItemsLoader.NotesPanelHolder holder;

    public HideSpinnerTask(PricingItemsLoader.NotesPanelHolder holder) {
        this.holder = holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        holder.owner.fragment.commentsList.setVisibility(View.GONE);
    }

}
