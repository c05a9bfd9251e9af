/*
 * Handles the OK button of the sync success alert. It first runs AlertOkUiTask, which records the
 * sync time, then picks a history screen from the sync task's authToken, starts that screen and
 * closes the dialog. Order update, delivery and payment tokens open the orders history, and
 * product create and update open the product history. Login chooses between route and orders
 * history from the two flags that SuccessAlertTask loaded. Any other token only closes the dialog.
 */
package app.sync;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.example.arcomdriver.route.Activity_RouteHistory;

public final class AlertOkClickListener implements View.OnClickListener 
{
    @Override
    public final void onClick(final View view) {
        final MasterSyncTask syncTask = this.successAlertTask.masterSyncAction.masterSyncDone.syncTask;
        // onClick runs on the UI thread, so runOnUiThread executes AlertOkUiTask at once, before
        // any screen is started.
        syncTask.activity.runOnUiThread(new AlertOkUiTask(this));
        Intent intent = null;
        if (syncTask.authToken.equals("UpdateOrder")) {
            intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
        }
        else if (syncTask.authToken.equals("ProductCreate")) {
            intent = new Intent(syncTask.activity, Activity_ProductHistory.class);
        }
        else if (syncTask.authToken.equals("ProductUpdate")) {
            intent = new Intent(syncTask.activity, Activity_ProductHistory.class);
        }
        else if (syncTask.authToken.equals("Login")) {
            // Both flags on, or only the order flag on, gives orders history; only the route flag
            // on gives route history.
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
                    dialog.dismiss();
                    return;
                }
                // Reached with both flags off, so orders history is the fallback.
                intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
            }
        }
        else if (syncTask.authToken.equals("Order Deliver")) {
            intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
        }
        else if (syncTask.authToken.equals("OrderPayment")) {
            intent = new Intent(syncTask.activity, Activity_OrdersHistory.class);
        }
        else {
            // Tokens without a follow-up screen close the alert and stay on the current activity.
            dialog.dismiss();
            return;
        }
        // Every branch that reaches this line has set intent.
        syncTask.activity.startActivity(intent);
        dialog.dismiss();
    }

    public AlertOkClickListener(final SuccessAlertTask successAlertTask, final AlertDialog dialog) {
        this.successAlertTask = successAlertTask;
        this.dialog = dialog;
    }

    public final SuccessAlertTask successAlertTask;
    public final AlertDialog              dialog;
}
