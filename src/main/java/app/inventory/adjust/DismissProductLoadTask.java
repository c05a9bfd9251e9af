/*
 * Closes the loading dialog after the warehouse product request failed, checking first that it
 * exists and is showing.
 */
package app.inventory.adjust;

public final class DismissProductLoadTask implements Runnable
{
    public final ProductLoadCallback holder;

    public DismissProductLoadTask(ProductLoadCallback holder) { this.holder = holder; }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
    }
}
