/*
 * Closes the loading dialog after an adjustment request failed, checking first that it exists and
 * is still showing.
 */
package app.inventory.adjust;

public final class DismissAdjustDialogTask implements Runnable
{
    public final AdjustmentCallback holder;

    public DismissAdjustDialogTask(AdjustmentCallback holder) { this.holder = holder; }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
    }
}
