package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Despite its name, this class is a Runnable that only hides the progress view of the outer
 * holder.
 */
public final class ImagePickerClickListener implements Runnable {
    public final ExpenseRecycleViewAdapter.EventsFetchCallback holder;
    public ImagePickerClickListener(ExpenseRecycleViewAdapter.EventsFetchCallback h) { holder = h; }
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void run() { holder.outer.holder.progressView.setVisibility(View.GONE); }
}
