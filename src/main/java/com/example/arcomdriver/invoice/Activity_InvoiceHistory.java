/*
 * Lists the invoices held in the local database and lets the user act on them. loadInvoices reads
 * one status, or all of them, in the chosen sort order, recounts every status and then reapplies
 * the search text. searchInvoices only points the adapter at either the full list or a filtered
 * copy, so a search never queries the database. The sort sheet's listeners change sortColumn and
 * sortOrder and reload, while the status spinner reloads only on a real change. Row taps are
 * handled by InvoiceRowBinder, and downloadInvoice fetches details that InvoiceHistoryCallback
 * turns into a PDF.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.database.DatabaseHelper;
import app.invoice.HistorySortResetClickListener;
import app.invoice.InvoiceHistoryCallback;
import app.invoice.StatusOptionsCallback;
import app.model.InvoiceLineItem;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.ScreenParts;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * The invoices of the local database (filled by the master sync): search, status filter, sort,
 * counts by status, and per row the details, the invoice PDF and the status change (write off,
 * void, cancel). A finished "InvoiceRefresh" sync clicks refreshButton to reload the list.
 */
public class Activity_InvoiceHistory extends BaseActivity {
    /** The refresh button; MasterSyncAction clicks it after an "InvoiceRefresh" sync. */
    public static View refreshButton;
    /** Status of the row last bound; InvoiceRowBinder resets it on each bind. */
    public static String rowStatus = "null";

    /**
     * Read from the first row of the user table in onCreate. authToken signs the status-option and
     * invoice-details requests, and every value stays "" when that table is empty.
     */
    public String userId = "", authToken = "", email = "";
    /**
     * Local time with a literal Z suffix; it is passed to the sync started by a swipe.
     */
    public String currentDateTime;
    /**
     * The dialog shown while the swipe-started sync runs.
     */
    public AlertDialog loadingDialog;

    /** Every invoice shown by the current status filter, and the ones the search text matches. */
    public final ArrayList<InvoiceEntry> invoices = new ArrayList<>();
    /**
     * Refilled by each search, and only while the search text is not empty.
     */
    public final ArrayList<InvoiceEntry> filteredInvoices = new ArrayList<>();
    /** Lines of the invoice whose PDF is being made (filled from the server's invoice details). */
    public final ArrayList<InvoiceLineItem> invoiceList = new ArrayList<>();
    /**
     * Its items point at invoices or filteredInvoices, never at a copy.
     */
    public InvoicesAdapter listAdapter;
    public RecyclerView invoicesRecycler;
    public SwipeRefreshLayout swipeRefresh;
    public SearchView searchView;
    /** Shown when no invoice matches; hidden while rows are listed. */
    public View loadingView;
    /**
     * Shows how many invoices the current filter loaded, before any search narrows them.
     */
    public AppCompatTextView invoiceCountText;
    public AppCompatSpinner filterSpinner;
    /**
     * Spinner positions index this list, so its order must match the status names the query
     * compares against.
     */
    public final ArrayList<String> filterOptions = new ArrayList<>();

    /** Counts by status: all, paid, payment pending, write off, void or cancelled. */
    public AppCompatTextView firstCountView, secondCountView, thirdCountView, fourthCountView, fifthCountView;
    /**
     * Counted over every invoice on each reload, whatever the filter. The fifth count adds Void
     * and Cancelled together.
     */
    public int firstCount, secondCount, thirdCount, fourthCount, fifthCount;

    /** The statuses an invoice can be changed to: "Choose Status" first, then the server's options. */
    public final ArrayList<String> statusNames = new ArrayList<>();
    /**
     * Ids paired by position with statusNames.
     */
    public final ArrayList<String> statusIds = new ArrayList<>();
    public AppCompatSpinner statusSpinner;
    public String selectedStatus = "Choose Status";

