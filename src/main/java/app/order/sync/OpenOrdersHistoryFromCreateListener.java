/*
 * Dialog button listener for the create-order screen that starts the orders-history activity from
 * it and then dismisses the dialog, whichever button was pressed. The create-order activity itself
 * is not finished here.
 */
package app.order.sync;

import android.content.DialogInterface;
import android.content.Intent;

import com.example.arcomdriver.order.Activity_CreateOrder;
import com.example.arcomdriver.order.Activity_OrdersHistory;

public final class OpenOrdersHistoryFromCreateListener implements DialogInterface.OnClickListener {

    public final Activity_CreateOrder activity;

    public OpenOrdersHistoryFromCreateListener(Activity_CreateOrder activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity,Activity_OrdersHistory.class));
        dialog.dismiss();
    }
}
