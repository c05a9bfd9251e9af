/*
 * Click handler on Activity_Route_ProofDelivery_Warehouse that opens Activity_OrdersHistory, then
 * dismisses the dialog.
 */
package app.delivery;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Warehouse;

public final class WarehouseOrdersHistoryClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery_Warehouse activity;
    public final AlertDialog dialog;

    public WarehouseOrdersHistoryClickListener(
            Activity_Route_ProofDelivery_Warehouse activity,
            AlertDialog dialog
    ) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // No task flags are set and the warehouse screen is not finished, so it stays beneath
        // orders history in the back stack.
        activity.startActivity(new Intent(activity, Activity_OrdersHistory.class));
        dialog.dismiss();
    }
}
