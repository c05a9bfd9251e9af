/*
 * Click handler for a dialog button on Activity_LoadTruck that returns to Activity_Route360 in a
 * fresh task.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_LoadTruck;

public final class LoadTruckRoute360ClickListener implements View.OnClickListener {
    public final Activity_LoadTruck activity;
    public final AlertDialog dialog;

    public LoadTruckRoute360ClickListener(Activity_LoadTruck activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first keeps the dialog's window from outliving the finishing activity.
        dialog.dismiss();
        Intent intent = new Intent(activity, Activity_Route360.class);
        // With NEW_TASK, CLEAR_TASK clears the current task so Activity_Route360 starts as its
        // root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
