package app.callbacks;

/**
 * Hides the route planning progress loader on the UI thread.
 */
public final class HideKeyLoaderTask implements Runnable {
    public final RoutePlanningCallback2 owner;

    public HideKeyLoaderTask(RoutePlanningCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dialogMode.hide();
    }

}
