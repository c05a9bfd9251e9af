/*
 * Handles the items of the per-order popup menu on the route screen. Cancel builds a
 * non-cancelable dialog and finds the order in the activity's routeJson to collect its order and
 * customer ids. It then fills a reason spinner from the cancelreason table and wires the close and
 * submit buttons. Generate invoice and share invoice start other activities with the order's ids.
 * Every case reads the order through popupClickListener.position, so orderItems must still hold
 * that index when the item is tapped.
 */
package com.example.arcomdriver.route;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.PopupMenu;

import app.callbacks.CancelSubmitClickListener;
import app.callbacks.DismissDialogClickListener;
import app.callbacks.CancelOrderReasonListener;
import app.database.DatabaseHelper;
import util.LogUtil;

import com.bmobile.order.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RouteOrderMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    public final RouteOrderPopupClickListener popupClickListener;

    public RouteOrderMenuItemListener(RouteOrderPopupClickListener popupClickListener) {
        this.popupClickListener = popupClickListener;
    }

    /**
     * Returns true for the three handled ids so the popup counts the click as handled; any other
     * id returns false.
     */
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.can_order:
                Activity_Route360 internal_route = popupClickListener.rowCallback.route;
                String ordersid = internal_route.orderItems.get(popupClickListener.position).orderId;
                String routeid = popupClickListener.rowCallback.route.routeId;
                AlertDialog.Builder alertDialog_builder = new AlertDialog.Builder(internal_route);
                LayoutInflater int_inflater = internal_route.getLayoutInflater();
                int state_alert_screenView = R.layout.activity_route_cancelalert;
                View screenView = int_inflater.inflate(state_alert_screenView, null);
                AlertDialog.Builder builder = alertDialog_builder;
                builder.setView(screenView);
                builder.setCancelable(false);
                // The dialog returned here is the same one handed to the close and submit
                // listeners below.
                AlertDialog cancelAlertView = androidx.activity.ScreenUtils.showDialog(builder, false);
                AlertDialog cancelDialog = cancelAlertView;
                AppCompatImageView close_dialog = (AppCompatImageView) screenView.findViewById(R.id.close_img);
                AppCompatButton submit_button = (AppCompatButton) screenView.findViewById(R.id.btn_submit);
                AppCompatSpinner spinner = (AppCompatSpinner) screenView.findViewById(R.id.cancelReason_sp);
                AppCompatEditText notes_edit = (AppCompatEditText) screenView.findViewById(R.id.edit_query_des);
                AppCompatTextView notelabel = (AppCompatTextView) screenView.findViewById(R.id.note_label);
                AppCompatTextView orders_customer = (AppCompatTextView) screenView.findViewById(R.id.orders_customer);
                ListView orderlists = (ListView) screenView.findViewById(R.id.orderlists);
                // stopsJson on the activity is replaced with an empty array each time the cancel
                // dialog opens.
                internal_route.stopsJson = new JSONArray();
                // ord_ids and customer_ids end with at most one entry each: the matched order id
                // and its customer id, or nothing when no order matches.
                JSONArray ord_ids = new JSONArray();
                JSONArray customer_ids = new JSONArray();
                List order_list = new ArrayList();
                List customer_list = new ArrayList();
                try {
                    // routeJson is parsed as an array of route days, each with routeID, routeDayID
                    // and an orders array. A missing key makes getString or getJSONArray throw
                    // JSONException, which the catch turns into a RuntimeException.
                    JSONArray jsonArray = new JSONArray(internal_route.routeJson);
                    JSONObject jsonObject = null;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        String sroute_id = jsonObject.getString("routeID");
                        String srouteday_id = jsonObject.getString("routeDayID");
                        // Route day ids are compared ignoring case, and only the first matching
                        // day is searched; the outer break stops there even if the order was not
                        // found in it.
                        if(srouteday_id.equalsIgnoreCase(routeid)){
                            JSONArray ordjsonArray = jsonObject.getJSONArray("orders");
                            for (int j = 0; j < ordjsonArray.length(); j++) {
                                JSONObject ordresumeJsonObject = ordjsonArray.getJSONObject(j);
                                String sordid = ordresumeJsonObject.getString("orderID");
                                // Order ids are compared exactly. On the first match, its
                                // customerID is recorded and the inner loop stops.
                                if (ordersid.equals(sordid)) {
                                    String scustid = ordresumeJsonObject.getString("customerID");
                                    ord_ids.put(sordid);
                                    customer_ids.put(scustid);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                } catch (JSONException e){
                    throw new RuntimeException(e);
                }
                // The helper is opened writable first, then the readable handle is used for the
                // queries. Closing the helper in finally releases the database even if a query
                // throws.
                DatabaseHelper notedb = new DatabaseHelper(internal_route);
                notedb.getWritableDatabase();
                SQLiteDatabase db = notedb.getReadableDatabase();
                try {
                    // Reasons are loaded only when the table has rows. With zero rows, selectedIds
                    // and pendingStopIds keep whatever lists they already held, and the adapter
                    // below shows those.
                    SQLiteStatement countStatement = db.compileStatement("SELECT COUNT(*) FROM cancelreason");
                    long cnt = countStatement.simpleQueryForLong();
                    if (cnt > 0) {
                        internal_route.selectedIds = new ArrayList<String>();
                        internal_route.pendingStopIds = new ArrayList<String>();
                        // Index 0 in both lists is a placeholder, Choose Reason with id "0", so
                        // spinner position n maps to pendingStopIds.get(n). For example, the
                        // second table row sits at position 2.
                        internal_route.selectedIds.add("Choose Reason");
                        internal_route.pendingStopIds.add("0");
                        String selectQuery = "select * from cancelreason ;";
                        Cursor cursor = db.rawQuery(selectQuery, null);
                        if (cursor.moveToFirst()) {
                            do {
                                // Names and ids are appended in the same cursor order, which keeps
                                // the two lists index-aligned.
                                internal_route.selectedIds.add(cursor.getString(cursor.getColumnIndex("cancelreason_name")));
                                internal_route.pendingStopIds.add(cursor.getString(cursor.getColumnIndex("cancelreason_id")));
                            } while (cursor.moveToNext());
                        }
                    }
                } finally {
                    notedb.close();
                }
                // The adapter is built over the activity's selectedIds list and uses the
                // application context, with spinner_item for the closed view.
                ArrayAdapter arrayAdapter = new ArrayAdapter<String>(internal_route
                        .getApplicationContext(), R.layout.spinner_item, internal_route.selectedIds);
                arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                spinner.setAdapter(arrayAdapter);
                // The listener receives the activity, which holds both the reason names and their
                // ids.
                spinner.setOnItemSelectedListener(new CancelOrderReasonListener(internal_route));

                close_dialog.setOnClickListener((View.OnClickListener) new DismissDialogClickListener(cancelDialog));
                // Submit receives the route day id, the notes field, the collected id arrays, the
                // dialog and its view.
                submit_button.setOnClickListener((View.OnClickListener)(new CancelSubmitClickListener(internal_route, cancelDialog, routeid, notes_edit, ord_ids, customer_ids, screenView)));
                return true;
            // Uses the same extras as the options dialog's generate row: In_Flag "1", the order
            // id, customer name and customer id from the row, and the activity's routeId as
            // routedayid.
            case R.id.generate_invoice:
                Intent int_gerinvoice = new Intent(popupClickListener.rowCallback.route, Activity_GenerateInvoiceRoute.class);
                Bundle bundle_invoice = LogUtil.bundleOf("In_Flag", "1");
                bundle_invoice.putString("In_OrderID", popupClickListener.rowCallback.route.orderItems.get(popupClickListener.position).orderId);
                bundle_invoice.putString("cusname", popupClickListener.rowCallback.route.orderItems.get(popupClickListener.position).customerName);
                bundle_invoice.putString("routedayid", popupClickListener.rowCallback.route.routeId);
                bundle_invoice.putString("customerid", popupClickListener.rowCallback.route.orderItems.get(popupClickListener.position).customerId);
                int_gerinvoice.putExtras(bundle_invoice);
                popupClickListener.rowCallback.route.startActivity(int_gerinvoice);
                return true;
            // Only the row's invoiceId and ShareFlag are passed to the share screen.
            case R.id.share_invoice:
                Bundle bundle_shareinvoice = new Bundle();
                bundle_shareinvoice.putString("InvoiceID", popupClickListener.rowCallback.route.orderItems.get(popupClickListener.position).invoiceId);
                bundle_shareinvoice.putString("ShareFlag", "1");
                // ShareFlag "1" brings the route screen back after the send.
                Intent int_shareinvoice = new Intent(popupClickListener.rowCallback.route, ActivityShareInvoicerRoute.class);
                int_shareinvoice.putExtras(bundle_shareinvoice);
                popupClickListener.rowCallback.route.startActivity(int_shareinvoice);
                return true;
            // Returning false reports the click as not handled by this listener.
            default:
                return false;
        }
    }

}
