/*
 * Redraws the order lines of the load-truck screen. When no order lines are left, it hides the
 * via-order button and switches to the via-products view by clicking that button in code.
 */
package app.delivery;

import android.view.View;

import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;

public final class LoadTruckUpdateRunnable implements Runnable {
    public final Activity_LoadTruck activity;

    public LoadTruckUpdateRunnable(Activity_LoadTruck activity) {
        this.activity = activity;
    }

    public final void run() {
        ((this.activity).orderLineAdapter).notifyDataSetChanged();
        Activity_LoadTruck activity = this.activity;
        if (activity.orderLines.size() == 0) {
            activity.viaOrderButton.setVisibility(View.GONE);
            activity.btnViaProducts.performClick();
        }
    }
}
