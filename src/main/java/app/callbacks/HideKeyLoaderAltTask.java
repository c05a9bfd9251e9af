package app.callbacks;

/**
 * Hides the route planning progress loader; same effect as HideKeyLoaderTask.
 */
public final class HideKeyLoaderAltTask implements Runnable {
    public final RoutePlanningCallback2 owner;

    public HideKeyLoaderAltTask(RoutePlanningCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.dialogMode.hide();
    }

}
