/*
 * Hides the details fragment's no_record_data_networkErr view by setting it to GONE;
 * ShowProgressRunnable makes that same view VISIBLE again.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;

public final class HideProgressRunnable implements Runnable {
    public final LoadSalesEventsTask holder;

    public HideProgressRunnable(LoadSalesEventsTask holder) {
        this.holder = holder;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        this.holder.detailsFragment.no_record_data_networkErr.setVisibility(View.GONE);
    }
}
