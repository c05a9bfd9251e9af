package app.callbacks;

/**
 * Hides the unloading screen loader; must run on the UI thread.
 */
public final class HideUnloadingLoaderTask implements Runnable {
    public final RouteUnloadingCallback owner;

    public HideUnloadingLoaderTask(RouteUnloadingCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.activity.loader.hide();
    }

}
