/*
 * Handles a route dialog's reset button: it closes the dialog, replaces the displayed route stops
 * with the contents of activeStops and tells the customer stop adapter to redraw.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_Route360;

public final class ResetStopsClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity_Route360 activity;

    public ResetStopsClickListener(Activity_Route360 route360, AlertDialog dialog) {
        this.activity = route360;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Activity_Route360 route360 = this.activity;
        AlertDialog alertDialog = this.dialog;
        alertDialog.dismiss();
        route360.routeItems.clear();
        // routeItems stays its own list, and only the stop objects themselves are shared with
        // activeStops.
        route360.routeItems.addAll(route360.activeStops);
        route360.customerStopAdapter.notifyDataSetChanged();
    }
}
