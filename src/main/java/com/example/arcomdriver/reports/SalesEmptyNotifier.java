/*
 * Handles a sales report load that returned nothing: it shows a short toast, empties reportList,
 * redraws the adapter and reveals the no-records view, then closes the task's dialog if it is
 * showing.
 */
package com.example.arcomdriver.reports;

import android.view.View;
import android.widget.Toast;

public final class SalesEmptyNotifier implements Runnable {

    public final Activity_SalesReportsDetails.SalesReportsLoadTask task;

    public SalesEmptyNotifier(Activity_SalesReportsDetails.SalesReportsLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Toast.makeText(task.activity, "No records found!", Toast.LENGTH_SHORT).show();
        // Clearing before the redraw drops rows from an earlier load, so only the no-records view
        // is shown.
        task.activity.reportList.clear();
        task.activity.reportAdapter.notifyDataSetChanged();
        task.activity.noRecordsView.setVisibility(View.VISIBLE);
        if (task.dialog != null && task.dialog.isShowing()) {
            task.dialog.dismiss();
            return;
        } else {
            return;
        }
    }
}
