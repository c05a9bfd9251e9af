/*
 * Click handler that opens Activity_OrdersHistory from Activity_Route_ProofDelivery and then
 * dismisses the dialog.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery;

public final class ProofDeliveryOrdersHistoryClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery activity;
    public final AlertDialog dialog;

    public ProofDeliveryOrdersHistoryClickListener(
            Activity_Route_ProofDelivery activity, AlertDialog dialog
    ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the Route360 listeners, this sets no task flags and does not finish the activity,
        // so the proof-delivery screen stays in the back stack.
        activity.startActivity(new Intent(activity, Activity_OrdersHistory.class));
        dialog.dismiss();
    }
}
