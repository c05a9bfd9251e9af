/*
 * When run, tells the unloading activity's orderAdapter that its data changed, so that the bound
 * order list redraws from its current contents.
 */
package app.callbacks;

// Type: Runnable - Redraws the unloading screen's orders
public final class HideUnloadingLoaderTask implements Runnable {
    public final RouteUnloadingCallback holder;

    public HideUnloadingLoaderTask(RouteUnloadingCallback holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.activity.orderAdapter.notifyDataSetChanged();
    }
}
