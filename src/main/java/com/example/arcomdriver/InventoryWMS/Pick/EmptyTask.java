/*
 * Closes the activity's loadingDialog when it exists and is showing, then calls refresh on
 * pickAdapter, which happens even when there is no dialog.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

public final class EmptyTask implements Runnable {
    public final PickListAsyncCallback holder;

    @Override
    public final void run() {

        if (this.holder.activity.loadingDialog != null) {
            boolean showing = this.holder.activity.loadingDialog.isShowing();
            if (showing) {
                this.holder.activity.loadingDialog.dismiss();
            }
        }

        this.holder.activity.pickAdapter.refresh();
    }

    public EmptyTask(PickListAsyncCallback holder) {
        this.holder = holder;
    }

}
