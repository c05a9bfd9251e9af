/*
 * Tells the load-truck screen's orderRowAdapter that its data changed, so the order rows are
 * redrawn from the current list.
 */
package app.delivery;

import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;

public final class LoadTruckRefreshRunnable implements Runnable {
    public final Activity_LoadTruck activity;

    public LoadTruckRefreshRunnable(Activity_LoadTruck activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.orderRowAdapter.notifyDataSetChanged();
    }
}
