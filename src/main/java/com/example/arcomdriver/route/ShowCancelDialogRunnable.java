/*
 * Builds and shows the dialog for cancelling a route stop, and submits the cancellation. It first
 * scans the activity's routeJson for entries whose routeDayID matches. From those it collects the
 * chosen customer's orders: every order ID goes into the request, but only orders still out for
 * delivery or yet to pick are listed in the dialog. It then loads cancellation reasons from the
 * local cancelreason table into the activity's selectedIds and pendingStopIds lists, which feed
 * the spinner. The spinner writes the chosen reason into selectedCustomer, and the submit button
 * reads that field, checks the network and passes a JSON request to Activity_Route360.cancelOrder.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.StringJoiner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ShowCancelDialogRunnable implements Runnable {
    public final Activity_Route360 activity;
    /**
     * Matched without regard to case against each order's customerID, and added to stopsJson.
     */
    public final String customerId;
    /**
     * Matched without regard to case against each route entry's routeDayID, and sent as
     * routedayid.
     */
    public final String routeDayId;
    /**
     * Compared with exact case. "warehouse" changes the note text and "customer" adds an
     * Undelivered reason, while other values get neither.
     */
    public final String type;

    public ShowCancelDialogRunnable(Activity_Route360 activity, String type, String routeDayId, String customerId) {
        this.activity = activity;
        this.type = type;
        this.routeDayId = routeDayId;
        this.customerId = customerId;
    }

    @Override // java.lang.Runnable
    @SuppressLint({"Range"})
    public void run() {
        Activity_Route360 activity = this.activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        final View dialogLayout = activity.getLayoutInflater().inflate(R.layout.activity_route_cancelalert, null);
        builder.setView(dialogLayout);
        builder.setCancelable(false);
        final AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder, false);
        AppCompatImageView close_img = (AppCompatImageView) dialogLayout.findViewById(R.id.close_img);
        AppCompatButton btn_submit = (AppCompatButton) dialogLayout.findViewById(R.id.btn_submit);
        AppCompatSpinner cancelReason_sp = (AppCompatSpinner) dialogLayout.findViewById(R.id.cancelReason_sp);
        final AppCompatEditText edit_query_des = (AppCompatEditText) dialogLayout.findViewById(R.id.edit_query_des);
        AppCompatTextView note_label = (AppCompatTextView) dialogLayout.findViewById(R.id.note_label);
        final AppCompatTextView orders_customer = (AppCompatTextView) dialogLayout.findViewById(R.id.orders_customer);
        ListView orderlists = (ListView) dialogLayout.findViewById(R.id.orderlists);
        if (this.type.equals("warehouse")) {
            note_label.setText("Note : If you cancel the pickup the below associated customer orders / products will be cancelled.");
        }
        System.out.println("Selected Type:" + this.type);
        // stopsJson is rebuilt for each dialog. It later becomes stopids in the request, so
        // nothing from an earlier dialog carries over.
        this.activity.stopsJson = new JSONArray();
        // Holds every order ID the customer has on that route day, whatever its status. It becomes
        // orderids in the request.
        final JSONArray ordersJsonArray = new JSONArray();
        new JSONArray();
        new JSONArray();
        // These three lists hold only orders whose status qualifies for display. cusOrdersList
        // pairs them as "number,name" for the list rows.
        final ArrayList<String> customerList = new ArrayList<>();
        final ArrayList<String> ordersList = new ArrayList<>();
        final ArrayList<String> cusOrdersList = new ArrayList<>();
        try {
            JSONArray jsonRouteArray = new JSONArray(this.activity.routeJson);
            for (int i = 0; i < jsonRouteArray.length(); i++) {
                JSONObject routeObj = jsonRouteArray.getJSONObject(i);
                routeObj.getString("routeID");
                String routeDayID = routeObj.getString("routeDayID");
                // Several route entries can share the routeDayID. Each match adds its orders to
                // the same lists and appends one more copy of customerId to stopsJson.
                if (routeDayID.equalsIgnoreCase(this.routeDayId)) {
                    JSONArray ordersArray = routeObj.getJSONArray("orders");
                    for (int j = 0; j < ordersArray.length(); j++) {
                        JSONObject jsonObject = ordersArray.getJSONObject(j);
                        String ordersassociated = jsonObject.getString("orderNumber");
                        System.out.println("ordersassociated:" + ordersassociated);
                        jsonObject.getString("orderID");
                        if (this.customerId.equalsIgnoreCase(jsonObject.getString("customerID"))) {
                            ordersJsonArray.put(jsonObject.getString("orderID"));
                            // Status is compared without regard to case, so "OUT FOR DELIVERY"
                            // also qualifies.
                            if (jsonObject.getString("orderStatus").equalsIgnoreCase("Out for delivery") || jsonObject.getString("orderStatus").equalsIgnoreCase("Yet To Pick")) {
                                customerList.add(jsonObject.getString("customerName"));
                                ordersList.add(jsonObject.getString("orderNumber"));
                                cusOrdersList.add(jsonObject.getString("orderNumber") + "," + jsonObject.getString("customerName"));
                            }
                        }
                    }
                    // Duplicates are dropped through a HashSet, which also discards the routeJson
                    // order, so rows and joined names may appear in any order.
                    if (cusOrdersList.size() > 0) {
                        HashSet<String> set = new HashSet<>(cusOrdersList);
                        cusOrdersList.clear();
                        cusOrdersList.addAll(set);
                    }
                    if (customerList.size() > 0) {
                        HashSet<String> set2 = new HashSet<>(customerList);
                        customerList.clear();
                        customerList.addAll(set2);
                    }
                    if (ordersList.size() > 0) {
                        HashSet<String> set3 = new HashSet<>(ordersList);
                        ordersList.clear();
                        ordersList.addAll(set3);
                        // When at least one order is listed, the note is shown and the summary
                        // line is hidden.
                        note_label.setVisibility(View.VISIBLE);
                        orders_customer.setVisibility(View.GONE);
                    }
                    StringJoiner sj = new StringJoiner(",");
                    Iterator<String> it = customerList.iterator();
                    while (it.hasNext()) {
                        String corp = it.next();
                        sj.add(corp);
                    }
                    StringJoiner ordersj = new StringJoiner(",");
                    Iterator<String> it2 = ordersList.iterator();
                    while (it2.hasNext()) {
                        ordersj.add(it2.next());
                    }
                    // Example: orders 101 and 102 for the single customer Ann give text such as
                    // "Order Number 101,102 (Ann)". With no listed orders the text is "Order
                    // Number  ()".
                    orders_customer.setText("Order Number " + ordersj + " (" + sj + ")");
                    System.out.println("joined value:" + sj);
                    System.out.println("cusorder size:" + cusOrdersList.size());
                    this.activity.stopsJson.put(this.customerId);
                    String[] orderStrings = new String[cusOrdersList.size()];
                    for (int l = 0; l < cusOrdersList.size(); l++) {
                        System.out.println("CUsorder:" + cusOrdersList.get(l));
                        // Splitting "101,Ann" gives res1[0] = "101" and res1[1] = "Ann", so the
                        // row reads "Order Number 101 (Ann)".
                        String[] res1 = cusOrdersList.get(l).split(",");
                        String finalstring = "Order Number " + res1[0] + " (" + res1[1] + ")";
                        orderStrings[l] = finalstring;
                        System.out.println("finalstring:" + l + ":" + finalstring);
                    }
                    // With no listed orders no adapter is set, and the list stays empty.
                    if (orderStrings.length != 0) {
                        CancelReasonAdapter cusAdapter = new CancelReasonAdapter(this.activity.getApplicationContext(), orderStrings);
                        orderlists.setAdapter(cusAdapter);
                    }
                }
            }
        } catch (JSONException e) {
            // Malformed routeJson or a missing key ends run with an unchecked exception, before
            // the spinner or any button listener is set up.
            throw new RuntimeException(e);
        }
        DatabaseHelper db = new DatabaseHelper(this.activity);
        db.getWritableDatabase();
        SQLiteDatabase localDB = db.getReadableDatabase();
        try {
            SQLiteStatement stat2 = localDB.compileStatement("SELECT COUNT(*) FROM cancelreason");
            long count2 = stat2.simpleQueryForLong();
            // Both lists are rebuilt only when the table has rows. Index 0 holds the placeholder
            // pair "Choose Reason" and "0", and each reason name shares its index with its ID.
            if (count2 > 0) {
                this.activity.selectedIds = new ArrayList<>();
                this.activity.pendingStopIds = new ArrayList<>();
                this.activity.selectedIds.add("Choose Reason");
                this.activity.pendingStopIds.add("0");
                Cursor slic = localDB.rawQuery("select * from cancelreason ;", null);
                if (slic.moveToFirst()) {
                    do {
                        this.activity.selectedIds.add(slic.getString(slic.getColumnIndex("cancelreason_name")));
                        this.activity.pendingStopIds.add(slic.getString(slic.getColumnIndex("cancelreason_id")));
                    } while (slic.moveToNext());
                }
            }
            // The Undelivered entry goes last and uses the same text as both name and ID. The
            // submit handler recognises it by that text.
            if (this.type.equals("customer")) {
                this.activity.selectedIds.add("Undelivered");
                this.activity.pendingStopIds.add("Undelivered");
            }
        } finally {
            // Closing the helper in finally releases the database even when a query throws.
            db.close();
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity.getApplicationContext(), R.layout.spinner_item, this.activity.selectedIds);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        cancelReason_sp.setAdapter(adapter);
        cancelReason_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onItemSelected(AdapterView<?> adapterView, View arg1, int position, long id) {
                // Position 0 is the placeholder. The resulting empty selectedCustomer is what the
                // submit handler rejects.
                if (position == 0) {
                    ShowCancelDialogRunnable.this.activity.selectedCustomer = "";
                } else {
                    // Stores the reason's name rather than its ID from pendingStopIds, and that
                    // name is what goes into the request.
                    ShowCancelDialogRunnable.this.activity.selectedCustomer = ShowCancelDialogRunnable.this.activity.selectedIds.get(position);
                }
            }

            @Override // android.widget.AdapterView.OnItemSelectedListener
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        close_img.setOnClickListener(new DismissOnClickListener(dialog));
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(ShowCancelDialogRunnable.this.activity);
                // The check runs before dismiss, so the dialog stays open until a reason is
                // chosen.
                if (ShowCancelDialogRunnable.this.activity.selectedCustomer.equals("")) {
                    Toast.makeText(ShowCancelDialogRunnable.this.activity, "Please Select Cancellation Reason", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The dialog is dismissed before the network check, so with no connection the user
                // sees only a toast and has to open the dialog again.
                dialog.dismiss();
                if (!androidx.activity.DeviceChecks.isNetworkConnected(ShowCancelDialogRunnable.this.activity) || !androidx.activity.DeviceChecks.isInternetAvailable(ShowCancelDialogRunnable.this.activity)) {
                    Toast.makeText(ShowCancelDialogRunnable.this.activity, "No Network Connection! Please check internet Connection and try again later.", Toast.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // Any reason other than Undelivered, matched without regard to case, is sent
                    // as "Cancelled".
                    String status = ShowCancelDialogRunnable.this.activity.selectedCustomer.equalsIgnoreCase("Undelivered") ? "undelivered" : "Cancelled";
                    JSONArray inverntoryTransferIds = new JSONArray();
                    JSONObject submitCancelJson = new JSONObject();
                    submitCancelJson.put("routedayid", ShowCancelDialogRunnable.this.routeDayId);
                    submitCancelJson.put("cancellationreason", ShowCancelDialogRunnable.this.activity.selectedCustomer);
                    submitCancelJson.put("comments", edit_query_des.getText().toString());
                    submitCancelJson.put("submitstatus", status);
                    // isstopcompleted is sent as true on every submit, and inverntoryTransferIds
                    // goes out as an empty array.
                    submitCancelJson.put("isstopcompleted", true);
                    submitCancelJson.put("orderids", ordersJsonArray);
                    submitCancelJson.put("stopids", ShowCancelDialogRunnable.this.activity.stopsJson);
                    submitCancelJson.put("inverntoryTransferIds", inverntoryTransferIds);
                    System.out.println("Submit cancel:" + submitCancelJson);
                    Activity_Route360.cancelOrder(ShowCancelDialogRunnable.this.activity, submitCancelJson);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            }
        });
    }
}
