/*
 * Calls hide on the dialogMode of the owner's activity, which keeps the dialog object so it can be
 * shown again.
 */
package app.callbacks;

public final class HideKeyLoaderAltTask implements Runnable {
    public final RoutePlanningOrdersCallback owner;

    public HideKeyLoaderAltTask(RoutePlanningOrdersCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dialogMode.hide();
    }

}
