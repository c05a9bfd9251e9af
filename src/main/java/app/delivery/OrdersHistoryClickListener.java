/*
 * Click handler for a dialog on the returns proof-of-delivery screen: opens the orders history
 * screen, then dismisses the dialog.
 */
package app.delivery;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.route.deliverorders.Activity_Route_ProofDelivery_Returns;

/**
 * 订单历史记录监听器
 * */
public final class OrdersHistoryClickListener implements View.OnClickListener {
    public final Activity_Route_ProofDelivery_Returns activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public OrdersHistoryClickListener(Activity_Route_ProofDelivery_Returns activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        Context context = this.activity;
        // The screen is started from an Activity context, so it joins the current task and needs
        // no FLAG_ACTIVITY_NEW_TASK, which an application context would require.
        context.startActivity(new Intent(context, Activity_OrdersHistory.class));
        this.dialog.dismiss();
    }
}
