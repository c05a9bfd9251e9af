/*
 * Builds the order details popup menu when its anchor is tapped and decides which actions to show
 * from static order state in ActivityOrdersDetails. Taps on the menu are then routed to
 * OrderMenuItemClickListener. Orders whose number starts with "DRFOM" have cancel, collect
 * payment, confirm and ship/deliver hidden outright. For other orders, these inputs set the
 * visibilities: the order status, the shipment-hidden flag from Activity_OrdersHistory, and the
 * shipment and delivery status. A local database lookup of invoices for the order then decides
 * collect payment and writes the invoice id, submit status and availability back into static
 * fields. Later checks can override earlier ones, so their order matters.
 */
package com.example.arcomdriver.order;

import android.database.Cursor;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import com.bmobile.order.R;

import app.database.DatabaseAccess;

public final class OrderMenuClickListener
        implements View.OnClickListener {

    public final ActivityOrdersDetails details;

    public OrderMenuClickListener(ActivityOrdersDetails details) {
        this.details = details;
    }

    @Override
    public final void onClick(View view) {

        // Each click inflates a new menu, so any item not touched below keeps its visibility from
        // the menu resource.
        PopupMenu popup = new PopupMenu(details, view);

        popup.getMenuInflater()
                .inflate(R.menu.popup_ordersetailsmenu,
                        popup.getMenu());

        // The menu is kept in a static field of ActivityOrdersDetails and replaced on every click,
        // so it refers to the most recently opened menu.
        ActivityOrdersDetails.detailsMenu = popup.getMenu();

        // ======================================================
        //               DRFOM CONDITION
        // ======================================================

        if (ActivityOrdersDetails.orderNumber.startsWith("DRFOM")) {

            // startsWith is case-sensitive. For these orders none of the status or database checks
            // below run, and every other item keeps its inflated visibility.
            ActivityOrdersDetails.detailsMenu
                    .findItem(R.id.cancel_orderDetails)
                    .setVisible(false);

            ActivityOrdersDetails.detailsMenu
                    .findItem(R.id.collectPayment)
                    .setVisible(false);

            ActivityOrdersDetails.detailsMenu
                    .findItem(R.id.confirmOrder)
                    .setVisible(false);

            ActivityOrdersDetails.detailsMenu
                    .findItem(R.id.shipmentDeliver)
                    .setVisible(false);
        }

        // ======================================================
        //               ORDER STATUS
        // ======================================================

        else {

            // The three MenuItem references point into the same detailsMenu, so setting them
            // changes what the popup shows.
            MenuItem confirmOrder =
                    ActivityOrdersDetails.detailsMenu
                            .findItem(R.id.confirmOrder);

            MenuItem shipmentDeliver =
                    ActivityOrdersDetails.detailsMenu
                            .findItem(R.id.shipmentDeliver);

            MenuItem collectPayment =
                    ActivityOrdersDetails.detailsMenu
                            .findItem(R.id.collectPayment);

            // equals is exact, so the status must match "New Order" in case and spacing. For New
            // Order, confirm is shown and ship/deliver is hidden; collect payment is left to the
            // database check.
            if (ActivityOrdersDetails.orderStatus.equals("New Order")) {

                confirmOrder.setVisible(true);

                shipmentDeliver.setVisible(false);

            } else {

                // Any other status hides confirm. Only "Cancelled" also hides ship/deliver and
                // collect payment here, and the checks further down can show both of them again.
                confirmOrder.setVisible(false);

                if (ActivityOrdersDetails.orderStatus.equals("Cancelled")) {

                    shipmentDeliver.setVisible(false);

                    collectPayment.setVisible(false);
                }
            }

            // ==================================================
            //        SHIPMENT / DELIVERY STATUS
            // ==================================================

            if (!ActivityOrdersDetails.orderStatus.equals("New Order")) {

                // Skipped for New Order, so the hide set above stands. The flag is compared with
                // the text "true", so any other value, including "false", lets the status checks
                // run.
                if (!Activity_OrdersHistory.shipmentDeliverHidden.equals("true")) {

                    // Status values are compared with the text "null", not with a null reference.
                    if (ActivityOrdersDetails.shipmentStatus.equals("null")) {

                        shipmentDeliver.setVisible(true);

                    } else {

                        shipmentDeliver.setVisible(false);
                    }

                    // This check runs second and sets the item in both branches, so it replaces
                    // the shipment check's result. For example, with shipmentStatus "null" and any
                    // other deliveryStatus, the item ends up hidden.
                    if (ActivityOrdersDetails.deliveryStatus.equals("null")) {

                        shipmentDeliver.setVisible(true);

                    } else {

                        shipmentDeliver.setVisible(false);
                    }

                } else {

                    // A shipmentDeliverHidden value of "true" hides ship/deliver whatever the
                    // shipment or delivery status is.
                    shipmentDeliver.setVisible(false);
                }
            }

            // ==================================================
            //        CANCEL ORDER VISIBILITY
            // ==================================================

            if (ActivityOrdersDetails.orderStatus.equals("Cancelled") ||
                    ActivityOrdersDetails.orderStatus.equals("Fulfilled")) {

                // For every other status, including New Order, cancel keeps its inflated
                // visibility.
                ActivityOrdersDetails.detailsMenu
                        .findItem(R.id.cancel_orderDetails)
                        .setVisible(false);
            }

            // ==================================================
            //                DATABASE INVOICE CHECK
            // ==================================================

            DatabaseAccess databaseHelper =
                    new DatabaseAccess(details);

            // The finally below closes the database whether the lookups finish or throw.
            databaseHelper.openDatabase();

            try {

                // When countRows() returns zero, nothing below runs, so invoiceAvailability,
                // invoiceId and the collect payment visibility keep their earlier values.
                if (databaseHelper.countRows() > 0L) {

                    // The cursor covers the invoices rows whose orderid equals the current static
                    // orderId.
                    Cursor order_c =
                            databaseHelper.selectWhere(
                                    "invoices",
                                    "orderid",
                                    ActivityOrdersDetails.orderId);

                    if (order_c != null &&
                            order_c.moveToFirst()) {

                        // Each row overwrites invoiceSubmitStatus and invoiceId, so after the loop
                        // they hold the last row's values. Collect payment ends up with the
                        // setting of the last row whose status is Sent, Paid or Draft.
                        do {

                            ActivityOrdersDetails.invoiceSubmitStatus =
                                    order_c.getString(
                                            order_c.getColumnIndex("Insubmitstatus"));

                            System.out.println(
                                    "Invoicesubmitstatus--" +
                                            ActivityOrdersDetails.invoiceSubmitStatus);

                            ActivityOrdersDetails.invoiceId =
                                    order_c.getString(
                                            order_c.getColumnIndex("id"));

                            System.out.println(
                                    "invoiceid------------" +
                                            ActivityOrdersDetails.invoiceId);

                            // Sent or Draft shows collect payment and Paid hides it; any other
                            // status changes neither availability nor visibility. For example,
                            // rows Draft then Paid leave collect payment hidden.
                            if (ActivityOrdersDetails.invoiceSubmitStatus.equals("Sent")) {

                                ActivityOrdersDetails.invoiceAvailability = "Available";

                                ActivityOrdersDetails.detailsMenu
                                        .findItem(R.id.collectPayment)
                                        .setVisible(true);

                            } else if (ActivityOrdersDetails.invoiceSubmitStatus.equals("Paid")) {

                                ActivityOrdersDetails.invoiceAvailability = "Available";

                                ActivityOrdersDetails.detailsMenu
                                        .findItem(R.id.collectPayment)
                                        .setVisible(false);

                            } else if (ActivityOrdersDetails.invoiceSubmitStatus.equals("Draft")) {

                                ActivityOrdersDetails.invoiceAvailability = "Available";

                                ActivityOrdersDetails.detailsMenu
                                        .findItem(R.id.collectPayment)
                                        .setVisible(true);
                            }

                        } while (order_c.moveToNext());
                    }

                    System.out.println(
                            "order_c.getCount()--" +
                                    order_c.getCount());

                    // With no matching rows, the invoice is marked "NotAvailable" and collect
                    // payment is hidden, overriding any visibility set by the status checks above.
                    if (order_c.getCount() == 0) {

                        System.out.println(
                                "Invoicesubmitstatus2--" +
                                        ActivityOrdersDetails.invoiceSubmitStatus);

                        ActivityOrdersDetails.invoiceAvailability =
                                "NotAvailable";

                        ActivityOrdersDetails.detailsMenu
                                .findItem(R.id.collectPayment)
                                .setVisible(false);
                    }
                }

            } finally {

                // Runs for both normal and exceptional exits from the lookup block.
                databaseHelper.closeDatabase();
            }
        }

        // ======================================================
        //                MENU CLICK LISTENER
        // ======================================================

        popup.setOnMenuItemClickListener(new OrderMenuItemClickListener(this));

        // The popup is shown only after every visibility change above has been applied.
        popup.show();
    }
}
