/*
 * Click handler on Activity_Route_ProofDelivery_Returns that dismisses the dialog, replaces the
 * task with Activity_Route360 and finishes the returns screen.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.route.Activity_Route360;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;

public final class ProofDeliveryReturnsRoute360ClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery_Returns activity;
    public final AlertDialog dialog;

    public ProofDeliveryReturnsRoute360ClickListener(
            Activity_Route_ProofDelivery_Returns activity,
            AlertDialog dialog
    ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing before finish keeps the dialog's window from outliving its activity.
        dialog.dismiss();
        Intent intent = new Intent(this.activity, Activity_Route360.class);
        // NEW_TASK plus CLEAR_TASK removes every activity in the current task before
        // Activity_Route360 starts as its root.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
