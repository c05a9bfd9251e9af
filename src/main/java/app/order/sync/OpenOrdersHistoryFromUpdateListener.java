/*
 * Dialog button listener for the update-order screen that starts the orders-history activity from
 * it and then dismisses the dialog, whichever button was pressed. The update-order activity itself
 * is not finished here.
 */
package app.order.sync;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.Activity_UpdateOrder;

public final class OpenOrdersHistoryFromUpdateListener implements DialogInterface.OnClickListener {

    public final Activity_UpdateOrder activity;

    public OpenOrdersHistoryFromUpdateListener(Activity_UpdateOrder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity,Activity_OrdersHistory.class));
        dialog.dismiss();
    }
}
