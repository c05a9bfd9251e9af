/*
 * Tells the product adapter of a RouteLoadNewLocationHolder's activity that its data changed, so
 * the list redraws, then prints the current loadMode to standard output.
 */
package app.callbacks;

public final class OrderLoadLogRunnable implements Runnable {
    public final RouteLoadNewLocationHolder holder;

    public OrderLoadLogRunnable(RouteLoadNewLocationHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        RouteLoadNewLocationHolder holder = this.holder;
        holder.activity.productAdapter.notifyDataSetChanged();
        System.out.println("Onthread:" + holder.activity.loadMode);
    }
}
