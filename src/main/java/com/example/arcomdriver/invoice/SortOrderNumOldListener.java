package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.view.View;

/**
 * Despite its name, it only hides the loading view.
 */
public final class SortOrderNumOldListener implements Runnable {
    public final EntryListFetchTask.ListAdapterHolder holder;

    @SuppressLint({ "NotifyDataSetChanged" })
    @Override
    public final void run() {
        this.holder.owner.activity.loadingView.setVisibility(View.GONE);
    }

    public SortOrderNumOldListener(EntryListFetchTask.ListAdapterHolder holder) {
        this.holder = holder;
    }
}
