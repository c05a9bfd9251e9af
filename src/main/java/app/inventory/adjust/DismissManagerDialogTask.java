/*
 * Closes the loading dialog after the ManagerCallback request failed, checking first that it
 * exists and is showing.
 */
package app.inventory.adjust;

public final class DismissManagerDialogTask implements Runnable
{
    public final ManagerCallback holder;

    public DismissManagerDialogTask(ManagerCallback holder) { this.holder = holder; }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
    }
}
