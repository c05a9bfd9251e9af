/*
 * Closes the loading dialog as soon as a delete reply succeeds, before its body is parsed, if
 * still showing.
 */
package app.inventory.adjust;

public final class DismissDeleteSuccessTask implements Runnable
{
    public final DeleteOrderCallback holder;

    public DismissDeleteSuccessTask(DeleteOrderCallback holder) { this.holder = holder; }

    @Override
    public void run() {
        if (holder.activity.loadingDialog != null && holder.activity.loadingDialog.isShowing()) { holder.activity.loadingDialog.dismiss(); }
    }
}
