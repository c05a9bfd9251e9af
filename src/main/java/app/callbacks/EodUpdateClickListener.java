/*
 * Click listener for the end of day dialog. Because the constructor fixes action to "Updatetrip",
 * a tap opens the route history screen in a fresh task, finishes the payment EOD activity and then
 * closes the dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_RouteHistory;
import com.example.arcomdriver.route.Activity_RoutePaymentEOD;

/** Updates trip status or returns to the route history on button click. */
public final class EodUpdateClickListener implements View.OnClickListener {
    public final Activity_RoutePaymentEOD eodActivity;
    public final String action;
    public final AlertDialog eodDialog;

    public EodUpdateClickListener(Activity_RoutePaymentEOD eodActivity,
                                  AlertDialog eodDialog) {
        this.eodActivity = eodActivity;
        this.action = "Updatetrip";
        this.eodDialog = eodDialog;
    }

    @Override
    public final void onClick(View view) {
        if (action.equalsIgnoreCase("")) {
            Activity_RoutePaymentEOD.updateTripStatus(eodActivity,
                    eodActivity.routeDayId);
        } else {
            Intent back2History = new Intent(eodActivity,
                    Activity_RouteHistory.class);
            // NEW_TASK combined with CLEAR_TASK empties the current task, so route history becomes
            // the only screen and Back does not return to the EOD flow.
            back2History.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            eodActivity.startActivity(back2History);
            eodActivity.finish();
        }
        // The dialog is closed last, after the activity has been asked to finish.
        eodDialog.dismiss();
    }
}
