/*
 * Opens a history screen for the Login alert. ShowButtonTask posts it to run 3000 ms after the
 * alert's button becomes visible. The screen depends on the route and order flags that
 * SuccessAlertTask read from the invoice format table, and the alert itself is not dismissed here.
 */
package app.sync;

import android.content.Intent;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_RouteHistory;

public final class HideAlertTask implements Runnable 
{
    @Override
    public final void run() {
        final MasterSyncTask syncTask = this.showButtonTask.successAlertTask.masterSyncAction.masterSyncDone.syncTask;
        Intent intent;
        // With both flags on, or only the order flag on, orders history opens; with only the route
        // flag on, route history opens.
        if (syncTask.syncSettings.routeEnabled && syncTask.syncSettings.orderEnabled) {
            intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
        }
        else if (syncTask.syncSettings.routeEnabled && !syncTask.syncSettings.orderEnabled) {
            intent = new Intent(syncTask.activity, Activity_RouteHistory.class);
        }
        else if (!syncTask.syncSettings.routeEnabled && syncTask.syncSettings.orderEnabled) {
            intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
        }
        else {
            if (syncTask.syncSettings.routeEnabled || syncTask.syncSettings.orderEnabled) {
                return;
            }
            // Reached with both flags off, so orders history is the fallback, the same choice
            // AlertOkClickListener makes.
            intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
        }
        syncTask.activity.startActivity(intent);
    }

    public HideAlertTask(ShowButtonTask showButtonTask) {
        this.showButtonTask = showButtonTask;
    }

    public final ShowButtonTask showButtonTask;
}
