/*
 * A Runnable that makes the holder's loadingView visible. It changes view visibility, so it should
 * be run through runOnUiThread or another UI-thread post.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

public final class MakeVisibleRunnable implements Runnable {
    public final ActivityInvoiceDetails.LoadingViewHolder holder;

    public MakeVisibleRunnable(ActivityInvoiceDetails.LoadingViewHolder h) {
        holder = h; // assign holder
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() {
        holder.loadingView.setVisibility(View.VISIBLE);
    }
}
