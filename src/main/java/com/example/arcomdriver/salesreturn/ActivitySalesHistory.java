/*
 * Lists the tenant's sales returns from the service and lets the user filter, sort and act on each
 * row. onCreate reads the user id and token from the local user table into static fields, wires
 * the filter spinner, toolbar icons and bottom navigation, then calls loadSalesReturns.
 * loadSalesReturns stores the filter and sends one request, and its HistoryHolder callback
 * rebuilds salesList through a series of runnables posted to the UI thread. The row actions all
 * read the id at a position of salesList, so they rely on the adapter's positions matching that
 * list. The static sortType, which the sort sheet checks its buttons from, is read again after
 * every load to order the rows.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.model.SalesHistoryItem;
import app.salesreturn.ui.OrderNumSortListener;
import app.salesreturn.ui.SalesHistoryResponseCallback;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import recycler.ItemSpacingDecoration;

/**
 * The sales returns of the tenant, as the service lists them, with the four KPI counts, a filter
 * by reference type (none, sales order, invoice), the sort sheet, and for each row its details,
 * edit, invoice preview, share and status change.
 */
public class ActivitySalesHistory extends BaseActivity {
    /** Screen id of the sales returns, for the KPI counts and the timeline events. */
    public static final String SCREEN_ID = "BFA5523C-3560-47DF-A8DF-1747FCFA1A11";
    /** Reference type ids of a sales return: none, sales order, invoice. */
    public static final String[] REFERENCE_TYPE_IDS = {"All", "eb636df2-1489-4084-89a7-6c0d7adbff24",
            "c47b8833-795c-42b6-a61b-384af8db8a6d", "4fa2564b-5cdb-4a64-9386-94b8f5a8d9a8"};
    /**
     * The spinner shows these labels, and its position indexes both this array and
     * REFERENCE_TYPE_IDS, so the two must keep the same length and order. Position 0 ("All") maps
     * to the id "All", which loadSalesReturns receives unchanged.
     */
    public static final String[] REFERENCE_TYPES = {"All", "No Reference", "Sales Order", "Invoice"};

    /** The sort option chosen last, e.g. "OrderNum_DESC"; the comparators read it. */
    public static String sortType = "OrderNum_DESC";
    /**
     * Static, so the token read in onCreate is shared by every request this screen and its
     * callbacks send. When the local user table has no row, it keeps whatever value it already
     * had.
     */
    public static String token = "";
    public static String userId = "";

    /**
     * Owned by this activity and given to salesAdapter in onCreate; the list callback refills it
     * in place. Its positions are therefore the adapter positions that openDetails, openEdit,
     * openPreview, openShare and changeStatus read.
     */
    public final ArrayList<SalesHistoryItem> salesList = new ArrayList<>();
    public SalesHistoryAdapter salesAdapter;
    /** "true" once a sort option was applied; the sheet is not opened twice at once. */
    public String sortApplied = "true";
    /** The statuses a sales return can be moved to from this screen. */
    public final ArrayList<String> salesReturnItems = new ArrayList<>();
    public AppCompatTextView openCount, closedCount, pendingCount, draftCount;
    public AppCompatTextView noRecordView;
    public ContentLoadingProgressBar progressView;
    public AlertDialog progressDialog;
    public RecyclerView salesRecycler;
    public AppCompatSpinner filterSpinner;
    /**
     * The reference type id requested last. The refresh icon reloads with it, and the spinner
     * listener compares against it so that re-selecting the current filter sends no request.
     */
    public String filter = "All";

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and inserted at index 0 of BaseActivity's contentLayout, so it
        // comes before any children that layout already has.
        View contentView = inflater.inflate(R.layout.activity_saleshistory, null, false);
        contentLayout.addView(contentView, 0);
        titleText.setText("Sales Returns");

        // The loading dialog is built once and is not cancelable, so the back key cannot dismiss
        // it while a request runs.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        builder.setCancelable(false);
        progressDialog = builder.create();

        // Only the first user row is read. When the count is 0 or the cursor is empty, userId and
        // token keep their previous static values.
        DatabaseAccess dbHelper = new DatabaseAccess(this);
        dbHelper.open();
        try {
            if (dbHelper.getUserCount() > 0) {
                Cursor cursor = dbHelper.getUserData();
                if (cursor != null && cursor.moveToFirst()) {
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    token = cursor.getString(cursor.getColumnIndex("token"));
                }
            }
        } finally {
            // Closing in finally releases the database even when a column lookup throws.
            dbHelper.close();
        }

        // The statuses offered for a row. This is an instance list filled once per onCreate, so a
        // recreated screen does not get duplicates.
        salesReturnItems.add("Returned");
        salesReturnItems.add("Received");

