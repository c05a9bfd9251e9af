/*
 * Redraws the delivery report list after rows were added, then closes the task's dialog if shown.
 */
package com.example.arcomdriver.reports;

import android.view.View;

public final class DeliveryItemsRefresher implements Runnable {

    public final Activity_DeliveryItemReportsDetails.DeliveryItemsLoadTask task;

    public DeliveryItemsRefresher(Activity_DeliveryItemReportsDetails.DeliveryItemsLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.activity.reportAdapter.notifyDataSetChanged();
        // This hides the no-records view that an earlier empty result may have made visible.
        task.activity.noRecordsView.setVisibility(View.GONE);
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
        }
    }
}
