/*
 * Makes the timeline fragment's no_record_data_networkErr view visible. Because it changes a view,
 * it has to run on the UI thread.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.view.View;

public final class ShowDetailsLoadingTask implements Runnable {
    public final ActivitySalesDetails.TimelineFragment detailsFragment;

    public ShowDetailsLoadingTask(final ActivitySalesDetails.TimelineFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        this.detailsFragment.no_record_data_networkErr.setVisibility(View.VISIBLE);
    }

}
