/*
 * On a click, opens the order history screen from the proof-of-delivery activity with no extras,
 * then closes the alert dialog.
 */
package app.network.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.InventoryWMS.Ship.Activity_ProofDeliverySample;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class OpenOrdersHistoryListener implements View.OnClickListener {
    public final Activity_ProofDeliverySample activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public OpenOrdersHistoryListener(Activity_ProofDeliverySample activity_ProofDeliverySample, androidx.appcompat.app.AlertDialog alertDialog) {

        this.activity = activity_ProofDeliverySample;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // The launch is requested first and the dialog is dismissed after it, in that order.
        this.activity.startActivity(new Intent(this.activity, Activity_OrdersHistory.class));
        this.dialog.dismiss();
    }
}
