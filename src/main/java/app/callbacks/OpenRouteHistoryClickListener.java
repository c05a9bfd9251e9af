/*
 * Click listener that leaves a dialog for the route history screen: it starts
 * Activity_RouteHistory from the stored Activity_Route360 and then dismisses the stored dialog.
 * Both references are fixed at construction and must be non-null before the first click.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.Activity_RouteHistory;

/**
 * Opens route history from the dialog button, then closes the dialog.
 */
public final class OpenRouteHistoryClickListener implements View.OnClickListener {
    public final Activity_Route360 activity;
    public final AlertDialog dialog;

    public OpenRouteHistoryClickListener(Activity_Route360 context, AlertDialog dialog) {
        this.activity = context;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The activity is used as the Context both to start the Intent and to own it.
        Context context = activity;
        context.startActivity(new Intent(context, Activity_RouteHistory.class));
        // Dismissed after startActivity, so the dialog closes only once the new screen has been
        // requested.
        dialog.dismiss();
    }
}
