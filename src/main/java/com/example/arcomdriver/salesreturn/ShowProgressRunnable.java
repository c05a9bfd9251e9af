package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

/**
 * Shows the item search progress bar; meant to be posted to the UI thread.
 */
public final class ShowProgressRunnable implements Runnable {
    public final ItemSearch$Callback holder;

    public ShowProgressRunnable(ItemSearch$Callback holder) {
        this.holder = holder;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        // 0 is View.VISIBLE.
        this.holder.this$0.holder.progressBar.setVisibility(0);
    }
}