    /**
     * The status the list is filtered by ("All" for every invoice). The sort options pass it back
     * to loadInvoices under these names, so each holds the same value.
     */
    public String currentFilter = "All";
    /**
     * currentFilter, currentList and pageQuery are set together in loadInvoices, so reading any of
     * them gives the loaded filter.
     */
    public String currentList = "All";
    public String pageQuery = "All";
    /** Column and direction of the list query; only the fixed names of the sort options. */
    public String sortColumn = "ordernumber";
    /**
     * The spaces around DESC are part of the value: showSortSheet compares sortColumn + sortOrder
     * with strings such as "ordernumber DESC ", and the query appends it right after the column.
     */
    public String sortOrder = " DESC ";
    /** The chosen sort option, under the names the sort options write it. */
    public String sortKey = "OrderNum_DESC";
    /**
     * sortKey, sortType and sortOption start at the same key, with the number-descending option as
     * the default.
     */
    public String sortType = "OrderNum_DESC";
    public String sortOption = "OrderNum_DESC";
    /**
     * These flags start as "true"; this class only declares them.
     */
    public String sortApplied = "true";
    public String filterApplied = "true";
    public String isSortApplied = "true";

    /** The invoice template (setting "InvoiceTemplatePreview") and the file its PDF is written to. */
    public String invoiceTemplate = "null";
    /**
     * The file that receives the PDF of the invoice being downloaded.
     */
    public File invoiceFile;

