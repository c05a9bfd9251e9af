/*
 * Closes the activity's loadingDialog, held through PickListAsyncCallback, if it exists and is
 * showing; a null or hidden dialog makes run do nothing.
 */
package com.example.arcomdriver.InventoryWMS.Pick;

public final class DismissProgressDialogTask implements Runnable {
    public final PickListAsyncCallback holder;

    @Override
    public final void run() {
        boolean showing;
        if (this.holder.activity.loadingDialog != null) {
            showing = this.holder.activity.loadingDialog.isShowing();
            if (showing) {
                this.holder.activity.loadingDialog.dismiss();
            }
        }

    }

    public DismissProgressDialogTask(PickListAsyncCallback holder) {
        this.holder = holder;
    }

}
