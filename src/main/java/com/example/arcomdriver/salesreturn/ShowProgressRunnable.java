/*
 * Makes the details fragment's no_record_data_networkErr view VISIBLE, the opposite of
 * HideProgressRunnable, which sets that same view to GONE.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowProgressRunnable implements Runnable {
    public final LoadSalesEventsTask holder;

    public ShowProgressRunnable(LoadSalesEventsTask holder) {
        this.holder = holder;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void run() {
        this.holder.detailsFragment.no_record_data_networkErr.setVisibility(View.VISIBLE);
    }
}
