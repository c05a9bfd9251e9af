/*
 * Lists the offline orders or invoices made today, each with a checkbox, and sends the chosen ones
 * that are not sent yet to the service. onCreate reads the user's token with loadUser, builds the
 * list and loads the orders, and the two toggle buttons set orderType and refill the shared items
 * list that the adapter shows. syncSelected walks items and builds a request body for each chosen
 * row with status "0". For an order it uses presaleJson and for an invoice invoiceJson, both
 * reading their lines through rows. It then starts one task per row and leaves the loading dialog
 * up.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.adapter.CheckableListAdapter;
import app.database.DatabaseHelper;
import app.model.CheckableItem;
import app.order.sync.OfflineInvoiceLoadTask;
import app.signin.BaseActivity;
import recycler.RecyclerItemClickListener;

/**
 * Orders and invoices made today without a connection ("Offline"); the ones not sent yet
 * ("non_Sync") go to the service when Sync is tapped. The orders and invoices buttons reload the
 * lists; the master sync that follows a sent order or invoice clicks them.
 */
public class Activity_OfflineSync extends BaseActivity {
    /**
     * Assigned again in every onCreate, so the static field always points at the button of the
     * most recently created screen.
     */
    public static View offlineOrdersButton;
    public static View offlineInvoicesButton;

