package com.example.arcomdriver.order;

import android.database.Cursor;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import app.database.DatabaseAccess;
import com.bmobile.order.R;

public final class OrderPopupMenuListener implements View.OnClickListener {


    public final OrderRowBinder row;
    public final View anchor;
    public final int position;

    public OrderPopupMenuListener(OrderRowBinder row, View anchor, int position) {

        this.row = row;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        final Activity_OrdersHistory activity = row.history;

        // The popup is anchored to the row view passed in at construction, not to the tapped view
        // v.
        PopupMenu popup = new PopupMenu(activity, anchor);

        popup.inflate(R.menu.popup_menu);

        Menu menu = popup.getMenu();

        menu.findItem(R.id.Download_invoice).setVisible(false);

        // Draft orders can be neither invoiced, cancelled nor confirmed
        if (activity.filteredOrders.get(position).orderNumber.startsWith("DRFOM")) {

            androidx.activity.ScreenUtils.setMenuItemsVisible(menu, R.id.generate_orders, false, R.id.cancel_order, false);

            menu.findItem(R.id.confirm_orders).setVisible(false);

        } else {

            if (activity.filteredOrders.get(position).status.equals("New Order")) {

                menu.findItem(R.id.confirm_orders).setVisible(true);

            } else {

                menu.findItem(R.id.confirm_orders).setVisible(false);

            }

            if (activity.filteredOrders.get(position).status.equals("Cancelled")
                    || activity.filteredOrders.get(position).status.equals("Fulfilled")) {

                androidx.activity.ScreenUtils.setMenuItemsVisible(menu
                        , R.id.generate_orders, false, R.id.cancel_order, false);
            }

            // The invoice check never re-enables generate for cancelled or fulfilled orders,
            // even though it runs after the status rule.
            DatabaseAccess myDB = new DatabaseAccess(activity);

            // Opened only on the non-draft path; the finally block closes it whether or not the
            // query throws.
            myDB.open();

            try {

                // If count() is not positive, the per-order lookup is skipped and generate keeps
                // the visibility set so far or from the menu resource.
                if (myDB.count() > 0) {

                    String tableName = "invoices";

                    Cursor rs = myDB.query(tableName, "orderid", activity.filteredOrders.get(position).orderId);

                    if (rs.getCount() == 0
                            && !activity.filteredOrders.get(position).status.equals("Cancelled")
                            && !activity.filteredOrders.get(position).status.equals("Fulfilled")) {

                        menu.findItem(R.id.generate_orders).setVisible(true);

                    } else {

                        menu.findItem(R.id.generate_orders).setVisible(false);
                    }

                }

            } finally {

                myDB.close();
            }
        }
        popup.setOnMenuItemClickListener(new PopupMenuItemListener(this));
        popup.show();
    }
}
