package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;

/**
 * Hides the item search progress bar; meant to be posted to the UI thread.
 */
public final class HideProgressRunnable implements Runnable {
    public final ItemSearch$Callback holder;

    public HideProgressRunnable(ItemSearch$Callback holder) {
        this.holder = holder;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        // 8 is View.GONE, so the bar also stops taking layout space.
        this.holder.this$0.holder.progressBar.setVisibility(8);
    }
}