        openCount = findViewById(R.id.kpiOpen_tv);
        closedCount = findViewById(R.id.kpiClosed_tv);
        pendingCount = findViewById(R.id.kpiPending_tv);
        draftCount = findViewById(R.id.kpiDraft_tv);
        noRecordView = findViewById(R.id.txt_noSalesReturns);
        progressView = findViewById(R.id.salesProgress);
        salesRecycler = findViewById(R.id.rc_SalesList);
        filterSpinner = findViewById(R.id.salesFilter_sp);

        // The adapter holds this same salesList instance, so refilling the list and calling
        // notifyDataSetChanged is enough to redraw it. Assigning a new list object would leave the
        // adapter showing the old one.
        salesAdapter = new SalesHistoryAdapter(this, salesList);
        salesRecycler.setLayoutManager(new LinearLayoutManager(this));
        salesRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        salesRecycler.setAdapter(salesAdapter);

        ArrayAdapter<String> filterAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, REFERENCE_TYPES);
        filterAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        filterSpinner.setAdapter(filterAdapter);
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner also reports its initial selection (position 0, id "All"). By then
                // the loadSalesReturns("All") call at the end of onCreate has already set filter
                // to "All", so this comparison prevents a second, duplicate request.
                if (!REFERENCE_TYPE_IDS[position].equals(filter)) {
                    loadSalesReturns(REFERENCE_TYPE_IDS[position]);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        findViewById(R.id.createSales_img).setOnClickListener(v -> startActivity(new Intent(this, Activity_CreateSalesReturn.class)));
        // Refresh reuses the stored filter instead of reading the spinner; the two agree because
        // every spinner change goes through loadSalesReturns.
        findViewById(R.id.refreshSales_img).setOnClickListener(v -> loadSalesReturns(filter));
        findViewById(R.id.sortSales_img).setOnClickListener(v -> showSortSheet());

        findViewById(R.id.ll_order).setOnClickListener(v -> startActivity(new Intent(this, Activity_OrdersHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(v -> startActivity(new Intent(this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_route).setOnClickListener(v -> startActivity(new Intent(this, Activity_InvoiceHistory.class)));

        // The first load. It also sets filter before the spinner's first callback arrives.
        loadSalesReturns("All");
        try {
            // A separate request for this screen's persistence data under SCREEN_ID, answered by
            // SalesHistoryResponseCallback independently of the list request. If it fails to send,
            // the error is only printed.
            ApiRequests.getPersistence(SCREEN_ID, token, new SalesHistoryResponseCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Asks the service for the sales returns; "All" or a reference type id filters them. */
    public final void loadSalesReturns(String filter) {
        // Stored before the request is sent, so refresh and the spinner check see the new filter
        // even when the request fails. Each call gets its own HistoryHolder carrying this filter.
        this.filter = filter;
        HistoryHolder holder = new HistoryHolder(this, filter);
        // Posting to the UI thread lets this method be called from any thread.
        runOnUiThread(new ShowLoadingRunnable(holder));
        try {
            // The page size is large enough for the whole list to arrive in one page. No filter
            // parameter is sent; the filter travels only inside the holder.
            ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn?PageSize=1000000", token, holder);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The bottom sheet of sort options, each applied by its own listener; the close icon sorts by number. */
    public final void showSortSheet() {
        if (!sortApplied.equals("true")) {
            return;
        }
        sortApplied = "false";
        BottomSheetDialog sheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.sheet_salessort, null);
        sheet.setContentView(view);
        // The sheet is not cancelable, so it closes only through its own listeners, such as the
        // close icon's.
        sheet.setCancelable(false);
        AppCompatRadioButton orderNumAsc = view.findViewById(R.id.sortOrderNumAsc_rb);
        AppCompatRadioButton orderNumDesc = view.findViewById(R.id.sortOrderNumDesc_rb);
        AppCompatRadioButton nameDesc = view.findViewById(R.id.sortNameDesc_rb);
        AppCompatRadioButton nameAsc = view.findViewById(R.id.sortNameAsc_rb);
        AppCompatRadioButton dateDesc = view.findViewById(R.id.sortDateDesc_rb);
        AppCompatRadioButton dateAsc = view.findViewById(R.id.sortDateAsc_rb);
        AppCompatRadioButton statusDesc = view.findViewById(R.id.sortStatusDesc_rb);
        AppCompatRadioButton statusAsc = view.findViewById(R.id.sortStatusAsc_rb);
        AppCompatRadioButton[] radios = {orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc};
        // radios and options are paired by index. The loop checks exactly the button whose option
        // equals sortType; for example, "OrderNum_DESC" checks only orderNumDesc. A new option
        // needs an entry in both arrays at the same position.
        String[] options = {"OrderNum_ASC", "OrderNum_DESC", "CustomerName_DESC", "CustomerName_ASC", "CustomerDate_DESC",
                "CustomerDate_ASC", "CustomerStatus_DESC", "CustomerStatus_ASC"};
        for (int i = 0; i < radios.length; i++) {
            radios[i].setChecked(options[i].equals(sortType));
        }
        view.findViewById(R.id.close_img).setOnClickListener(new OrderNumSortListener(this, sheet));
        // Every sort listener receives all eight buttons and the sheet, besides this activity.
        orderNumAsc.setOnClickListener(new SortOrderNumListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        orderNumDesc.setOnClickListener(new OrderNumDescListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        nameDesc.setOnClickListener(new CustomerNameDescListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        nameAsc.setOnClickListener(new CustomerNameAscListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        dateDesc.setOnClickListener(new CustomerDateDescListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        dateAsc.setOnClickListener(new CustomerDateAscListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        statusDesc.setOnClickListener(new SortStatusDescListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        statusAsc.setOnClickListener(new SortStatusAscListener(this, orderNumAsc, orderNumDesc, nameDesc, nameAsc, dateDesc, dateAsc, statusDesc, statusAsc, sheet));
        sheet.show();
    }

    /** Opens the chosen sales return's details. */
    public final void openDetails(int position) {
        Intent intent = new Intent(this, ActivitySalesDetails.class);
        // Each row action passes the row's id as the "SalesID" extra. A position outside salesList
        // makes get throw IndexOutOfBoundsException.
        intent.putExtra("SalesID", salesList.get(position).id);
        startActivity(intent);
    }

    public final void openEdit(int position) {
        Intent intent = new Intent(this, Activity_UpdateSalesReturn.class);
        intent.putExtra("SalesID", salesList.get(position).id);
        startActivity(intent);
    }

    public final void openPreview(int position) {
        Intent intent = new Intent(this, ActivitySalesInvoicePreview.class);
        intent.putExtra("SalesID", salesList.get(position).id);
        startActivity(intent);
    }

    public final void openShare(int position) {
        Intent intent = new Intent(this, ActivitySalesShareInvoice.class);
        intent.putExtra("SalesID", salesList.get(position).id);
        startActivity(intent);
    }

    /** Asks to move the chosen sales return to the status picked ("Returned" or "Received"). */
    public final void changeStatus(int position, String status) {
        // The id is read when the status change is asked for, so a later reload does not change
        // which return the dialog acts on.
        runOnUiThread(new StatusUpdateDialog(this, status, salesList.get(position).id));
    }

    /**
     * Callback of the list request for one reference type filter: the list is rebuilt from the
     * "data" array on the UI thread, in the sort order chosen last.
     */
    public static final class HistoryHolder implements okhttp3.Callback {
        /**
         * Each request has its own holder, so the filter an answer belongs to is the one it was
         * requested with, even if the user has since picked another.
         */
        public final ActivitySalesHistory activity;
        public final String filter;

        public HistoryHolder(ActivitySalesHistory activity, String filter) {
            this.activity = activity;
            this.filter = filter;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
            // On a network failure only the loading indicator is hidden; salesList keeps its
            // previous rows.
            activity.runOnUiThread(new HideLoadingRunnable(this));
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // A non-success status is handled like a failure: the list is left untouched.
            if (!response.isSuccessful()) {
                activity.runOnUiThread(new HideLoadingRunnable(this));
                return;
            }
            // Read on OkHttp's callback thread; string() consumes the body, so it can be read only
            // once.
            String body = response.body().string();
            // runOnUiThread from a background thread queues runnables in the order they are
            // posted. The clear therefore runs before any row is added, and the sort and notify
            // below run after the last one.
            activity.runOnUiThread(new ClearHistoryRunnable(this));
            try {
                // Every field is read with getString. A row missing any of the nine keys throws
                // JSONException, which ends the loop, so rows already posted stay in the list and
                // later rows are dropped.
                JSONArray rows = new JSONObject(body).getJSONArray("data");
                for (int i = 0; i < rows.length(); i++) {
                    JSONObject row = rows.getJSONObject(i);
                    activity.runOnUiThread(new AddHistoryItemRunnable(this, row.getString("id"), row.getString("returnnumber"),
                            row.getString("customername"), row.getString("returneddate"), row.getString("totalamount"),
                            row.getString("referencetype"), row.getString("referencetypeid"), row.getString("warehousename"),
                            row.getString("returnstatus")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only the OrderNum options are applied here. The list is sorted with
            // SortComparator(3) and reversed for "OrderNum_DESC"; any other sortType leaves the
            // rows in the service's order.
            activity.runOnUiThread(() -> {
                ActivitySalesHistory history = activity;
                if (sortType.startsWith("OrderNum")) {
                    history.salesList.sort(new app.customer.callbacks.SortComparator(3));
                    if (sortType.equals("OrderNum_DESC")) {
                        java.util.Collections.reverse(history.salesList);
                    }
                }
                history.salesAdapter.notifyDataSetChanged();
                // The no-record text also shows when parsing failed before any row was added.
                history.noRecordView.setVisibility(history.salesList.isEmpty() ? View.VISIBLE : View.GONE);
            });
            // Posted last, so the content and dialog change only after the list is complete.
            activity.runOnUiThread(new ShowContentAndDismissDialog(this));
            activity.runOnUiThread(new HideLoadingRunnable(this));
        }
    }
}
