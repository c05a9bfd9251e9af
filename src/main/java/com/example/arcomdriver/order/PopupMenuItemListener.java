package com.example.arcomdriver.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import util.LogUtil;
import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_GenerateInvoice;

public final class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final OrderPopupMenuListener popupListener;

    public PopupMenuItemListener(OrderPopupMenuListener orderPopUpMenuClickListener) {

        popupListener = orderPopUpMenuClickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {

        final Activity_OrdersHistory activity = popupListener.row.history;

        // True marks the event handled for the four known ids; any other id returns false, so the
        // event is not consumed.
        switch (item.getItemId()) {

            case R.id.Download_invoice:

                activity.downloadInvoice(activity.filteredOrders.get(popupListener.position).orderId);

                break;

            case R.id.cancel_order:

                // The dialog objects are passed as Runnables to runOnUiThread, which runs them at
                // once when already on the UI thread.
                activity.runOnUiThread(new OrdersHistoryCancelDialog(
                        activity, activity.filteredOrders.get(popupListener.position).orderId));

                break;

            case R.id.confirm_orders:

                activity.runOnUiThread(new PresaleConfirmDialog(
                        activity, activity.filteredOrders.get(popupListener.position).orderId));

                break;

            case R.id.generate_orders:

                // The bundle starts with In_Flag "1" and gains the order id and customer id read
                // at click time.
                Bundle bundle = LogUtil.bundleOf("In_Flag", "1");

                String ordreid = activity.filteredOrders.get(popupListener.position).orderId;
                String custid = activity.filteredOrders.get(popupListener.position).customerId;

                bundle.putString("In_OrderID", ordreid);
                bundle.putString("In_Customerid", custid);

                Intent intent = new Intent(popupListener.row.history, Activity_GenerateInvoice.class);

                intent.putExtras(bundle);

                popupListener.row.history.startActivity(intent);

                break;

            default:

                return false;
        }

        return true;
    }
}
