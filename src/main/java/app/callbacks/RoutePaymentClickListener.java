/*
 * Handles the tap on a dialog button on the route payment screen. When filter is empty, it opens
 * Route360 in a fresh task and finishes the payment screen; otherwise it opens the route screen
 * for pendingRouteId. In both cases the dialog is dismissed afterwards.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RoutePayment;

import androidx.appcompat.app.AlertDialog;

public final class RoutePaymentClickListener implements View.OnClickListener {
    public final Activity_RoutePayment activity;
    public final String filter;
    public final AlertDialog dialog;

    public RoutePaymentClickListener(Activity_RoutePayment activity, AlertDialog dialog) {
        this.activity = activity;
        // The constructor always sets filter to the empty string, and onClick tests that value.
        this.filter = "";
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean noFilter = this.filter.equalsIgnoreCase("");
        Activity_RoutePayment activityRefs = this.activity;
        if (noFilter) {
            Intent intent = new Intent(activityRefs, Activity_Route360.class);
            // NEW_TASK with CLEAR_TASK replaces the current task, so Route360 becomes the root and
            // Back does not return to the payment screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activityRefs.startActivity(intent);
            activityRefs.finish();
        } else {
            String extrakey = activityRefs.pendingRouteId;
            Activity_RoutePayment.openRouteScreen(activityRefs, extrakey);
        }
        // The dismiss runs after either branch, so the dialog closes whichever screen is opened.
        dialog.dismiss();
    }
}
