/*
 * Click handler on the route screen that opens the orders history screen and then closes its
 * dialog.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.Activity_Route360;

import androidx.appcompat.app.AlertDialog;

/**
 * Launches Activity_OrdersHistory and dismisses the dialog.
 */
public final class OrdersHistoryClickListener implements View.OnClickListener{
    public final Activity_Route360 route;
    public final AlertDialog dialog;

    public OrdersHistoryClickListener(Activity_Route360 route, AlertDialog dialog) {
        this.route = route;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {

        Intent intent = new Intent(route, Activity_OrdersHistory.class);
        route.startActivity(intent);

        // The dialog is closed only after startActivity, and the route screen is not finished, so
        // it stays beneath the history screen.
        dialog.dismiss();

    }
}
