/*
 * Click handler on Activity_Route_ProofDelivery that closes the dialog and restarts navigation at
 * Activity_Route360 in a cleared task.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

public final class ProofDeliveryRoute360ClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery activity;
    public final AlertDialog dialog;

    public ProofDeliveryRoute360ClickListener(
            Activity_Route_ProofDelivery activity,
            AlertDialog dialog
    ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The dialog goes first so its window is not tied to the activity finished below.
        dialog.dismiss();
        Intent intent = new Intent(this.activity, Activity_Route360.class);
        // CLEAR_TASK, honoured only with NEW_TASK, empties the task so the route screen becomes
        // its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