    /**
     * setContentView is not used; the layout is added as the first child of the base screen's
     * contentLayout.
     */
    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.activity_invoices_history, null, false);
        contentLayout.addView(rootView, 0);
        BaseActivity.titleText.setText("Invoices");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        loadingDialog = ScreenParts.loadingDialog(this);
        // The pattern has no locale, so the digits follow the device's default locale, and 'Z' is
        // a literal rather than a zone.
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The finally block closes the helper even if a query throws; only the first user row is
        // read.
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            // When the setting is missing, invoiceTemplate stays the text "null".
            Cursor settings = db.rawQuery("select invoice_value from invoiceformat where invoice_name = ? ;", new String[]{"InvoiceTemplatePreview"});
            if (settings.moveToFirst()) {
                invoiceTemplate = settings.getString(0);
            }
            settings.close();
        } finally {
            dbHelper.close();
        }

        invoicesRecycler = findViewById(R.id.rc_InvoiceList);
        swipeRefresh = findViewById(R.id.swipe);
        searchView = findViewById(R.id.search_Invoiceview);
        loadingView = findViewById(R.id.txt_noInvoices);
        invoiceCountText = findViewById(R.id.invoiceCount_tv);
        filterSpinner = findViewById(R.id.invoiceStatus_sp);
        firstCountView = findViewById(R.id.kpiAllInvoices_tv);
        secondCountView = findViewById(R.id.kpiPaid_tv);
        thirdCountView = findViewById(R.id.kpiPending_tv);
        fourthCountView = findViewById(R.id.kpiWriteOff_tv);
        fifthCountView = findViewById(R.id.kpiClosed_tv);
        // Kept in a static field so a finished "InvoiceRefresh" sync can click it; it holds the
        // button of the most recently created history screen.
        refreshButton = findViewById(R.id.refresh_img);

        // The adapter starts on the full invoices list, which loadInvoices fills in place.
        listAdapter = new InvoicesAdapter(invoices);
        invoicesRecycler.setLayoutManager(new LinearLayoutManager(this));
        invoicesRecycler.setAdapter(listAdapter);
        // Row taps go to InvoiceRowBinder, which wires the tapped row's number, PDF and status views.
        invoicesRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, invoicesRecycler, new InvoiceRowBinder(this)));

        // A refresh keeps the current filter and sort and only rereads the database.
        refreshButton.setOnClickListener(v -> loadInvoices(currentFilter));
        // The spinner stops at once, and the list is reloaded when the sync clicks refreshButton,
        // not here.
        swipeRefresh.setOnRefreshListener(() -> {
            swipeRefresh.setRefreshing(false);
            AppUtils.getInstance().startSync(Activity_InvoiceHistory.this, "InvoiceRefresh", loadingDialog, currentDateTime);
        });
        findViewById(R.id.createInvoice_img).setOnClickListener(v -> startActivity(new Intent(Activity_InvoiceHistory.this, Activity_CreateInvoice.class)));
        findViewById(R.id.sort_img).setOnClickListener(v -> showSortSheet());

        ScreenParts.bindBottomBar(this);
        // Each change of the search text runs searchInvoices.
        ScreenParts.onSearch(this, searchView, this::searchInvoices);

        filterOptions.add("All");
        filterOptions.add("Paid");
        filterOptions.add("Payment pending");
        filterOptions.add("Write off");
        filterOptions.add("Void");
        filterOptions.add("Cancelled");
        ScreenParts.fillSpinner(this, filterSpinner, filterOptions);
        // The comparison skips the selection callback that repeats the loaded filter, such as the
        // first "All", so the list is not read twice.
        filterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String status = filterOptions.get(position);
                if (!status.equals(currentFilter)) {
                    loadInvoices(status);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // The first load is always "All"; currentFilter is already "All", so the spinner's first
        // callback does not repeat it.
        loadInvoices("All");

        // The statuses an invoice can be changed to come from the server's option set.
        try {
            // The answer arrives through StatusOptionsCallback; if the request cannot be sent, the
            // exception is only printed and the status lists stay unfilled.
            ApiRequests.getOptionSetWithToken("invoicestatus", authToken, new StatusOptionsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reloads the invoices with the given status ("All" for every invoice), ordered by sortColumn
     * and sortOrder, recounts the statuses and shows the list; a search typed before is applied
     * again.
     */
    @SuppressLint("Range")
    public final void loadInvoices(String filter) {
        // The three filter names are kept equal, whichever one the sort options later read back.
        currentFilter = filter;
        currentList = filter;
        pageQuery = filter;
        // The list and the counts are reset first, so a reload never adds to the previous one.
        invoices.clear();
        firstCount = 0;
        secondCount = 0;
        thirdCount = 0;
        fourthCount = 0;
        fifthCount = 0;
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The filter is bound twice: "All" makes the first test true for every row, and any other
        // value must equal Insubmitstatus. The customer name comes from a subquery, with ifnull
        // giving "" when no customer matches, which the row then shows as "N/A".
        try {
            // sortColumn and sortOrder only ever hold the fixed names set by the sort options.
            Cursor cursor = db.rawQuery("select i.id as id, i.ordernumber as ordernumber, i.invoicedate as invoicedate,"
                    + " i.Insubmitstatus as Insubmitstatus, i.totalamount as totalamount, i.orderid as orderid,"
                    + " i.customerid as customerid,"
                    + " ifnull((select c.customername from customer c where c.Id = i.customerid limit 1), '') as customername"
                    + " from invoices i where (? = 'All' or i.Insubmitstatus = ?)"
                    + " order by " + sortColumn + sortOrder + " ;", new String[]{filter, filter});
            // One InvoiceEntry per row, built in the query's sort order.
            if (cursor.moveToFirst()) {
                do {
                    invoices.add(new InvoiceEntry(
                            cursor.getString(cursor.getColumnIndex("id")),
                            cursor.getString(cursor.getColumnIndex("ordernumber")),
                            cursor.getString(cursor.getColumnIndex("invoicedate")),
                            cursor.getString(cursor.getColumnIndex("customername")),
                            cursor.getString(cursor.getColumnIndex("totalamount")),
                            cursor.getString(cursor.getColumnIndex("Insubmitstatus")),
                            cursor.getString(cursor.getColumnIndex("orderid")),
                            cursor.getString(cursor.getColumnIndex("customerid"))));
                } while (cursor.moveToNext());
            }
            cursor.close();
            // This query has no filter, so the counts stay the same whichever status is shown.
            // Example: 3 Paid, 2 Void, 1 Cancelled and 4 Draft give 10 in the first count, 3 in
            // the second and 3 in the fifth, while Draft is only in the total.
            Cursor counts = db.rawQuery("select Insubmitstatus, count(*) from invoices group by Insubmitstatus ;", null);
            if (counts.moveToFirst()) {
                do {
                    String status = counts.getString(0);
                    int count = counts.getInt(1);
                    firstCount += count;
                    if (status.equals("Paid")) {
                        secondCount += count;
                    } else if (status.equals("Payment pending")) {
                        thirdCount += count;
                    } else if (status.equals("Write off")) {
                        fourthCount += count;
                    } else if (status.equals("Void") || status.equals("Cancelled")) {
                        fifthCount += count;
                    }
                } while (counts.moveToNext());
            }
            counts.close();
        } finally {
            dbHelper.close();
        }
        // The number of rows the filter loaded, before any search.
        invoiceCountText.setText(String.valueOf(invoices.size()));
        firstCountView.setText(String.valueOf(firstCount));
        secondCountView.setText(String.valueOf(secondCount));
        thirdCountView.setText(String.valueOf(thirdCount));
        fourthCountView.setText(String.valueOf(fourthCount));
        fifthCountView.setText(String.valueOf(fifthCount));
        // A search typed before the reload is applied to the new rows, which also refreshes the
        // adapter and the empty view.
        searchInvoices(searchView.getQuery().toString());
    }

    /** The sort options that reload by page pass the filter they hold. */
    public final void loadPage(String query) {
        // Passes the held filter straight to loadInvoices.
        loadInvoices(query);
    }

    /**
     * Shows the invoices whose number or customer name contains the text; an empty text shows all.
     */
    public final void searchInvoices(String text) {
        // Both sides are lower-cased with Locale.ROOT, so the match ignores case the same way in
        // every locale.
        String query = text.toLowerCase(Locale.ROOT);
        filteredInvoices.clear();
        if (!query.isEmpty()) {
            for (InvoiceEntry invoice : invoices) {
                if (invoice.invoiceNumber.toLowerCase(Locale.ROOT).contains(query) || invoice.customerName.toLowerCase(Locale.ROOT).contains(query)) {
                    filteredInvoices.add(invoice);
                }
            }
        }
        // With an empty query the adapter shows invoices itself, so rows loaded later show without
        // another search.
        listAdapter.items = query.isEmpty() ? invoices : filteredInvoices;
        listAdapter.refresh();
        // The list and the no-invoices text swap visibility, so only one of them is shown.
        boolean empty = listAdapter.items.isEmpty();
        invoicesRecycler.setVisibility(empty ? View.GONE : View.VISIBLE);
        loadingView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    /**
     * Asks the server for the invoice's details; InvoiceHistoryCallback fills the invoice template
     * with them, writes the PDF and opens it.
     */
    public static void downloadInvoice(Activity_InvoiceHistory history, String invoiceId) {
        // Progress is shown before the request; if the request cannot be sent it is hidden here,
        // otherwise the callback handles it.
        AppUtils.getInstance().showProgress(history);
        try {
            ApiRequests.getInvoice(invoiceId, history.authToken, new InvoiceHistoryCallback(history));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }

    /**
     * The sort sheet: eight options, the current one checked; the close icon resets to the default
     * order (number, newest first).
     */
    public final void showSortSheet() {
        // With setCancelable(false), back presses and outside taps do not close the sheet.
        final BottomSheetDialog sortDialog = new BottomSheetDialog(this);
        View dialogView = getLayoutInflater().inflate(R.layout.activity_sortlalert, null);
        sortDialog.setContentView(dialogView);
        sortDialog.setCancelable(false);

        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum_stv)).setText("Invoice Number#(Newest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum2_stv)).setText("Invoice Number#(Oldest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum3_stv)).setText("Customer Name (A-Z)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum4_stv)).setText("Customer Name (Z-A)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum5_stv)).setText("Invoice Date (Newest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum6_stv)).setText("Invoice Date (Oldest First)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum7_stv)).setText("Invoice status (A-Z)");
        ((AppCompatTextView) dialogView.findViewById(R.id.TitleNum8_stv)).setText("Invoice status (Z-A)");

        AppCompatRadioButton numberNew = dialogView.findViewById(R.id.rb_orderNumberNew);
        AppCompatRadioButton numberOld = dialogView.findViewById(R.id.rb_orderNumberOld);
        AppCompatRadioButton nameAz = dialogView.findViewById(R.id.rb_CustNameAZ);
        AppCompatRadioButton nameZa = dialogView.findViewById(R.id.rb_CustNameZA);
        AppCompatRadioButton dateNew = dialogView.findViewById(R.id.rb_orderDateNew);
        AppCompatRadioButton dateOld = dialogView.findViewById(R.id.rb_orderDateOld);
        AppCompatRadioButton statusAz = dialogView.findViewById(R.id.rb_orderStatusNew);
        AppCompatRadioButton statusZa = dialogView.findViewById(R.id.rb_orderStatusOld);
        // The options write the chosen key under different names, but all set the same column and
        // direction, so those decide which option shows as chosen.
        String current = sortColumn + sortOrder;
        // The current order checks at most one option. Example: the default "ordernumber" + " DESC
        // " gives "ordernumber DESC ", which checks only numberNew.
        numberNew.setChecked(current.equals("ordernumber DESC "));
        numberOld.setChecked(current.equals("ordernumber ASC "));
        nameAz.setChecked(current.equals("customername ASC "));
        nameZa.setChecked(current.equals("customername DESC "));
        dateNew.setChecked(current.equals("invoicedate DESC "));
        dateOld.setChecked(current.equals("invoicedate ASC "));
        statusAz.setChecked(current.equals("Insubmitstatus ASC "));
        statusZa.setChecked(current.equals("Insubmitstatus DESC "));

        // The close icon's listener gets the sheet, so it can reset the sort to the default and
        // close the sheet.
        dialogView.findViewById(R.id.close_img).setOnClickListener(new HistorySortResetClickListener(this, sortDialog));
        // Every option gets all eight buttons and the sheet, so it can set the checks of the
        // others and close the sheet after it chooses.
        numberNew.setOnClickListener(new SortOrderNumDescListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        numberOld.setOnClickListener(new SortOrderNumAscListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        nameAz.setOnClickListener(new CustomerNameAscClickListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        nameZa.setOnClickListener(new CustomerNameDescClickListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        dateNew.setOnClickListener(new InvoiceDateDescSortListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        dateOld.setOnClickListener(new InvoiceDateAscSortListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        statusAz.setOnClickListener(new InvoiceStatusAscSortListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        // The Z-A status option uses StatusFilterClickListener.
        statusZa.setOnClickListener(new StatusFilterClickListener(this, numberNew, numberOld, nameAz, nameZa, dateNew, dateOld, statusAz, statusZa, sortDialog));
        sortDialog.show();
    }

    /**
     * One invoice of the list: its id, number, date, customer, amount, status, order and customer
     * ids.
     */
    public static final class InvoiceEntry {
        /**
         * Every field holds the column's text as read from the cursor, with amounts and dates kept
         * as strings.
         */
        public final String id;
        public final String invoiceNumber;
        public final String invoiceDate;
        public final String customerName;
        public final String totalAmount;
        public final String status;
        public final String orderId;
        public final String customerId;

        /**
         * The argument order follows the cursor columns read in loadInvoices.
         */
        public InvoiceEntry(String id, String invoiceNumber, String invoiceDate, String customerName,
                            String totalAmount, String status, String orderId, String customerId) {
            this.id = id;
            this.invoiceNumber = invoiceNumber;
            this.invoiceDate = invoiceDate;
            this.customerName = customerName;
            this.totalAmount = totalAmount;
            this.status = status;
            this.orderId = orderId;
            this.customerId = customerId;
        }
    }

    /**
     * One row per invoice: number, customer, date, amount and status, with the PDF and status
     * change icons; the icons are wired by InvoiceRowBinder when the row is tapped.
     */
    public static final class InvoicesAdapter extends RecyclerView.Adapter<InvoicesAdapter.InvoiceViewHolder> {
        /**
         * Not final: searchInvoices points it at whichever list matches the search.
         */
        public ArrayList<InvoiceEntry> items;

        public InvoicesAdapter(ArrayList<InvoiceEntry> items) {
            this.items = items;
        }

        /**
         * The whole list is redrawn because the backing list may have been swapped, not just
         * edited.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void refresh() {
            notifyDataSetChanged();
        }

        /**
         * Holds one row's views, found once when the row is created.
         */
        public static final class InvoiceViewHolder extends RecyclerView.ViewHolder {
            public final AppCompatTextView invoiceNumber, customerName, invoiceDate, amount, status;
            public final View statusChange;

            /**
             * statusChange is the icon that only awaiting-payment rows show.
             */
            public InvoiceViewHolder(View itemView) {
                super(itemView);
                invoiceNumber = itemView.findViewById(R.id.InvNum_tv);
                customerName = itemView.findViewById(R.id.invoiceCustomer_tv);
                invoiceDate = itemView.findViewById(R.id.invoiceRowDate_tv);
                amount = itemView.findViewById(R.id.invoiceRowAmount_tv);
                status = itemView.findViewById(R.id.invoiceRowStatus_tv);
                statusChange = itemView.findViewById(R.id.status_change_img);
            }
        }

        /**
         * The row is inflated with its parent for layout parameters but not attached, as a
         * RecyclerView requires.
         */
        @Override
        public InvoiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_invoices_history, parent, false);
            return new InvoiceViewHolder(view);
        }

        /**
         * A recycled holder is fully rewritten on each bind, its colour and icon visibility
         * included.
         */
        @Override
        public void onBindViewHolder(InvoiceViewHolder holder, int position) {
            InvoiceEntry invoice = items.get(position);
            Context context = holder.itemView.getContext();
            // An invoice number that is empty or the text "null" is shown as "N/A".
            holder.invoiceNumber.setText(invoice.invoiceNumber.equals("null") || invoice.invoiceNumber.isEmpty() ? "N/A" : invoice.invoiceNumber);
            holder.customerName.setText(invoice.customerName.isEmpty() ? "N/A" : invoice.customerName);
            holder.invoiceDate.setText(formatDate(invoice.invoiceDate));
            // The stored amount text is turned into a number by
            // Activity_OrdersHistory.OrdersAdapter.amountOf before it is formatted.
            holder.amount.setText(Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Activity_OrdersHistory.OrdersAdapter.amountOf(invoice.totalAmount)));
            holder.status.setText(invoice.status);
            // Only "Paid" is shown in green; every other status is shown in red.
            holder.status.setTextColor(context.getResources().getColor(invoice.status.equals("Paid") ? R.color.ColorGreen : R.color.ColorRed));
            // Only an invoice still awaiting payment can be written off, voided or cancelled.
            holder.statusChange.setVisibility(invoice.status.equals("Payment pending") ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemCount() {
            // Counts whichever list items points at, either the full list or the search result.
            return items.size();
        }

        /**
         * "2024-03-05T14:07:09" is shown as "03/05/2024"; text that is not such a date as it is.
         */
        public static String formatDate(String date) {
            return Activity_OrdersHistory.OrdersAdapter.formatDate(date);
        }
    }
}
