/*
 * Sets holder.owner.fragment.commentsList to VISIBLE, undoing HideSpinnerTask, which sets the same
 * list to GONE.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowSpinnerTask implements Runnable {
    public final PricingItemsLoader.NotesPanelHolder holder;

    public ShowSpinnerTask(PricingItemsLoader.NotesPanelHolder holder) {
        this.holder = holder;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        holder.owner.fragment.commentsList.setVisibility(View.VISIBLE);
    }
}
