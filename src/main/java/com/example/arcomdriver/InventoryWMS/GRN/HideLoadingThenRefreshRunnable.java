/*
 * Dismisses the progress dialog when it exists and is showing, then always calls
 * notifyDataSetChanged on grnAdapter, so list changes appear even if no dialog was up.
 */
package com.example.arcomdriver.InventoryWMS.GRN;

// Hide the loading dialog and refresh the GRN list adapter
public final class HideLoadingThenRefreshRunnable implements Runnable {
    public final Activity_GRNList.GrnListCallback owner;

    public HideLoadingThenRefreshRunnable(Activity_GRNList.GrnListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.activity.progressDialog != null && owner.activity.progressDialog.isShowing()) {
            owner.activity.progressDialog.dismiss();
        }
        owner.activity.grnAdapter.notifyDataSetChanged();
    }
}
