/*
 * Click handler for one route row that builds an options popup, decides which actions it offers,
 * and then shows it or discards it. It reads the row at position from the activity's routeItems
 * and the activity's JSON state (transfers, routeJson, orderList, extraOrders, completedStops). It
 * writes back unusedJson, pendingJson and flagThree, which later steps of the same click read.
 * Visibility comes from a long chain of rules in which a later rule overrides an earlier one, so
 * the order of the blocks decides the result. Any JSONException is rethrown unchecked and ends the
 * click.
 */
package com.example.arcomdriver.route;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import com.bmobile.order.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the row's listener, through which every piece of activity state is reached, and the row
 * index used for each routeItems lookup.
 */
public final class RowOptionsListener implements View.OnClickListener {
    public final RowActionListener rowAction;
    public final int position;

    /**
     * A fresh dialog is inflated on every click, so no visibility state carries over between
     * clicks except what is stored on the activity.
     */
    @Override
    public final void onClick(View view) {
        // Only a hint to the runtime; nothing below depends on whether a collection actually runs.
        System.gc();
        System.out.println("Rowcard============");
        System.out.println(this.rowAction.activity.routeItems.get(this.position).getType());
        // The row's date field holds the ID that is matched against transfer, order and product
        // records throughout this method.
        String curDeliver = this.rowAction.activity.routeItems.get(this.position).getDate();
        boolean deliverableWarehouse = false;
        try {
            // deliverableWarehouse turns true if any transfer targets this row's ID, is loaded
            // (isLoaded "1") and is not Delivered; there is no break and no reset, so a later
            // transfer cannot turn it back off. It is used only for warehouse rows further down.
            for (int i = 0; i < this.rowAction.activity.transfers.length(); i++) {
                JSONObject transfer = this.rowAction.activity.transfers.getJSONObject(i);
                String itemWarehouse = transfer.getString("towarehouseID");
                System.out.println("Rowcard============" + itemWarehouse);
                System.out.println("Rowcard============" + curDeliver);
                if (transfer.getString("towarehouseID").equals(curDeliver) && !transfer.getString("orderStatus").equals("Delivered") && transfer.getString("isLoaded").equals("1")) {
                    deliverableWarehouse = true;
                }
            }
        } catch (JSONException e) {
            // A transfer missing one of the three keys makes getString throw; rethrowing unchecked
            // ends the click before any popup exists.
            throw new RuntimeException(e);
        }
        System.out.println("isdeliverfor_warehouse:" + deliverableWarehouse);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.rowAction.activity);
        builder.getContext();
        // Inflated with a null parent because the AlertDialog supplies its own container once
        // setView is called.
        View remove_stop = this.rowAction.activity.getLayoutInflater().inflate(R.layout.activity_popup_options, null);
        builder.setView(remove_stop);
        // create builds the dialog without showing it, so visibility can be adjusted freely until
        // the show call at the very end.
        AlertDialog alert_popup = builder.create();
        AppCompatImageView appCompatImageView = (AppCompatImageView) remove_stop.findViewById(R.id.closedialog);
        LinearLayout linear_delivery = (LinearLayout) remove_stop.findViewById(R.id.delivery);
        TextView cancelorderText = (TextView) remove_stop.findViewById(R.id.cancelorderText);
        LinearLayout linearLayout = (LinearLayout) remove_stop.findViewById(R.id.loadTruck);
        LinearLayout linear_vendor = (LinearLayout) remove_stop.findViewById(R.id.gen_invoice);
        LinearLayout linear_gen_invoice = (LinearLayout) remove_stop.findViewById(R.id.create_invoice);
        LinearLayout linear_share_invoice = (LinearLayout) remove_stop.findViewById(R.id.share_invoice);
        LinearLayout linear_complete = (LinearLayout) remove_stop.findViewById(R.id.complete_stop);
        LinearLayout linear_remove_stop = (LinearLayout) remove_stop.findViewById(R.id.remove_stop);
        LinearLayout linear_cancel = (LinearLayout) remove_stop.findViewById(R.id.cancelorder);
        LinearLayout linear_pickup = (LinearLayout) remove_stop.findViewById(R.id.pickup);
        // These three start hidden; share_invoice stays hidden for good, while cancel and pickup
        // are reopened only by later rules.
        linear_share_invoice.setVisibility(View.GONE);
        linear_cancel.setVisibility(View.GONE);
        linear_pickup.setVisibility(View.GONE);
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
            linear_gen_invoice.setVisibility(View.GONE);
            linear_vendor.setVisibility(View.GONE);
        }
        String stopIDs = this.rowAction.activity.routeItems.get(this.position).getDate();
        try {
            // routeJson is kept as a string and parsed anew on each click, so the arrays built
            // below are always fresh.
            JSONArray routeArray = new JSONArray(this.rowAction.activity.routeJson);
            JSONArray ordersCollect = new JSONArray();
            JSONArray inventoryCollect = new JSONArray();
            JSONArray inventoryOrders = new JSONArray();
            for (int routeIndex = 0; routeIndex < routeArray.length(); routeIndex++) {
                JSONObject routeObject = routeArray.getJSONObject(routeIndex);
                String routeID = routeObject.getString("routeID");
                System.out.println("Routeobject id:" + routeID);
                System.out.println("routeID id:" + this.rowAction.activity.lastRouteName);
                // Both fields are overwritten for every route visited, before the route ID check,
                // so after the loop they hold the matched route's orders and routeProducts, the
                // last route's if none matched, or their earlier values if routeArray is empty.
                this.rowAction.activity.unusedJson = routeObject.getJSONArray("orders");
                this.rowAction.activity.pendingJson = routeObject.getJSONArray("routeProducts");
                // Route IDs are compared case-insensitively against lastRouteName.
                if (routeID.equalsIgnoreCase(this.rowAction.activity.lastRouteName)) {
                    String routeDayID = routeObject.getString("routeDayID");
                    inventoryOrders = routeObject.getJSONArray("inventoryOrders");
                    System.out.println("Inventory Length:" + inventoryOrders.length());
                    for (int jx = 0; jx < this.rowAction.activity.unusedJson.length(); jx++) {
                        JSONObject Obj = this.rowAction.activity.unusedJson.getJSONObject(jx);
                        System.out.println("stopID:" + stopIDs);
                        // An order is collected only when its customerID matches the row ID and
                        // its status is neither Cancelled nor Delivered; Yet To Pick orders go to
                        // inventoryCollect, all others to ordersCollect. Example: statuses
                        // Pending, Yet To Pick and Delivered put one ID in each array and skip the
                        // third order.
                        if (stopIDs.equalsIgnoreCase(Obj.getString("customerID"))) {
                            if (!Obj.getString("orderStatus").equalsIgnoreCase("Cancelled")) {
                                if (!Obj.getString("orderStatus").equalsIgnoreCase("Delivered")) {
                                    if (!Obj.getString("orderStatus").equalsIgnoreCase("Yet To Pick")) {
                                        System.out.println("stopID=customerID:" + Obj.getString("customerID"));
                                        ordersCollect.put(Obj.getString("orderID"));
                                    } else {
                                        inventoryCollect.put(Obj.getString("orderID"));
                                    }
                                }
                            }
                        }
                    }
                    // Stops at the first matching route, so later routes neither overwrite
                    // unusedJson and pendingJson nor run the else branch.
                    break;
                } else {
                    // Runs for each route that comes before the match, or for every route when
                    // none matches, using that route's own orders and routeProducts.
                    if (this.rowAction.activity.unusedJson.length() > 0) {
                        linear_delivery.setVisibility(View.VISIBLE);
                    }
                    if (this.rowAction.activity.pendingJson.length() > 0) {
                        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
                            linear_gen_invoice.setVisibility(View.GONE);
                        } else if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
                            linear_gen_invoice.setVisibility(View.VISIBLE);
                        }
                    }
                    // Stop rows leave this branch with only remove_stop and complete_stop among
                    // these actions.
                    if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
                        linear_delivery.setVisibility(View.GONE);
                        linearLayout.setVisibility(View.GONE);
                        linear_gen_invoice.setVisibility(View.GONE);
                        linear_vendor.setVisibility(View.GONE);
                        linear_remove_stop.setVisibility(View.VISIBLE);
                        linear_complete.setVisibility(View.VISIBLE);
                        linear_remove_stop.setVisibility(View.VISIBLE);
                    }
                }
            }
            System.out.println("After orders:" + ordersCollect.length());
            System.out.println("After inventoryOrders:" + ordersCollect.length());
        } catch (JSONException e3) {
            throw new RuntimeException(e3);
        }
        // Customer rows drop the stop and loading actions; gen_invoice follows whether the chosen
        // route has route products.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
            linear_remove_stop.setVisibility(View.GONE);
            linear_vendor.setVisibility(View.GONE);
            linear_share_invoice.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            if (this.rowAction.activity.pendingJson.length() > 0) {
                linear_gen_invoice.setVisibility(View.VISIBLE);
            } else if (this.rowAction.activity.pendingJson.length() == 0) {
                linear_gen_invoice.setVisibility(View.GONE);
            }
            if (this.rowAction.activity.routeItems.get(this.position).isActive()) {
                linear_cancel.setVisibility(View.GONE);
            }
            if (this.rowAction.activity.routeItems.get(this.position).isFlagged()) {
                linear_cancel.setVisibility(View.GONE);
            }
            // flagThree here still holds the value left by the previous click, since it is
            // recomputed only near the end of this method, where pickup is hidden and reshown from
            // the fresh value.
            if (this.rowAction.activity.flagThree) {
                linear_pickup.setVisibility(View.VISIBLE);
            }
        }
        // Each action listener receives the dialog so it can act on it, while the cancel listener
        // gets only this listener. Listeners are attached to every action, whether it ends up
        // visible or not.
        appCompatImageView.setOnClickListener(new RouteDismissClickListener(alert_popup));
        linear_gen_invoice.setOnClickListener(new RouteConfirmPickupClickListener(this, alert_popup));
        linear_pickup.setOnClickListener(new RouteReturnsClickListener(this, alert_popup));
        linear_complete.setOnClickListener(new CompleteStopClickListener(this, alert_popup));
        linear_remove_stop.setOnClickListener(new RemoveStopClickListener(this, alert_popup));
        linearLayout.setOnClickListener(new LoadTruckClickListener(this, alert_popup));
        linear_delivery.setOnClickListener(new DeliverStopClickListener(this, alert_popup));
        linear_cancel.setOnClickListener(new StopActionClickListener(this));
        // Type "1" customer rows keep gen_invoice and lose delivery, cancel, complete and remove;
        // type "1" stop rows are handled through showDialog instead.
        if (this.rowAction.activity.routeItems.get(this.position).getType().equals("1") && this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
            linear_gen_invoice.setVisibility(View.VISIBLE);
            linear_delivery.setVisibility(View.GONE);
            linear_cancel.setVisibility(View.GONE);
            linear_complete.setVisibility(View.GONE);
            linear_remove_stop.setVisibility(View.GONE);
        } else if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
            linear_gen_invoice.setVisibility(View.GONE);
        }
        // Whether the options popup is shown at the end
        boolean showDialog = !(this.rowAction.activity.routeItems.get(this.position).getType().equals("1") && this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop"));
        // Stop rows are offered complete and remove, and lose invoice, delivery, cancel and load
        // truck.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
            linear_gen_invoice.setVisibility(View.GONE);
            linear_delivery.setVisibility(View.GONE);
            linear_cancel.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linear_complete.setVisibility(View.VISIBLE);
            linear_remove_stop.setVisibility(View.VISIBLE);
        }
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
            linear_gen_invoice.setVisibility(View.GONE);
        }
        // A loaded customer row reopens delivery and gen_invoice even if earlier rules hid them.
        if (this.rowAction.activity.routeItems.get(this.position).isLoaded() && this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
            linear_delivery.setVisibility(View.VISIBLE);
            linear_gen_invoice.setVisibility(View.VISIBLE);
        }
        // An unloaded stop loses delivery and complete_stop but keeps remove_stop.
        if (!this.rowAction.activity.routeItems.get(this.position).isLoaded() && this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
            linear_delivery.setVisibility(View.GONE);
            linear_complete.setVisibility(View.GONE);
            linear_remove_stop.setVisibility(View.VISIBLE);
        }
        if (this.rowAction.activity.routeItems.get(this.position).getType().equals("1") && this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop")) {
            showDialog = false;
        }
        // A flagged row is suppressed here, though the isVisible rule further down can switch
        // showDialog back to true for an isVisible, loaded row.
        if (this.rowAction.activity.routeItems.get(this.position).isFlagged()) {
            showDialog = false;
        }
        // Kept as the Dialog that is shown at the very end, after every visibility rule has run.
        Dialog dialog = alert_popup;
        // Warehouse rows relabel the cancel action as "Cancel" and drop invoice, vendor, remove,
        // delivery and load actions; the loaded case below restores some of them.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse")) {
            linear_gen_invoice.setVisibility(View.GONE);
            linear_vendor.setVisibility(View.GONE);
            linear_remove_stop.setVisibility(View.GONE);
            linear_delivery.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            cancelorderText.setText("Cancel");
        }
        // A loaded warehouse offers complete and remove, and offers load truck only while flagOne
        // is set on the activity.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse") && this.rowAction.activity.routeItems.get(this.position).isLoaded()) {
            if (this.rowAction.activity.flagOne) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
            linear_cancel.setVisibility(View.GONE);
            linear_complete.setVisibility(View.VISIBLE);
            linear_remove_stop.setVisibility(View.VISIBLE);
        }
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse") && this.rowAction.activity.routeItems.get(this.position).getType().equals("1")) {
            showDialog = false;
        }
        // isVisible rows lose load truck here and, in the block after next, every action except
        // complete_stop.
        if (this.rowAction.activity.routeItems.get(this.position).isVisible()) {
            linearLayout.setVisibility(View.GONE);
        }
        // With no route products, a type "1" row has nothing to invoice, so the popup is
        // suppressed.
        if (this.rowAction.activity.pendingJson.length() == 0 && this.rowAction.activity.routeItems.get(this.position).getType().equals("1")) {
            linear_gen_invoice.setVisibility(View.GONE);
            showDialog = false;
        }
        if (this.rowAction.activity.routeItems.get(this.position).isVisible()) {
            linear_delivery.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            linear_gen_invoice.setVisibility(View.GONE);
            linear_vendor.setVisibility(View.GONE);
            linear_cancel.setVisibility(View.GONE);
            linear_remove_stop.setVisibility(View.GONE);
            linear_complete.setVisibility(View.VISIBLE);
        }
        // Uses the transfer scan from the start of the method: a warehouse that is the target of
        // an open, loaded transfer offers delivery.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse") && deliverableWarehouse) {
            linear_delivery.setVisibility(View.VISIBLE);
        }
        // When the chosen route has neither orders nor products, stops and customers get no
        // delivery or invoice, and warehouses get no invoice.
        if (this.rowAction.activity.unusedJson.length() == 0 && this.rowAction.activity.pendingJson.length() == 0) {
            if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("stop") || this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
                linear_delivery.setVisibility(View.GONE);
                linear_gen_invoice.setVisibility(View.GONE);
            }
            if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse")) {
                linear_gen_invoice.setVisibility(View.GONE);
            }
        }
        // Final word on showDialog for isVisible rows: shown exactly when loaded, overriding the
        // flagged and type "1" rules above. Rows that are not isVisible keep the earlier result.
        if (this.rowAction.activity.routeItems.get(this.position).isVisible() && this.rowAction.activity.routeItems.get(this.position).isLoaded()) {
            showDialog = true;
        } else if (!this.rowAction.activity.routeItems.get(this.position).isLoaded() && this.rowAction.activity.routeItems.get(this.position).isVisible()) {
            showDialog = false;
        }
        String deliveryNeed = this.rowAction.activity.routeItems.get(this.position).getThumb();
        System.out.println("customerid_id:" + deliveryNeed);
        System.out.println("iv_ordersArray:" + this.rowAction.activity.extraOrders.length());
        // The two branches decide delivery, invoice and cancel for customer rows from orderList
        // and extraOrders; in the empty branch, non-customer rows only lose delivery and
        // gen_invoice.
        if (this.rowAction.activity.extraOrders.length() == 0) {
            linear_delivery.setVisibility(View.GONE);
            linear_gen_invoice.setVisibility(View.GONE);
            if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
                String CurDeliver = this.rowAction.activity.routeItems.get(this.position).getDate();
                System.out.println("customerid_id:" + CurDeliver);
                int isdeliveryneed = 0;
                int orderIndex = 0;
                // Stops at the first order for this customer that is loaded and not Delivered,
                // giving isdeliveryneed 1; otherwise it stays 0.
                while (true) {
                    if (orderIndex >= this.rowAction.activity.orderList.length()) {
                        break;
                    }
                    try {
                        JSONObject order = this.rowAction.activity.orderList.getJSONObject(orderIndex);
                        if (order.getString("customerID").equals(CurDeliver) && order.getString("isLoaded").equals("1") && !order.getString("orderStatus").equals("Delivered")) {
                            isdeliveryneed = 1;
                            break;
                        }
                        orderIndex++;
                    } catch (JSONException e5) {
                        throw new RuntimeException(e5);
                    }
                }
                boolean isinvoiceneed = false;
                int extraIndex = 0;
                while (true) {
                    if (extraIndex >= this.rowAction.activity.extraOrders.length()) {
                        break;
                    }
                    try {
                        JSONObject extraOrder = this.rowAction.activity.extraOrders.getJSONObject(extraIndex);
                        System.out.println("lOOP:" + extraOrder.getString("customerID"));
                        System.out.println("lOOP:" + CurDeliver);
                        if (!extraOrder.getString("customerID").equals(CurDeliver) || extraOrder.getString("orderStatus").equals("Delivered")) {
                            extraIndex++;
                        } else {
                            isdeliveryneed++;
                            isinvoiceneed = true;
                            break;
                        }
                    } catch (JSONException e6) {
                        throw new RuntimeException(e6);
                    }
                }
                System.out.println("isdeliveryneed:" + isdeliveryneed);
                // Delivery and cancel appear together only when isdeliveryneed is non-zero.
                if (isdeliveryneed == 0) {
                    linear_delivery.setVisibility(View.GONE);
                    linear_cancel.setVisibility(View.GONE);
                } else {
                    linear_delivery.setVisibility(View.VISIBLE);
                    linear_cancel.setVisibility(View.VISIBLE);
                }
                if (isinvoiceneed) {
                    linear_delivery.setVisibility(View.VISIBLE);
                }
            }
        } else {
            System.out.println("Inv: is more than 0");
            if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
                String stopID2 = this.rowAction.activity.routeItems.get(this.position).getDate();
                System.out.println("customerid_id:" + stopID2);
                System.out.println("inv_ordersArray :" + this.rowAction.activity.extraOrders.toString());
                int isinvoiceneed2 = 0;
                int isdeliveryneed2 = 0;
                int extraIndex = 0;
                // isinvoiceneed2 and isdeliveryneed2 become 1 at the first extra order for this
                // customer that is not Delivered.
                while (true) {
                    if (extraIndex >= this.rowAction.activity.extraOrders.length()) {
                        break;
                    }
                    try {
                        JSONObject extraOrder = this.rowAction.activity.extraOrders.getJSONObject(extraIndex);
                        System.out.println("lOOP:" + extraOrder.getString("customerID"));
                        System.out.println("lOOP:" + stopID2);
                        if (extraOrder.getString("customerID").equals(stopID2) && !extraOrder.getString("orderStatus").equals("Delivered")) {
                            isinvoiceneed2 = 1;
                            isdeliveryneed2 = 1;
                            break;
                        }
                        extraIndex++;
                    } catch (JSONException e7) {
                        throw new RuntimeException(e7);
                    }
                }
                System.out.println("ISINVOICENEED:" + isinvoiceneed2);
                String CurDeliver2 = this.rowAction.activity.routeItems.get(this.position).getDate();
                int isdeliveryneed3 = isdeliveryneed2;
                int orderscount = 0;
                // Counts every loaded, undelivered order for this customer and adds each one to
                // the delivery count. Example: one open extra order and two such orders give
                // isdeliveryneed3 3 and orderscount 2, so delivery, gen_invoice and cancel all
                // show.
                for (int orderIndex = 0; orderIndex < this.rowAction.activity.orderList.length(); orderIndex++) {
                    try {
                        JSONObject order = this.rowAction.activity.orderList.getJSONObject(orderIndex);
                        if (order.getString("customerID").equals(CurDeliver2) && order.getString("isLoaded").equals("1") && !order.getString("orderStatus").equals("Delivered")) {
                            isdeliveryneed3++;
                            orderscount++;
                        }
                    } catch (JSONException e9) {
                        throw new RuntimeException(e9);
                    }
                }
                System.out.println("isdeliveryneed:" + isdeliveryneed3);
                if (isdeliveryneed3 > 0) {
                    linear_delivery.setVisibility(View.VISIBLE);
                } else if (isdeliveryneed3 == 0) {
                    linear_delivery.setVisibility(View.GONE);
                }
                if (isinvoiceneed2 == 0) {
                    linear_gen_invoice.setVisibility(View.GONE);
                } else {
                    linear_delivery.setVisibility(View.VISIBLE);
                    linear_gen_invoice.setVisibility(View.VISIBLE);
                }
                // Cancel depends only on loaded open orders from orderList, not on extra orders.
                if (orderscount == 0) {
                    linear_cancel.setVisibility(View.GONE);
                } else {
                    linear_cancel.setVisibility(View.VISIBLE);
                }
            }
        }
        // Any route products reopen gen_invoice whatever the row type; the warehouse, "c",
        // isVisible and final invoice checks below hide it again where they apply.
        if (this.rowAction.activity.pendingJson.length() > 0) {
            linear_gen_invoice.setVisibility(View.VISIBLE);
        }
        // Warehouse rows count transfers leaving this warehouse that are still Yet To Pick; any
        // such transfer turns the popup into a loading view with load truck and cancel, and
        // without complete or remove.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse")) {
            String warehouseId = this.rowAction.activity.routeItems.get(this.position).getDate();
            int order_notloadedcount = 0;
            for (int x = 0; x < this.rowAction.activity.transfers.length(); x++) {
                try {
                    JSONObject transfer = this.rowAction.activity.transfers.getJSONObject(x);
                    if (warehouseId.equals(transfer.getString("fromwarehouseID")) && transfer.getString("orderStatus").equals("Yet To Pick")) {
                        order_notloadedcount++;
                    }
                } catch (JSONException e10) {
                    throw new RuntimeException(e10);
                }
            }
            if (order_notloadedcount == 0) {
                linearLayout.setVisibility(View.GONE);
            } else {
                linearLayout.setVisibility(View.VISIBLE);
                linear_cancel.setVisibility(View.VISIBLE);
                linear_remove_stop.setVisibility(View.GONE);
                linear_complete.setVisibility(View.GONE);
            }
        }
        // Walks pendingJson only to log each route product.
        int y = 0;
        while (true) {
            if (y >= this.rowAction.activity.pendingJson.length()) {
                break;
            }
            try {
                Object routeProduct = this.rowAction.activity.pendingJson.get(y);
                System.out.println("routeProducts:" + routeProduct.toString());
                y++;
            } catch (JSONException e11) {
                throw new RuntimeException(e11);
            }
        }
        // Customer rows ask the activity to load delivered products for this route and customer
        // ID; the popup is not yet shown at this point.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
            Activity_Route360 activity = this.rowAction.activity;
            Activity_Route360.loadDeliveredProducts(activity, this.rowAction.activity.routeId, this.rowAction.activity.routeItems.get(this.position).getDate());
        }
        int z = 0;
        // The loop walks pendingJson by its own length, so getJSONObject stays within the array.
        while (z < this.rowAction.activity.pendingJson.length()) {
            try {
                JSONObject routeProduct = this.rowAction.activity.pendingJson.getJSONObject(z);
                z++;
            } catch (JSONException e12) {
                throw new RuntimeException(e12);
            }
        }
        if (this.rowAction.activity.routeItems.get(this.position).isVisible()) {
            linear_gen_invoice.setVisibility(View.GONE);
        }
        // flagTwo on the activity adds delivery to warehouse rows that are not isVisible.
        if (!this.rowAction.activity.routeItems.get(this.position).isVisible() && this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse") && this.rowAction.activity.flagTwo) {
            linear_delivery.setVisibility(View.VISIBLE);
        }
        // isNotLoaded becomes true at the first route product for this row's warehouse ID whose
        // isLoaded is false; getBoolean throws if that key is missing or not boolean-like, which
        // is rethrown unchecked.
        boolean isNotLoaded = false;
        int a = 0;
        while (true) {
            if (a >= this.rowAction.activity.pendingJson.length()) {
                break;
            }
            try {
                JSONObject routeProduct = this.rowAction.activity.pendingJson.getJSONObject(a);
                if (routeProduct.getString("warehouseID").equals(this.rowAction.activity.routeItems.get(this.position).getDate()) && !routeProduct.getBoolean("isLoaded")) {
                    isNotLoaded = true;
                    break;
                }
                a++;
            } catch (JSONException e13) {
                throw new RuntimeException(e13);
            }
        }
        // Warehouse and "c" rows lose gen_invoice here; load truck comes back if a product from
        // this warehouse is still unloaded.
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("warehouse")) {
            linear_gen_invoice.setVisibility(View.GONE);
            if (isNotLoaded) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("c")) {
            linear_gen_invoice.setVisibility(View.GONE);
            if (isNotLoaded) {
                linearLayout.setVisibility(View.VISIBLE);
            }
        }
        System.out.println("============");
        System.out.println("Checking route pickup");
        System.out.println("returnOrders:" + this.rowAction.activity.completedStops);
        System.out.println("getSt_type:" + this.rowAction.activity.routeItems.get(this.position).getUrl());
        // routeJson is parsed a second time so the current response can be logged through
        // logRouteResponse.
        String routeResponseString = this.rowAction.activity.routeJson;
        JSONArray routeArray = null;
        try {
            routeArray = new JSONArray(routeResponseString);
            System.out.println("route_response:" + routeArray);
            this.rowAction.activity.logRouteResponse(routeArray.toString(), "route_response");
        } catch (JSONException e14) {
            throw new RuntimeException(e14);
        }
        boolean iscreateinvoiceneeded = false;
        // iscreateinvoiceneeded is true only when a route matching lastRouteName has route
        // products; there is no break, so if several routes match the last one decides, and with
        // no match it stays false.
        for (int routeIndex = 0; routeIndex < routeArray.length(); routeIndex++) {
            try {
                JSONObject routeObject = routeArray.getJSONObject(routeIndex);
                String routeID = routeObject.getString("routeID");
                System.out.println("routeIDobj:" + routeID);
                System.out.println("routeID:" + this.rowAction.activity.lastRouteName);
                if (routeID.equalsIgnoreCase(this.rowAction.activity.lastRouteName)) {
                    if (routeObject.getJSONArray("routeProducts").length() == 0) {
                        iscreateinvoiceneeded = false;
                    } else {
                        iscreateinvoiceneeded = true;
                    }
                }
            } catch (JSONException e15) {
                throw new RuntimeException(e15);
            }
        }
        // flagThree is reset before the scan so it reflects only the current row; the new value
        // stays on the activity after the click.
        this.rowAction.activity.flagThree = false;
        linear_pickup.setVisibility(View.GONE);
        if (this.rowAction.activity.routeItems.get(this.position).getUrl().equals("customer")) {
            for (int stopIndex = 0; stopIndex < this.rowAction.activity.completedStops.length(); stopIndex++) {
                try {
                    JSONObject returnOrder = this.rowAction.activity.completedStops.getJSONObject(stopIndex);
                    System.out.println("returnOrdersgetSt_type:" + returnOrder.getString("customerid"));
                    // A customer with an "In-Transit" completed-stop entry sets flagThree on the
                    // activity, which is cleared above on each click and shows pickup for this row.
                    if (this.rowAction.activity.routeItems.get(this.position).getDate().equals(returnOrder.getString("customerid")) && returnOrder.getString("routestatus").equals("In-Transit")) {
                        this.rowAction.activity.flagThree = true;
                        break;
                    }
                } catch (JSONException e16) {
                    throw new RuntimeException(e16);
                }
            }
        }
        System.out.println("Checking route pickup");
        System.out.println("============");
        System.out.println("iscreateinvoiceneeded:" + iscreateinvoiceneeded);
        // Pickup now depends solely on the fresh flagThree, overriding the earlier check made with
        // the previous click's value.
        if (this.rowAction.activity.flagThree) {
            linear_pickup.setVisibility(View.VISIBLE);
        }
        // Last invoice rule: without route products on the matched route, gen_invoice is hidden
        // whatever earlier rules decided.
        if (!iscreateinvoiceneeded) {
            linear_gen_invoice.setVisibility(View.GONE);
        }
        // Shown only when no suppressing rule applied or the isVisible-and-loaded rule restored
        // it; otherwise the built dialog is dropped unshown.
        if (showDialog) {
            dialog.show();
        }
    }

    /**
     * position must be a valid index into the activity's routeItems when the click arrives, since
     * every lookup calls get with it.
     */
    public RowOptionsListener(RowActionListener rowActionListener, int position) {
        this.rowAction = rowActionListener;
        this.position = position;
    }
}
