/*
 * Builds and shows a non-cancelable dialog for cancelling a pickup on one route day. It scans
 * activity.routeJson for routes whose routeDayID matches and collects that warehouse's orders that
 * are neither loaded nor delivered or cancelled. It shows those orders as text and in a list, and
 * fills the reason spinner from the local cancelreason table. The spinner writes the chosen reason
 * name into activity.selectedCustomer, which the submit handler reads to build the payload for
 * Activity_Route360.cancelOrder. The activity fields stopsJson, selectedIds, pendingStopIds and
 * selectedCustomer are written here and shared with the activity.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import app.adapter.CancelReasonAdapter;
import app.database.DatabaseHelper;
import app.sync.AppUtils;

import com.bmobile.order.R;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CancelPickupDialog implements Runnable {

    public final Activity_Route360 activity;
    public final String title;
    public final String type;
    public final String routeDayId;
    public final String warehouseId;

    public CancelPickupDialog(Activity_Route360 activity, String title, String type, String routeDayId, String warehouseId) {
        this.activity = activity;
        this.title = title;
        this.type = type;
        this.routeDayId = routeDayId;
        this.warehouseId = warehouseId;
    }

    @Override
    @SuppressLint("Range")
    public final void run() {
        final DatabaseHelper dbHelper;
        Activity_Route360 activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.activity_route_cancelalert, null);
        AlertDialog.Builder alertParams = builder;
        alertParams.setView(view);
        alertParams.setCancelable(false);
        // create is the handle that both the close image and the submit button use to dismiss this
        // dialog.
        AlertDialog create = ScreenUtils.showDialog(builder, false);

        AppCompatImageView closeImg = view.findViewById(R.id.close_img);
        AppCompatButton submitBtn = view.findViewById(R.id.btn_submit);
        AppCompatSpinner spinner = view.findViewById(R.id.cancelReason_sp);
        final AppCompatEditText noteField = view.findViewById(R.id.edit_query_des);
        AppCompatTextView note_label = view.findViewById(R.id.note_label);
        AppCompatTextView orders_customer = view.findViewById(R.id.orders_customer);
        ListView orderlists = view.findViewById(R.id.orderlists);
        AppCompatTextView popup_title = view.findViewById(R.id.popup_title);
        StringBuilder sb = new StringBuilder();
        sb.append(this.title);
        sb.append(" - Cancel Pickup Confirmation");
        popup_title.setText(sb.toString());


        String type2 = this.type;
        // Only the "warehouse" type replaces the note text; any other type keeps the layout's own
        // text.
        if (type2.equals("warehouse")) {
            note_label.setText("Note : If you cancel the pickup the below associated customer orders / products will be cancelled.");
        }

        String selected = "Selected Type:".concat(type2);
        PrintStream printStream = System.out;
        printStream.println(selected);
        // stopsJson is replaced for each dialog, so ids gathered by an earlier dialog are not sent
        // with this one.
        activity.stopsJson = new JSONArray();

        String warehouseId2 = this.warehouseId;
        String orderID = "";
        // These are declared outside the route loop. If several routes share the routeDayID, their
        // orders accumulate into the same lists.
        JSONArray orderIds = new JSONArray();
        JSONArray customersList = new JSONArray();
        JSONArray itemsList = new JSONArray();
        ArrayList orderlist = new ArrayList();
        ArrayList cusorder = new ArrayList();
        ArrayList selectedItems = new ArrayList();

        try {
            // routeJson must be JSON array text, and each route must carry routeID, routeDayID and
            // orders. Bad text or a missing key throws JSONException, which ends in the
            // RuntimeException at the bottom.
            JSONArray rj = new JSONArray(activity.routeJson);

            for (int i = 0; i < rj.length(); i++) {
                JSONObject route = rj.getJSONObject(i);

                String id = route.getString("routeID");
                String routedayid = route.getString("routeDayID");
                // routeDayID is compared ignoring case, and non-matching routes are skipped
                // entirely.
                if (!routedayid.equalsIgnoreCase(this.routeDayId)) continue;

                JSONArray ordersArray = route.getJSONArray("orders");
                for (int x = 0; x < ordersArray.length(); x++) {
                    JSONObject orders = ordersArray.getJSONObject(x);
                    String orderno = orders.getString("orderNumber");
                    printStream.println("ordersassociated:" + orderno);
                    orderID = orders.getString("orderID");
                    String isloaded = orders.getString("isLoaded");
                    String orderStatus = orders.getString("orderStatus");
                    String warehouseId3 = orders.getString("warehouseid");
                    // An order qualifies when its warehouseid equals warehouseId ignoring case,
                    // isLoaded is exactly "0", and orderStatus is neither "Delivered" nor
                    // "Cancelled" (case-sensitive). For example, warehouseid "wh1" against "WH1"
                    // with isLoaded "0" and status "Pending" is included, while isLoaded "1" is
                    // not.
                    if (warehouseId2.equalsIgnoreCase(warehouseId3) && isloaded.equals("0")) {
                        if (!orderStatus.equals("Delivered") && !orderStatus.equals("Cancelled")) {
                            // orderIds is sent as collected and is not deduplicated, unlike the
                            // three display lists.
                            orderIds.put(orders.getString("orderID"));
                            orderlist.add(orders.getString("customerName"));
                            cusorder.add(orders.getString("orderNumber"));
                            selectedItems.add(orders.getString("orderNumber") + "," + orders.getString("customerName"));
                        }
                    }

                }

                // remove duplicate entries
                if (selectedItems.size() > 0) {
                    // Rebuilding from a HashSet drops duplicates but also loses the original
                    // order, so entries come out in hash order.
                    HashSet set = new HashSet(selectedItems);
                    selectedItems.clear();
                    selectedItems.addAll(set);
                }

                // Names and order numbers are deduplicated separately, so afterwards their
                // positions no longer pair up. The paired view comes from selectedItems.
                if (orderlist.size() > 0) {
                    HashSet set = new HashSet(orderlist);
                    orderlist.clear();
                    orderlist.addAll(set);
                }

                if (cusorder.size() > 0) {
                    HashSet set = new HashSet(cusorder);
                    cusorder.clear();
                    cusorder.addAll(set);

                    // This runs only when at least one order qualified: the note is shown and the
                    // summary line hidden, even though its text is still set below. With no
                    // orders, the layout's default visibility stays.
                    note_label.setVisibility(View.VISIBLE);
                    orders_customer.setVisibility(View.GONE);

                }

                StringJoiner joined = new StringJoiner(",");
                for (Iterator it = orderlist.iterator(); it.hasNext(); ) {
                    Object obj = it.next();
                    joined.add((String) obj);
                }

                StringJoiner b = new StringJoiner(",");
                for (Iterator it = cusorder.iterator(); it.hasNext(); ) {
                    Object obj = it.next();
                    b.add((String) obj);

                }

                // Example: order numbers A1 and A2 for customer Bob give "Order Number A1,A2
                // (Bob)", with the numbers in set order.
                orders_customer.setText("Order Number " + b + " (" + joined + ")");
                printStream.println("joined value:" + joined);
                printStream.println("cusorder size:" + selectedItems.size());

                // The warehouseId, not a stop id, is appended here, once per matching route. This
                // array is later sent as stopids.
                activity.stopsJson.put(warehouseId2);

                String[] cancelCustomerSelected = new String[selectedItems.size()];
                for (int j = 0; j < selectedItems.size(); j++) {
                    printStream.println("CUsorder:" + ((String) selectedItems.get(j)));
                    // Each entry was built as "number,name", so a comma inside the order number
                    // shifts the split parts.
                    String[] single = ((String) selectedItems.get(j)).split(",", 2);
                    // Splitting with limit 2 keeps commas in the customer name: "SO5,Acme, Inc"
                    // gives "Order Number SO5 (Acme, Inc)".
                    String finalname = "Order Number " + single[0] + " (" + single[1] + ")";
                    cancelCustomerSelected[j] = finalname;
                    printStream.println("finalstring:" + j + ":" + finalname);

                }

                int orderscount = cancelCustomerSelected.length;

                // With no qualifying orders, no adapter is set and the list stays empty.
                if (orderscount != 0) {
                    CancelReasonAdapter reasonAdapter = new CancelReasonAdapter(activity.getApplicationContext(), cancelCustomerSelected);
                    orderlists.setAdapter(reasonAdapter);

                }
            }


            dbHelper = new DatabaseHelper(activity);
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            db = dbHelper.getReadableDatabase();

            try {
                String sql = "SELECT COUNT(*) FROM cancelreason";
                SQLiteStatement statement = db.compileStatement(sql);
                // The row count decides whether the reason lists are rebuilt at all.
                long count = statement.simpleQueryForLong();

                // If the table is empty, selectedIds and pendingStopIds keep whatever they held
                // before this dialog, and the customer branch below appends to those lists.
                if (count > 0) {
                    activity.selectedIds = new ArrayList();
                    activity.pendingStopIds = new ArrayList();
                    // Index 0 is a placeholder pair. Both lists stay index-aligned, with a reason
                    // name and its id at the same position.
                    activity.selectedIds.add("Choose Reason");
                    activity.pendingStopIds.add("0");
                    Cursor cursor = db.rawQuery("select * from cancelreason ;", null);
                    if (cursor.moveToFirst()) {
                        do {
                            activity.selectedIds.add(cursor.getString(cursor.getColumnIndex("cancelreason_name")));
                            activity.pendingStopIds.add(cursor.getString(cursor.getColumnIndex("cancelreason_id")));
                        } while (cursor.moveToNext());
                    }
                }
                // The "customer" type gets an extra "Undelivered" option whose id equals its
                // label; submit turns it into submitstatus "undelivered".
                if (type2.equals("customer")) {
                    activity.selectedIds.add("Undelivered");
                    activity.pendingStopIds.add("Undelivered");
                }

            } finally {
                // The helper is closed even if the count or reason query throws.
                dbHelper.close();
            }

            // Only the names feed the spinner, so spinner position i corresponds to selectedIds
            // entry i.
            ArrayAdapter dataAdapter = new ArrayAdapter(activity.getApplicationContext(), R.layout.spinner_item, activity.selectedIds);
            dataAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            spinner.setAdapter(dataAdapter);
            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    Activity_Route360 activity = CancelPickupDialog.this.activity;
                    // Position 0, the placeholder, clears the selection. Any other position stores
                    // the reason name, not its id, and that name is sent as cancellationreason.
                    activity.selectedCustomer = position == 0 ? "" : activity.selectedIds.get(position);


                }

                @Override
                public final void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            closeImg.setOnClickListener(new CancelAlertDismissListener(create));

            submitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.getInstance();
                    Activity_Route360 activity = CancelPickupDialog.this.activity;
                    AppUtils.hideKeyboard(activity);
                    String status = "";

                    // An empty selection only shows the toast and keeps the dialog open.
                    if (activity.selectedCustomer.equals("")) {
                        status = "Please Select Cancellation Reason";
                    } else {
                        // The dialog is dismissed before the network check, so when offline the
                        // toast appears after the dialog has already closed.
                        create.dismiss();

                        if (AppUtils.isNetworkConnected(activity) && AppUtils.isInternetAvailable(activity)) {
                            try {
                                JSONArray jsonArray = new JSONArray();
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("routedayid", CancelPickupDialog.this.routeDayId);
                                jsonObject.put("cancellationreason", activity.selectedCustomer);
                                jsonObject.put("comments", noteField.getText().toString());
                                // "Undelivered" is matched ignoring case; every other reason
                                // submits as "Cancelled".
                                if (activity.selectedCustomer.equalsIgnoreCase("Undelivered")) {
                                    status = "undelivered";
                                } else status = "Cancelled";

                                jsonObject.put("submitstatus", status);
                                jsonObject.put("isstopcompleted", true);
                                jsonObject.put("orderids", orderIds);
                                jsonObject.put("stopids", activity.stopsJson);
                                // This key is always sent with an empty array.
                                jsonObject.put("inverntoryTransferIds", jsonArray);
                                PrintStream printStream = System.out;
                                printStream.println("Submit cancel:" + jsonObject);
                                Activity_Route360.cancelOrder(activity, jsonObject);
                                // Both the success path and the JSONException path return, so the
                                // toast at the end shows only the validation or network message.
                                return;
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                        } else {
                            status = "No Network Connection! Please check internet Connection and try again later.";

                        }
                    }
                    Toast.makeText(activity, status, Toast.LENGTH_SHORT).show();

                }
            });
        } catch (JSONException e) {
            // Bad routeJson or a missing key aborts the whole dialog setup with an unchecked
            // exception.
            throw new RuntimeException(e);
        }
    }
}
