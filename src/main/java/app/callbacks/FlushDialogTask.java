package app.callbacks;

/**
 * UI task that refreshes the activity's order-line list. It must run on the UI thread.
 */
public final class FlushDialogTask implements Runnable {
    public final RouteLoadingHandler holder;

    public FlushDialogTask(RouteLoadingHandler holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.secondaryLoader.notifyDataSetChanged();
    }
}
