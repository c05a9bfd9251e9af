package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import util.LogUtil;
import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

public final class FallbackPopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {


    public final FallbackPopupMenuListener popupListener;


    public FallbackPopupMenuItemListener(FallbackPopupMenuListener popupMenuHelper) {

        popupListener = popupMenuHelper;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        final Activity_OrdersHistory activity = popupListener.row.history;

        // Returns true for the four handled item ids, marking the event consumed, and false for
        // any other id so it is left unhandled.
        switch (item.getItemId()) {

            case R.id.Download_invoice:

                activity.downloadInvoice(activity.orders.get(popupListener.position).orderId);

                break;

            case R.id.cancel_order:

                activity.runOnUiThread(new OrdersHistoryCancelDialog(
                        activity, activity.orders.get(popupListener.position).orderId));

                break;

            case R.id.confirm_orders:

                activity.runOnUiThread(new PresaleConfirmDialog(
                        activity, activity.orders.get(
                        popupListener.position).orderId));

                break;

            case R.id.generate_orders:

                // The bundle starts with In_Flag "1"; the order id and customer id are then added
                // under In_OrderID and In_Customerid.
                Bundle bundle = LogUtil.bundleOf("In_Flag", "1");

                bundle.putString("In_OrderID", activity.orders.get(popupListener.position).orderId);
                bundle.putString("In_Customerid", activity.orders.get(popupListener.position).customerId);

                Intent intent = new Intent(popupListener.row.history, Activity_GenerateInvoice.class);
                // To pass any data to next activity
                intent.putExtras(bundle);
                // start your next activity
                popupListener.row.history.startActivity(intent);

                break;

            default:

                return false;
        }

        return true;
    }
}
