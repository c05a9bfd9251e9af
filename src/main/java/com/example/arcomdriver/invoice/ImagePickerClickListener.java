/*
 * A Runnable that hides the progress view of the activity reached through holder.owner. It changes
 * view visibility, so it belongs on the UI thread.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

public final class ImagePickerClickListener implements Runnable {
    public final PaymentSummaryCallback holder;
    public ImagePickerClickListener(PaymentSummaryCallback h) { holder = h; }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() { holder.owner.progressView.setVisibility(View.GONE); }
}
