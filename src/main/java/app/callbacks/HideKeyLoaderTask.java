/*
 * Hides the dialogMode held by the RoutePlanningOrdersCallback owner's activity, rather than
 * dismissing it.
 */
package app.callbacks;

public final class HideKeyLoaderTask implements Runnable {
    public final RoutePlanningOrdersCallback owner;

    public HideKeyLoaderTask(RoutePlanningOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dialogMode.hide();
    }

}
