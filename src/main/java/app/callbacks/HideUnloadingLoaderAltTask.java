package app.callbacks;

/**
 * Redraws the unloading screen's orders; same effect as HideUnloadingLoaderTask.
 */
public final class HideUnloadingLoaderAltTask implements Runnable {
    public final RouteUnloadingCallback owner;

    public HideUnloadingLoaderAltTask(RouteUnloadingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.orderAdapter.notifyDataSetChanged();
    }

}
