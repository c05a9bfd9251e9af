/*
 * Click handler for a dialog button. It opens a history screen chosen from the activity's
 * isRouteEnabled and isOrderEnabled flags, then closes the dialog.
 */
package app.signin;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.driver.ActivitySignIn;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_RouteHistory;

public final class HistoryChoiceClickListener implements View.OnClickListener {
    public final ActivitySignIn activity;
    public final AlertDialog dialog;

    public HistoryChoiceClickListener(ActivitySignIn activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        // Only route enabled without orders opens the route history; the other three flag pairs
        // open the order history. For example, route true and order false takes the second branch
        // to Activity_RouteHistory.
        if (activity.isRouteEnabled && activity.isOrderEnabled) {
            intent = new Intent(activity, Activity_OrdersHistory.class);
            activity.startActivity(intent);
        } else if (activity.isRouteEnabled && !activity.isOrderEnabled) {
            intent = new Intent(activity, Activity_RouteHistory.class);
            activity.startActivity(intent);
        } else if (!activity.isRouteEnabled && activity.isOrderEnabled) {
            intent = new Intent(activity, Activity_OrdersHistory.class);
            activity.startActivity(intent);
        } else if (!activity.isRouteEnabled && !activity.isOrderEnabled) {
            intent = new Intent(activity, Activity_OrdersHistory.class);
            activity.startActivity(intent);
        }

        // The dialog is dismissed after the activity is started, whichever branch ran.
        dialog.dismiss();
    }
}
