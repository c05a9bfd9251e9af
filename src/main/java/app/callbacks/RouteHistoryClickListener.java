/*
 * Handles a tap in a dialog on the route history screen by restarting that same screen in a fresh
 * task, finishing the current instance and then closing the dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.route.Activity_RouteHistory;

import androidx.appcompat.app.AlertDialog;

public final class RouteHistoryClickListener implements View.OnClickListener {
    public final Activity_RouteHistory activity;
    public final AlertDialog dialog;

    public RouteHistoryClickListener(Activity_RouteHistory activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity_RouteHistory activityRefs = this.activity;
        Intent intent = new Intent(activityRefs, Activity_RouteHistory.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so the restarted history
        // screen becomes its root rather than stacking on the old one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activityRefs.startActivity(intent);
        activityRefs.finish();
        // The dialog is dismissed after finish() so that it closes along with the screen it
        // belongs to.
        this.dialog.dismiss();
    }
}
