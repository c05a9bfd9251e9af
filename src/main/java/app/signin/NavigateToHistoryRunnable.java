/*
 * Posted as a runnable, it opens a history screen picked from the activity's isRouteEnabled and
 * isOrderEnabled flags, and no dialog is involved.
 */
package app.signin;

import android.content.Intent;

import com.example.arcomdriver.driver.ActivitySignIn;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_RouteHistory;

public final class NavigateToHistoryRunnable implements Runnable {
    public final ActivitySignIn activity;

    public NavigateToHistoryRunnable(ActivitySignIn activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent;

        // Only route enabled with orders disabled leads to Activity_RouteHistory. Every other pair
        // of flags leads to Activity_OrdersHistory; for example, both false takes the last branch.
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
    }
}
