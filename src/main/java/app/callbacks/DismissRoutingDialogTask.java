/*
 * Closes the activity loading dialog reached through its RouteLoadingDraftedOrdersCallback owner;
 * the null and isShowing checks make the run a no-op when nothing is on screen.
 */
package app.callbacks;

public final class DismissRoutingDialogTask implements Runnable {
    public final RouteLoadingDraftedOrdersCallback owner;

    public DismissRoutingDialogTask(RouteLoadingDraftedOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        RouteLoadingDraftedOrdersCallback outer = this.owner;
        if (outer.activity.loadingDialog != null && outer.activity.loadingDialog.isShowing())
            outer.activity.loadingDialog.dismiss();
    }

}
