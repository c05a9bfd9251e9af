/*
 * Click listener that closes the given dialog and then opens the start of day screen from the
 * route history activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RouteSOD;

/** Closes the dialog and navigates to Activity_RouteSOD. */
public final class HistoryToSodClickListener implements View.OnClickListener {
    public final Activity_RouteHistory activity;
    public final AlertDialog dialog;

    public HistoryToSodClickListener(Activity_RouteHistory activity,
                                     AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // No intent flags are set and the history activity is not finished, so Back from the start
        // of day screen returns to history.
        Intent goToRouteSOD = new Intent(activity, Activity_RouteSOD.class);
        activity.startActivity(goToRouteSOD);
    }
}
