/*
 * Restarts the route screen from a dialog button.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.route.Activity_Route360;

import androidx.appcompat.app.AlertDialog;

/**
 * Dismisses the dialog, resets the route and restarts Activity_Route360 in a new task.
 */
public final class RouteRestartClickListener implements View.OnClickListener {
    public final Activity_Route360 route;
    public final AlertDialog dialog;

    public RouteRestartClickListener(Activity_Route360 route, AlertDialog dialog) {
        this.route = route;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        route.resetRoute();
        // routeStarted is cleared after resetRoute, so this instance ends in the not-started state
        // before it finishes.
        route.routeStarted = false;
        Intent intent = new Intent(route, Activity_Route360.class);
        // CLEAR_TASK with NEW_TASK removes every activity already in the task, so back cannot
        // return to the old route screen.
        intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
        route.startActivity(intent);
        route.finish();
    }
}
