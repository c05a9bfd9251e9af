package com.example.arcomdriver.order;

import android.database.Cursor;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import app.database.DatabaseAccess;
import com.bmobile.order.R;

public final class FallbackPopupMenuListener implements View.OnClickListener {

    public final OrderRowBinder row;
    public final View anchor;
    public final int position;

    public FallbackPopupMenuListener(OrderRowBinder orderRowBinder, View anchor, int position) {

        this.row = orderRowBinder;
        this.anchor = anchor;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {


        final Activity_OrdersHistory activity = row.history;

        PopupMenu popup = new PopupMenu(activity, anchor);

        popup.inflate(R.menu.popup_menu);

        Menu menu = popup.getMenu();

        // Download invoice is hidden for every order, so its handler case is never reachable from
        // this menu.
        menu.findItem(R.id.Download_invoice).setVisible(false);

        // Draft orders can be neither invoiced, cancelled nor confirmed
        if (activity.orders.get(position).orderNumber.startsWith("DRFOM")) {

            androidx.activity.ScreenUtils.setMenuItemsVisible(menu, R.id.generate_orders, false, R.id.cancel_order, false);

            menu.findItem(R.id.confirm_orders).setVisible(false);

        } else {

            if (activity.orders.get(position).status.equals("New Order")) {

                menu.findItem(R.id.confirm_orders).setVisible(true);

            } else {

                menu.findItem(R.id.confirm_orders).setVisible(false);

            }

            if (activity.orders.get(position).status.equals("Cancelled") || activity.orders.get(position).status.equals("Fulfilled")) {

                androidx.activity.ScreenUtils.setMenuItemsVisible(menu
                        , R.id.generate_orders, false, R.id.cancel_order, false);
            }

            // The invoice lookup runs last, but never re-enables generate for cancelled or
            // fulfilled orders.
            DatabaseAccess myDB = new DatabaseAccess(activity);

            // The database is opened only on the non-draft path, and the finally block closes it
            // even if the lookup throws.
            myDB.open();

            try {

                // When count() is not positive, the invoices lookup is skipped and generate keeps
                // whatever visibility the earlier steps or the menu resource gave it.
                if (myDB.count() > 0) {

                    String tableName = "invoices";

                    Cursor rs = myDB.query(tableName, "orderid", activity.orders.get(position).orderId);

                    if (rs.getCount() == 0
                            && !activity.orders.get(position).status.equals("Cancelled")
                            && !activity.orders.get(position).status.equals("Fulfilled")) {

                        menu.findItem(R.id.generate_orders).setVisible(true);

                    } else {

                        menu.findItem(R.id.generate_orders).setVisible(false);

                    }
                }
            } finally {
                myDB.close();
            }
        }
        popup.setOnMenuItemClickListener(new FallbackPopupMenuItemListener(this));
        popup.show();
    }
}
