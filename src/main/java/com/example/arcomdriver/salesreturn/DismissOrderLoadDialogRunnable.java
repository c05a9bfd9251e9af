/*
 * Runnable built around the create screen's order fetch callback. Its run reaches the FetchOrder's
 * dialog through holder.fetch and closes whichever dialog that field holds when it runs.
 */
package com.example.arcomdriver.salesreturn;

/**
 * Dismisses the order loading dialog if it is still there.
 */
public final class DismissOrderLoadDialogRunnable implements Runnable {
    public final Activity_CreateSalesReturn.LoadOrder.FetchOrder.Callback holder;

    public DismissOrderLoadDialogRunnable(Activity_CreateSalesReturn.LoadOrder.FetchOrder.Callback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        // The check avoids dismissing a null dialog or one already closed.
        if (this.holder.fetch.dialog != null && this.holder.fetch.dialog.isShowing()) {
            this.holder.fetch.dialog.dismiss();
        }
    }
}