    /**
     * Filled from the first row of the user table by loadUser; both stay empty when that table has
     * no row.
     */
    public String accessToken = "";
    public String userId = "";
    /**
     * Fixed once when the screen is created. presaleJson sends it as modifiedon for every order
     * synced from this screen. The 'Z' is a literal character of the pattern, and the time is the
     * device's local time.
     */
    public String currentDate;
    /** "Presale" while the orders are shown, "Invoice" for the invoices. */
    public String orderType = "Presale";
    /** The loading dialog, the empty-list text, the sync button and its label. */
    public AlertDialog loadingDialog;
    public View emptyText;
    public View syncButton;
    public AppCompatTextView syncLabel;
    /**
     * Final and handed to the adapter by reference, so the loaders clear and refill this same list
     * instead of replacing it, then notify the adapter.
     */
    public final ArrayList<CheckableItem> items = new ArrayList<>();
    public CheckableListAdapter adapter;
    public RecyclerView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_offline_sync, null, false);
        // The screen's layout goes into the base activity's content container at index 0, ahead of
        // anything already there.
        contentLayout.addView(view, 0);
        titleText.setText("Offline Sync");

        // syncSelected shows this dialog. It is built not cancelable, and nothing in this class
        // hides it again.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        builder.setCancelable(false);
        loadingDialog = builder.create();
        currentDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        loadUser();

        offlineOrdersButton = findViewById(R.id.offline_orders_btn);
        offlineInvoicesButton = findViewById(R.id.offline_invoices_btn);
        emptyText = findViewById(R.id.offline_empty_tv);
        syncButton = findViewById(R.id.offline_sync_btn);
        syncLabel = findViewById(R.id.offline_sync_tv);
        listView = findViewById(R.id.offline_rv);
        adapter = new CheckableListAdapter(items);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        // Row taps wire the row's delete icon.
        listView.addOnItemTouchListener(new RecyclerItemClickListener(this, listView, new OfflineSyncItemListener(this)));

        // The orders button reloads at once on this thread. The invoices button hands the activity
        // to OfflineInvoiceLoadTask, which fills the list its own way.
        offlineOrdersButton.setOnClickListener(v -> {
            orderType = "Presale";
            loadOrders();
        });
        offlineInvoicesButton.setOnClickListener(v -> {
            orderType = "Invoice";
            new OfflineInvoiceLoadTask(this).execute();
        });
        syncButton.setOnClickListener(this::syncSelected);
        // The first load shows the orders, which matches the default orderType "Presale".
        loadOrders();
    }

    @SuppressLint("Range")
    public final void loadUser() {
        // The helper is closed in finally, so the database is closed even when a column lookup
        // throws.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            // Only the first user row is read.
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                accessToken = user.getString(user.getColumnIndex("token"));
            }
            user.close();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * The orders made offline today, newest first; "non_Sync" ones get status "0".
     */
    @SuppressLint("Range")
    public final void loadOrders() {
        // Cleared first so that a reload replaces the rows instead of appending to them.
        items.clear();
        // Today's date in the same "MM/dd/yyyy" form that each row's creation time is converted to
        // below, so the two strings can be compared.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // The status is bound as a parameter. Because the creation times are stored as
            // year-first text, sorting them descending as text puts the newest first.
            Cursor cursor = db.rawQuery("select * from orders where netStatus = ? order by creratedon desc ;", new String[]{"Offline"});
            if (cursor.moveToFirst()) {
                do {
                    String createdOn = cursor.getString(cursor.getColumnIndex("creratedon"));
                    String createDate = "";
                    try {
                        // The pattern has no milliseconds. DateFormat.parse(String) ignores text
                        // after the parsed part, so "2024-03-05T14:07:09.123Z" still gives
                        // "03/05/2024". When parsing fails, createDate stays "" and the row is
                        // skipped.
                        DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                        createDate = new SimpleDateFormat("MM/dd/yyyy").format(originalFormat.parse(createdOn));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    if (createDate.equals(today)) {
                        // "0" marks a row that is not sent yet and "1" any other sync status;
                        // syncSelected sends only "0" rows.
                        String status = cursor.getString(cursor.getColumnIndex("SyncStatus")).equals("non_Sync") ? "0" : "1";
                        items.add(new CheckableItem(cursor.getString(cursor.getColumnIndex("order_id")),
                                cursor.getString(cursor.getColumnIndex("ordernumber")),
                                cursor.getString(cursor.getColumnIndex("lastsyncon")), status,
                                cursor.getString(cursor.getColumnIndex("draftnumber")), "Presale", ""));
                    }
                } while (cursor.moveToNext());
            }
            cursor.close();
        } finally {
            dbHelper.close();
        }
        // The adapter is told about the refill before the empty text is toggled, so both reflect
        // the same list.
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        // The button's colour and label show the connection as it was at load time; syncSelected
        // checks the connection again before sending.
        boolean online = androidx.activity.DeviceChecks.isNetworkConnected(this) && androidx.activity.DeviceChecks.isInternetAvailable(this);
        syncButton.setBackgroundResource(online ? R.drawable.shape_btngreen_bg : R.drawable.shape_redbg);
        syncLabel.setText(online ? "Sync" : "Offline");
    }

    /**
     * Sends every chosen row that is not sent yet: orders as presales, invoices as invoices.
     */
    public final void syncSelected(View view) {
        // Both the network check and the internet check must pass; otherwise nothing is sent and
        // no dialog is shown.
        if (!androidx.activity.DeviceChecks.isNetworkConnected(this) || !androidx.activity.DeviceChecks.isInternetAvailable(this)) {
            Toast.makeText(this, "No Network Connection! Please check internet Connection and try again later.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Counts the tasks started, not the ones that finish.
        int sent = 0;
        for (CheckableItem item : items) {
            // Rows that are not ticked, and rows already synced (status other than "0"), are
            // passed over.
            if (!item.selected || !item.status.equals("0")) {
                continue;
            }
            try {
                if (item.type.equals("Presale")) {
                    // Each task gets the body as text plus the record's id and runs on its own, so
                    // one row's request does not wait for another's.
                    new UpdatePresaleTask(this, presaleJson(item.id).toString(), item.id).execute();
                } else {
                    new CreateInvoiceTask(this, invoiceJson(item.id).toString(), item.id).execute();
                }
                sent++;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Example: two rows are ticked, but both already have status "1", so sent stays 0 and only
        // the toast appears.
        if (sent == 0) {
            Toast.makeText(this, "No offline records to sync!", Toast.LENGTH_SHORT).show();
        } else {
            loadingDialog.show();
        }
    }

    /**
     * A stored offline order and its lines as the presale request takes them.
     */
    @SuppressLint("Range")
    public final JSONObject presaleJson(String orderId) throws JSONException {
        // When no order row matches, the object gets only orderProducts, with no "id" or header
        // fields.
        JSONObject order = new JSONObject();
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select * from orders where order_id = ? ;", new String[]{orderId});
            if (cursor.moveToFirst()) {
                order.put("id", orderId);
                // Every order is sent with isInsert true, and modifiedon below is this screen's
                // creation time, not the stored value.
                order.put("isInsert", true);
                order.put("customerid", cursor.getString(cursor.getColumnIndex("customerid")));
                order.put("billtoaddressid", cursor.getString(cursor.getColumnIndex("billtoaddressid")));
                order.put("shiptoaddressid", cursor.getString(cursor.getColumnIndex("shiptoaddressid")));
                order.put("submitstatus", cursor.getString(cursor.getColumnIndex("submitstatus")));
                order.put("submitdate", cursor.getString(cursor.getColumnIndex("submitdate")));
                order.put("creratedon", cursor.getString(cursor.getColumnIndex("creratedon")));
                order.put("createdby", cursor.getString(cursor.getColumnIndex("createdby")));
                order.put("modifiedon", currentDate);
                order.put("salesrepid", cursor.getString(cursor.getColumnIndex("salesrepid")));
                order.put("warehouseid", cursor.getString(cursor.getColumnIndex("warehouseid")));
                order.put("customeristaxable", cursor.getString(cursor.getColumnIndex("customeristaxable")));
                // The local columns or_taxId and or_termsId are sent under the keys taxid and
                // termsid.
                order.put("taxid", cursor.getString(cursor.getColumnIndex("or_taxId")));
                order.put("termsid", cursor.getString(cursor.getColumnIndex("or_termsId")));
                order.put("discountpercentage", cursor.getString(cursor.getColumnIndex("discountpercentage")));
                order.put("discountamount", cursor.getString(cursor.getColumnIndex("discountamount")));
                order.put("freightamount", cursor.getString(cursor.getColumnIndex("freightamount")));
                order.put("deductionamount", cursor.getString(cursor.getColumnIndex("deductionamount")));
                order.put("additionalamount", cursor.getString(cursor.getColumnIndex("additionalamount")));
                order.put("totallineitemamount", cursor.getString(cursor.getColumnIndex("totallineitemamount")));
                order.put("totaltax", cursor.getString(cursor.getColumnIndex("totaltax")));
                order.put("totalamount", cursor.getString(cursor.getColumnIndex("totalamount")));
                order.put("notes", cursor.getString(cursor.getColumnIndex("notes")));
                order.put("draftnumber", cursor.getString(cursor.getColumnIndex("draftnumber")));
            }
            cursor.close();
            // The lines are read through the same open database before the helper closes. The
            // local column "pid" is sent under the key "id"; the other columns keep their names.
            order.put("orderProducts", rows(db, "select * from Orderproducts where orderid = ? ;", orderId,
                    new String[]{"pid", "orderid", "productid", "productname", "quantity", "priceperunit", "baseamount", "itemistaxable", "warehouseid", "customerpriceid"},
                    new String[]{"id", "orderid", "productid", "productname", "quantity", "priceperunit", "baseamount", "itemistaxable", "warehouseid", "customerpriceid"}));
        } finally {
            dbHelper.close();
        }
        return order;
    }

    /**
     * A stored offline invoice and its lines as the invoice request takes them.
     */
    @SuppressLint("Range")
    public final JSONObject invoiceJson(String invoiceId) throws JSONException {
        JSONObject invoice = new JSONObject();
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor cursor = db.rawQuery("select * from invoices where id = ? ;", new String[]{invoiceId});
            if (cursor.moveToFirst()) {
                // Invoice header columns are sent under their own names. A missing invoice row
                // leaves only invoiceProducts.
                for (String column : new String[]{"id", "orderid", "customerid", "billtoaddressid", "shiptoaddressid", "invoicedate",
                        "Insubmitstatus", "totalamount", "totaltax", "discountamount", "freightamount", "draftnumber", "warehouseid"}) {
                    invoice.put(column, cursor.getString(cursor.getColumnIndex(column)));
                }
            }
            cursor.close();
            // The invoice lines use identical column and key lists, so each value keeps its column
            // name.
            invoice.put("invoiceProducts", rows(db, "select * from invoiceproduct where invoiceid = ? ;", invoiceId,
                    new String[]{"id", "productid", "productname", "quantity", "priceperunit", "baseamount", "itemistaxable"},
                    new String[]{"id", "productid", "productname", "quantity", "priceperunit", "baseamount", "itemistaxable"}));
        } finally {
            dbHelper.close();
        }
        return invoice;
    }

    /**
     * Runs the one-parameter query with id bound, and turns each result row into an object whose
     * keys[i] holds the text of columns[i]. keys must be at least as long as columns. No matching
     * rows gives an empty array. The caller owns db and keeps it open.
     */
    @SuppressLint("Range")
    public static JSONArray rows(SQLiteDatabase db, String query, String id, String[] columns, String[] keys) throws JSONException {
        JSONArray array = new JSONArray();
        Cursor cursor = db.rawQuery(query, new String[]{id});
        if (cursor.moveToFirst()) {
            do {
                JSONObject row = new JSONObject();
                for (int i = 0; i < columns.length; i++) {
                    row.put(keys[i], cursor.getString(cursor.getColumnIndex(columns[i])));
                }
                array.put(row);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return array;
    }
}
