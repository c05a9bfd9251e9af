/*
 * Shows the purchase order list screen. It loads the signed-in user, the invoice templates and the
 * cancel reasons from local SQLite tables, requests the order list over HTTP, and lets the user
 * narrow what the RecyclerView shows. Every filter (status buttons, payment buttons, the live
 * search box and the advanced search in the helper classes) rebuilds displayedOrders in place from
 * allOrders and then notifies orderAdapter, which holds displayedOrders itself. Two tabs share
 * that one list: tabIndex 0 shows the order status buttons, tabIndex 1 the payment buttons, and
 * the row popup menu reads tabIndex to pick its actions. Many public fields are written by helper
 * listeners and callbacks, so their values reflect whichever dialog was opened last.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.NotesAdapter;
import app.adapter.PurchaseOrderListAdapter;
import app.adapter.TimelineAdapter;
import app.database.DatabaseHelper;
import app.host.CompanyLogoCallback;
import app.host.CancelDialogClickListener;
import app.host.PdfLoadCallback;
import app.host.SignatureCallback;
import app.model.InvoiceLineItem;
import app.model.NoteItem;
import app.model.PoItem;
import app.model.TagTriple;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.shockwave.pdfium.PdfDocument;
import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives the PDF viewer events for pdfView: page changes, load completion and page errors.
 */
public class Activity_PoList extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener
{
    /**
     * The tab, order status and payment buttons mark themselves with shape_btn1 and reset their
     * siblings in the same group to shape_btn4, so the highlighted button shows the active filter.
     */
    public AppCompatButton viaOrderButton, viaBillButton, ordersButton, waitingButton, postedButton, allButton, paidButton, unpaidButton;
    public LinearLayout poTab, billTab;
    public AppCompatTextView usernameText;
    public String userId, userIdText, todayDateText, userEmail, emailField;
    /**
     * Bearer token from the first user row, read in onCreate. It is static so AdvancedSearchClick
     * and PopupMenuItemClick can send it with requests, and it is set only when the user table has
     * a row.
     */
    public static String authToken;
    public static final JSONObject emptyPayload = new JSONObject();
    /**
     * Points back at this activity once onCreate runs.
     */
    public Activity_PoList statusOptions;
    /**
     * Built over displayedOrders, so every filter must change that list in place and then call
     * notifyDataSetChanged for the rows to update.
     */
    public PurchaseOrderListAdapter orderAdapter;
    public RecyclerView recyclerView;
    public SearchView searchView;
    public ArrayList<String> vendorNames, requesterNames, statusFilterOptions;
    public String pendingNames;
    public AppCompatTextView allOrdersText, fulfilledText, yetoText;
    public AppCompatTextView todaysOrderText, todaysDeliveryText;
    public AppCompatSpinner ordersSpinner, vendorSpinner, requestedBySpinner, statusSpinner;
    /**
     * advSearchDialog holds the open advanced search dialog so ApplySearchClick and
     * CloseSearchClick can dismiss it. activeDialog holds whichever notes or collect-payment
     * dialog was created last.
     */
    public AlertDialog advSearchDialog, activeDialog;
    public AppCompatTextView noRecordText;
    public SharedPreferences prefs;
    public String signId = "";
    public final String signatureKey = "UserSig";
    public LottieAnimationView noInvoiceAnim;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * One non-cancelable spinner dialog reused for every load. It is shown at the start of
     * onCreate and again by each fetch and refresh.
     */
    public AlertDialog loadingDialog;
    /**
     * The rows the RecyclerView shows. It is a filtered copy of allOrders that is cleared and
     * refilled but never replaced, because orderAdapter keeps this exact reference.
     */
    public final ArrayList<PoItem> displayedOrders = new ArrayList<>();

    public final int permissionRequestCode = 111;
    public final String[] requiredPermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.BLUETOOTH,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    /**
     * Initial year, month (zero-based, as Calendar returns it) and day for the date picker
     * dialogs. AdvancedSearchClick and the collect-payment menu action set them before a picker
     * can be opened.
     */
    public int pickerYear, pickerMonth, pickerDay;
    /**
     * Captured once when the activity is constructed, so any default taken from it stays at that
     * moment, not the time a dialog opens.
     */
    public final Calendar calendar;
    /**
     * 0 for the purchase order tab, 1 for the bill tab. ViewImageClick reads it to choose which
     * popup menu items to show.
     */
    public int tabIndex = 0;
    public TimelineAdapter pdfSettings;
    public NotesAdapter pdfConfig;
    /**
     * Static and shared by every instance of this screen. createInvoicePdf renders one table row
     * per entry.
     */
    public static final ArrayList<InvoiceLineItem> lineItems = new ArrayList<InvoiceLineItem>();
    public String sortEnabled = "true";
    public int pageCounter = 0;
    public String searchQuery = "";
    public AppCompatEditText poNumberInput;
    public String filterText = "";
    public String filterDate = "";
    public String filterStatus = "";
    /**
     * Full order list that the filters read from. The filters shown here only copy from it and
     * never change it.
     */
    public final ArrayList<PoItem> allOrders = new ArrayList<>();
    public ArrayList<String> statusNames;
    public String pendingText, pendingNote;
    /**
     * Index-aligned with cancelReasonIdList: index 0 holds the prompt text and the id "0", and
     * each later index pairs a reason name with its id.
     */
    public ArrayList<String> cancelReasonNameList;
    public ArrayList<String> cancelReasonIdList;
    /**
     * Text views inside dialogs, kept here so the date set listeners can write into them. They
     * point at the views of the most recently opened advanced search or payment dialog.
     */
    public AppCompatTextView filterFromDate, filterToDate, paymentDateView;

    /**
     * Advanced search criteria. An empty value means the matching stage in ApplySearchClick passes
     * every order through.
     */
    public String filterVendor = "", filterSalesRep = "", filterReason = "", filterNumber = "";
    public String draftNote = "";
    public String filterRequester = "";
    public String extraText1 = "";
    public String extraText2 = "";
    public String extraText3 = "";
    public String extraText4 = "";
    public String extraText5 = "";
    public final ArrayList<TagTriple> cancelledItems = new ArrayList<>();
    public final ArrayList<NoteItem> billItems = new ArrayList<NoteItem>();

    /**
     * Holds the literal text "null" until an invoiceformat row named PurchaseTemplatePreview is
     * found. createInvoicePdf overwrites it with the filled-in result.
     */
    public String invoiceTemplate = "null";
    public String companyLogo = "";
    public final String userLogo = "";
    /**
     * The PDF file created by the most recent createInvoicePdf call.
     */
    public File invoiceFile;

    public String emailTemplate = "null";
    public double totalAmount = 0.00;

    /**
     * Prefixed to the unit cost and amount cells of each invoice row.
     */
    public final String currencySymbol = "$";
    public String assigneeNames;
    public String cancelReasonIds, cancelReasonNames;
    public String todayDate, tempText;
    public String vendorIdText, statusIdText;
    /** Vendor names for the advanced search, after the "Choose Vendor" prompt. */
    public ArrayList<String> pendingList;
    /** Number, sales rep, one-line shipping address and email text of the bill being shared. */
    public String sortKeyword;
    public String salesRep;
    public String allOrdersTab;
    public String cachedNote;
    /** The user's signature as a data URL, also kept in prefs under signatureKey. */
    public String signatureImage;
    /** Display name of the generated PDF file. */
    public String fileName;

    // Row of the invoice product table; the placeholder words are replaced per line item
    public final String rowTemplate = "<tr><td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:12px;padding:5px;\">Product</td>\n<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:12px;padding:5px;\">Description</td>\n<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:12px;padding:5px;\" align=\"center\">Quantity</td>\n<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:12px;padding:5px;\" align=\"center\">Unit Cost</td>\n<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:12px;padding:5px;\" align=\"right\">Amount</td></tr>";

    public Activity_PoList()
    {
        this.calendar = Calendar.getInstance();
    }

    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        // The screen layout is inflated into BaseActivity's contentLayout at index 0, ahead of any
        // views already in that container.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.activity_polist, null, false);
        contentLayout.addView(addView, 0);

        titleText.setText("Purchase Order");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        statusOptions = this;

        // Ask for the permissions that are not granted yet
        boolean allGranted = true;
        // The loop stops at the first permission that is not granted. The whole
        // array, not just the missing entries, is then passed on with permissionRequestCode 111.
        if (requiredPermissions != null)
        {
            for (String permission : requiredPermissions)
            {
                if (androidx.core.content.ContextCompat.checkSelfPermission(this, permission) != 0)
                {
                    allGranted = false;
                    break;
                }
            }
        }
        if (!allGranted)
        {
            androidx.core.app.ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }
        // Shown before any data is read. Hiding it is left to the fetch callbacks and the refresh
        // listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        final View layout = getLayoutInflater().inflate(R.layout.layout_avi, null);
        builder.setView(layout);
        loadingDialog = builder.create();
        loadingDialog.show();

        usernameText = findViewById(R.id.Username_tv);

        viaOrderButton = findViewById(R.id.btn_ViaTOrder);
        viaBillButton = findViewById(R.id.btn_ViaBill);

        ordersButton = findViewById(R.id.btn_orders);
        waitingButton = findViewById(R.id.btn_Viawait);
        postedButton = findViewById(R.id.btn_posent);

        allButton = findViewById(R.id.btn_all);
        paidButton = findViewById(R.id.btn_paid);
        unpaidButton = findViewById(R.id.btn_unpaid);

        poTab = findViewById(R.id.PO_tab);
        billTab = findViewById(R.id.bill_tab);

        pdfView = findViewById(R.id.pdfView);
        noRecordText = findViewById(R.id.txt_no_record);

        // Payment buttons for the bill tab. All restores the whole list. Paid and Unpaid keep only
        // orders whose paymentStatus equals "Paid" or "Payment pending" exactly, so any other
        // spelling or letter case falls into neither group.
        allButton.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override public void onClick(final View v)
            {
                allButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                paidButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                unpaidButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                resetList(Activity_PoList.this);
            }
        });

        paidButton.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override public void onClick(final View v)
            {
                paidButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                allButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                unpaidButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));

                // For allOrders with payment statuses Paid, Payment pending, Paid, this leaves two
                // rows.
                displayedOrders.clear();
                for (int i = 0; i < allOrders.size(); i++)
                {
                    if (allOrders.get(i).paymentStatus.equals("Paid"))
                    {
                        displayedOrders.add(allOrders.get(i));
                    }
                }
                orderAdapter.notifyDataSetChanged();
            }
        });

        unpaidButton.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override public void onClick(final View v)
            {
                unpaidButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));

                allButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                paidButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));

                displayedOrders.clear();

                for (int i = 0; i < allOrders.size(); i++)
                {
                    if (allOrders.get(i).paymentStatus.equals("Payment pending"))
                    {
                        displayedOrders.add(allOrders.get(i));
                    }
                }
                orderAdapter.notifyDataSetChanged();
            }
        });

        // Order status buttons for the purchase order tab. Orders shows everything, Waiting keeps
        // orderStatus "Pending Submission" and Posted keeps "Sent to Vendor". Matches are exact
        // and case-sensitive.
        ordersButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(final View v) {
                ordersButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                waitingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                postedButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));

                resetList(Activity_PoList.this);
            }
        });

        waitingButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(final View v) {
                waitingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                ordersButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                postedButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                System.out.println("Waiting filter");
                displayedOrders.clear();
                for (int i = 0; i < allOrders.size(); i++)
                {
                    if (allOrders.get(i).orderStatus.equals("Pending Submission"))
                    {
                        displayedOrders.add(allOrders.get(i));
                    }
                }
                orderAdapter.notifyDataSetChanged();
            }
        });

        postedButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(final View v) {
                postedButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));

                ordersButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                waitingButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));
                displayedOrders.clear();
                for (int i = 0; i < allOrders.size(); i++)
                {
                    if (allOrders.get(i).orderStatus.equals("Sent to Vendor"))
                    {
                        displayedOrders.add(allOrders.get(i));
                    }
                }
                orderAdapter.notifyDataSetChanged();
            }
        });

        // Switching tabs sets tabIndex before the list is reset, then clicks the tab's default
        // button so its highlight matches. Both the reset and that click leave the full list
        // showing.
        viaOrderButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(final View v) {
                viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                viaBillButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));

                poTab.setVisibility(View.VISIBLE);
                billTab.setVisibility(View.GONE);

                // Resetting the list
                tabIndex = 0;
                resetList(Activity_PoList.this);
                ordersButton.performClick();
            }
        });

        viaBillButton.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(final View v)
            {
                viaBillButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn1));
                viaOrderButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_btn4));

                poTab.setVisibility(View.GONE);
                billTab.setVisibility(View.VISIBLE);

                // Resetting the list
                tabIndex = 1;
                resetList(Activity_PoList.this);
                allButton.performClick();
            }
        });

        // Only the first user row is read. It supplies the greeting, userId, userEmail, authToken
        // and signId, and must run before the logo and signature requests below, which send
        // authToken and signId.
        DatabaseHelper db = new DatabaseHelper(this);

        // The writable handle is opened first, then the readable one is used for the queries. The
        // helper is closed in finally even when a query throws.
        db.getWritableDatabase();
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        try
        {
            String query_user_count = "SELECT COUNT(*) FROM user";
            SQLiteStatement statement;
            statement = sqLiteDatabase.compileStatement(query_user_count);
            long count_user_count = statement.simpleQueryForLong();
            if (count_user_count > 0)
            {
                String query = "select * from user ;";
                Cursor cursor = sqLiteDatabase.rawQuery(query, null);
                if ((cursor != null) && (cursor.moveToFirst()))
                {
                    String username = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    userEmail = cursor.getString(cursor.getColumnIndex("Email"));
                    authToken = cursor.getString(cursor.getColumnIndex("token"));
                    signId = cursor.getString(cursor.getColumnIndex("SignID"));
                    usernameText.setText("Hello, " + username + "!");
                }
            }
        }
        finally
        {
            db.close();
        }

        // Every invoiceformat row is scanned. If several rows share a name, the last one read
        // wins. Rows with other names are ignored, and without a match both templates keep their
        // "null" text.
        DatabaseHelper dbinvoiceformat = new DatabaseHelper(this);

        dbinvoiceformat.getWritableDatabase();
        SQLiteDatabase sqldatabase = dbinvoiceformat.getReadableDatabase();
        try
        {
            String query_user_count = "SELECT COUNT(*) FROM invoiceformat";
            SQLiteStatement statement;
            statement = sqldatabase.compileStatement(query_user_count);
            long count_invoice_count = statement.simpleQueryForLong();
            if (count_invoice_count > 0)
            {
                String query = "select * from invoiceformat ;";
                Cursor cursor = sqldatabase.rawQuery(query, null);
                String str = DatabaseUtils.dumpCursorToString(cursor);
                Log.d("TABLE_INVOICE_FORMAT ", str);
                if (cursor.moveToFirst())
                {
                    do
                    {
                        String name = cursor.getString(cursor.getColumnIndex("invoice_name"));

                        if (name.equals("PurchaseTemplatePreview"))
                        {
                            invoiceTemplate = cursor.getString(cursor.getColumnIndex("invoice_value"));
                            System.out.println("APIInvoiceHTML---" + invoiceTemplate);
                        }

                        if (name.equals("InvoiceEmailTemplate"))
                        {
                            emailTemplate = cursor.getString(cursor.getColumnIndex("invoice_value"));
                            System.out.println("InvoiceEmailTemplate---" + emailTemplate);
                        }

                    }
                    while (cursor.moveToNext());
                }
            }
            else
            {
                System.out.println("Invoice count less than 0");
            }
        }
        finally
        {
            dbinvoiceformat.close();
        }

        Date dateNow = new Date();
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(dateNow);
        Date date = new Date();
        // The 'Z' in the pattern is a literal letter, so these strings carry the device's local
        // time, not UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        todayDateText = formatter.format(date);

        // The month end comes from getActualMaximum, so a 30-day month ends on day 30 and a 31-day
        // month on day 31; the start is day 1. Both keep the current time of day.
        Calendar calendarMonth = Calendar.getInstance();
        calendarMonth.set(Calendar.DATE, calendarMonth.getActualMaximum(Calendar.DATE));
        String thisMonthEndDate = formatter.format(calendarMonth.getTime());
        Calendar calendarMonthStart = Calendar.getInstance();
        calendarMonthStart.set(Calendar.DATE, 1);
        String thisMonthStartDate = formatter.format(calendarMonthStart.getTime());

        // The week start follows the locale's first day of the week, for example Sunday in one
        // locale and Monday in another.
        Calendar calendarWeek = Calendar.getInstance();
        calendarWeek.set(Calendar.DAY_OF_WEEK, calendarWeek.getFirstDayOfWeek());
        String thisWeekStartDate = formatter.format(calendarWeek.getTime());
        Calendar calendarWeekEnd = Calendar.getInstance();
        calendarWeekEnd.set(Calendar.DAY_OF_WEEK, -7);
        String thisWeekEndDate = formatter.format(calendarWeekEnd.getTime());

        // Yesterday
        Calendar calendarYesterday = Calendar.getInstance();
        calendarYesterday.add(Calendar.DATE, -1);
        formatter.format(calendarYesterday.getTime());

        // One hour prior
        Calendar calendarHour = Calendar.getInstance();
        calendarHour.add(Calendar.HOUR, -1);
        formatter.format(calendarHour.getTime());

        try
        {
            final JSONObject param = new JSONObject();
            param.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            param.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            param.put("todayDate", todayDateText);
            param.put("thisWeekStartDate", thisWeekStartDate);
            param.put("thisWeekEndDate", thisWeekEndDate);
            param.put("thisMonthStartDate", thisMonthStartDate);
            param.put("thisMonthEndDate", thisMonthEndDate);
            System.out.println("res---" + param);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        try
        {
            final JSONObject param = new JSONObject();
            param.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            param.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            param.put("todayDate", todayDateText);
            param.put("thisWeekStartDate", thisWeekStartDate);
            param.put("thisWeekEndDate", thisWeekEndDate);
            param.put("thisMonthStartDate", thisMonthStartDate);
            param.put("thisMonthEndDate", thisMonthEndDate);
            System.out.println("res---" + param);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }

        androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout = findViewById(R.id.cl);
        swipeRefresh = findViewById(R.id.swipe);
        noInvoiceAnim = findViewById(R.id.img_noInvoice);

        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.rc_presaleList);

        allOrdersText = findViewById(R.id.allorders);
        fulfilledText = findViewById(R.id.fullfilled);
        yetoText = findViewById(R.id.yeto);

        todaysOrderText = findViewById(R.id.todaysorder);
        todaysDeliveryText = findViewById(R.id.todaysdelivery);

        ordersSpinner = findViewById(R.id.orders_sp);

        AppCompatImageView advancedSearch = findViewById(R.id.advanceSearch);

        // Opening advanced search is delegated to AdvancedSearchClick, which builds the dialog and
        // its filter helpers against this activity.
        advancedSearch.setOnClickListener(new AdvancedSearchClick(this));

        // First list load. The rows are filled later from the HTTP callback, not by this call
        // returning.
        fetchPurchaseOrders();

        System.out.println("GetCompanylogo");
        try
        {
            // The logo and signature lookups are fired without waiting for each other. Both send
            // authToken, and the signature lookup appends signId from the user row. Without a user
            // row, authToken stays unset and signId keeps its initial value.
            ApiRequests.getInstance()
                    .getWithToken("https://api.orderdesk.example/coreapi/api/v1/order/common/alluploadedfilesdata?foldername=Company&aggregateid=", authToken, new CompanyLogoCallback(this));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        System.out.println("GetUserSignature");
        try
        {
            ApiRequests.getInstance()
                    .getWithToken("https://api.orderdesk.example/coreapi/api/v1/order/common/alluploadedfilesdata?foldername=Signature&aggregateid=" + signId, authToken, new SignatureCallback(this));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        // Refresh Swipe
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                // The loading dialog is shown before the connectivity checks. A fetch starts only
                // when both checks pass; otherwise the dialog is hidden again.
                loadingDialog.show();
                if (AppUtils.getInstance().isNetworkConnected(Activity_PoList.this))
                {
                    if (AppUtils.getInstance().isInternetAvailable(Activity_PoList.this))
                    {
                        // Get Order List
                        fetchPurchaseOrders();
                    }
                    else
                    {
                        loadingDialog.dismiss();
                    }
                }
                else
                {
                    loadingDialog.dismiss();
                }

                // Separately from the fetch, the pull-to-refresh spinner is stopped 5000 ms after
                // the pull, even if the request is still running.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (swipeRefresh.isRefreshing())
                        {
                            swipeRefresh.setRefreshing(false);
                        }
                    }
                }, 5000);
            }
        });

        // Create a new purchase order
        addButton.setOnClickListener(new View.OnClickListener()
        {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v)
            {
                // addButton comes from BaseActivity. It opens Activity_CreatePO on top of this
                // screen without finishing it.
                Intent intent = new Intent(Activity_PoList.this, Activity_CreatePO.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.sort_img).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (sortEnabled.equals("true"))
                {
                    sortEnabled = "false";
                }
            }
        });

        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Starts another copy of this same activity on top of the current one.
                Intent intent = new Intent(Activity_PoList.this, Activity_PoList.class);
                startActivity(intent);
            }
        });

        // Set up the RecyclerView
        orderAdapter = new PurchaseOrderListAdapter(displayedOrders);
        LinearLayoutManager orderLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(orderLayoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this));

        recyclerView.setAdapter(orderAdapter);

        // Row taps go to PoRowBinder, which wires that row's popup and edit views.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new PoRowBinder(this)));

        // Cancel reasons are loaded only when the table has rows. With none, both lists stay null.
        DatabaseHelper db1 = new DatabaseHelper(this);

        db1.getWritableDatabase();
        SQLiteDatabase sqLiteDatabase1 = db1.getReadableDatabase();
        try
        {
            String query_count = "SELECT COUNT(*) FROM cancelreason";
            SQLiteStatement statement;
            statement = sqLiteDatabase1.compileStatement(query_count);
            long count = statement.simpleQueryForLong();
            if (count > 0)
            {
                // The prompt and the id "0" go first, so spinner position i matches name i and id
                // i.
                cancelReasonNameList = new ArrayList<>();
                cancelReasonNameList.add("Select Reason*");
                cancelReasonIdList = new ArrayList<>();
                cancelReasonIdList.add("0");

                String query = "select * from cancelreason ;";
                Cursor cursor = sqLiteDatabase1.rawQuery(query, null);
                if (cursor.moveToFirst())
                {
                    do
                    {
                        String cancelreason_name = cursor.getString(cursor.getColumnIndex("cancelreason_name"));
                        cancelReasonNameList.add(cancelreason_name);
                        String cancelreason_id = cursor.getString(cursor.getColumnIndex("cancelreason_id"));
                        cancelReasonIdList.add(cancelreason_id);
                    }
                    while (cursor.moveToNext());
                }
            }
        }
        finally
        {
            db1.close();
        }

        statusFilterOptions = new ArrayList<>();
        statusFilterOptions.add("All");
        statusFilterOptions.add("Active");
        statusFilterOptions.add("Inactive");
        ArrayList<String> status = new ArrayList<>();
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, statusFilterOptions);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        ordersSpinner.setAdapter(adapter);
        ordersSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l)
            {
                final String statusOption = statusFilterOptions.get(i);

            }

            @Override
            public void onNothingSelected(final AdapterView<?> adapterView)
            {

            }
        });

        // Live search. An empty query restores the whole list. Any other query keeps orders whose
        // vendorName contains it ignoring case, or whose orderNumber contains the lower-cased
        // query as written. Example: query "Po1" matches orderNumber "po12" but not "PO12" unless
        // the vendor name matches.
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(final String query)
            {
                AppUtils.getInstance().hideKeyboard(Activity_PoList.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(final String query)
            {
                if (query.length() > 0)
                {
                    displayedOrders.clear();
                    displayedOrders.clear();
                    final ArrayList<PoItem> filterlist = new ArrayList<>();
                    if (query.length() == 0)
                    {
                        displayedOrders.addAll(allOrders);
                        orderAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        displayedOrders.clear();
                        for (int i = 0; i < allOrders.size(); i++)
                        {
                            String query1 = query.toLowerCase();

                            boolean matchingQuery = false;

                            if (allOrders.get(i).vendorName.toLowerCase().contains(query1))
                            {
                                matchingQuery = true;
                            }

                            if (allOrders.get(i).orderNumber.contains(query1))
                            {
                                matchingQuery = true;
                            }

                            if (matchingQuery)
                            {
                                // Orders are deduplicated by orderNumber with a linear scan of
                                // filterlist. The first order with a given number is kept and
                                // later ones are dropped, so this pass is quadratic in the number
                                // of matches.
                                boolean orderExists = false;
                                for (int j = 0; j < filterlist.size(); j++)
                                {
                                    if (filterlist.get(j).orderNumber.equals(allOrders.get(i).orderNumber))
                                    {
                                        orderExists = true;
                                    }
                                }
                                if (!orderExists)
                                {
                                    filterlist.add((allOrders.get(i)));
                                }
                            }
                        }

                        System.out.println("filterlistorder:" + filterlist.size());
                        displayedOrders.clear();
                        displayedOrders.addAll(filterlist);
                        orderAdapter.notifyDataSetChanged();

                        // An empty result swaps the RecyclerView for the no-record animation and
                        // text.
                        if (displayedOrders.size() == 0)
                        {
                            noInvoiceAnim.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            noInvoiceAnim.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            noRecordText.setVisibility(View.GONE);
                        }
                    }
                }
                else
                {
                    // An empty query, including the one sent when the advanced search dialog
                    // opens, puts the full list back.
                    displayedOrders.clear();
                    displayedOrders.addAll(allOrders);
                    orderAdapter.notifyDataSetChanged();

                    if (displayedOrders.size() == 0)
                    {
                        noInvoiceAnim.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        noInvoiceAnim.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.GONE);
                    }
                }
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
    }

    @Override
    public final void onPageChanged(int page, int pageCount)
    {

    }

    @Override
    public final void onBackPressed()
    {
        // Back closes this screen.
        super.onBackPressed();
    }

    /**
     * Maps the ids passed to showDialog: 1 is the from-date picker, 2 the to-date picker and 3 the
     * payment date picker, each starting at pickerYear, pickerMonth and pickerDay. Any other id
     * yields null. Activity's managed-dialog API creates each id's dialog only once and then
     * reuses it, so later openings keep the first dialog's picker state.
     */
    @Override
    public final Dialog onCreateDialog(int id)
    {
        if (id == 1)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 2);
            DatePickerDialog tpd = new DatePickerDialog(this, fromDateListener, pickerYear, pickerMonth, pickerDay);
            return tpd;
        }

        if (id == 2)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 2);
            DatePickerDialog tpd = new DatePickerDialog(this, toDateListener, pickerYear, pickerMonth, pickerDay);
            return tpd;
        }

        if (id == 3)
        {
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.MONTH, 2);
            DatePickerDialog tpd = new DatePickerDialog(this, orderDateListener, pickerYear, pickerMonth, pickerDay);
            return tpd;
        }
        return null;
    }

    // Get Purchase Order List
    public final void fetchPurchaseOrders()
    {
        System.out.println("GetPoList::");
        loadingDialog.show();
        try
        {
            // PageSize=1000000 asks for the whole list in one response. The okhttp callbacks run
            // off the UI thread, so every view change is posted through runOnUiThread.
            ApiRequests.getInstance().getWithTenant("https://api.orderdesk.example/coreapi/api/v1/order/purchaseorder?PageSize=1000000", new ListLoadCallback(this)
            {
                // A network failure only posts a runnable to the UI thread. The current rows are
                // left as they were.
                @Override
                public void onFailure(okhttp3.Call httpCall, final IOException e)
                {
                    runOnUiThread(new DismissPoListDialogRunnable(this));
                }

                @Override
                public void onResponse(okhttp3.Call httpCall, final okhttp3.Response response) throws IOException
                {
                    // On a 2xx status the body is read and parsed; any other status goes to
                    // ServerErrorPoListRunnable.
                    if (response.isSuccessful())
                    {
                        runOnUiThread(new DismissPoListProgressRunnable(this));
                        // body().string() consumes the response body, so it can be read only once.
                        String jsonstring = response.body().string();
                        System.out.println("GetPoList:" + jsonstring);
                        try
                        {
                            JSONObject jsonObject = new JSONObject(jsonstring);
                            JSONArray data = jsonObject.getJSONArray("data");
                            // Cleared here on the callback thread, before the per-order runnables
                            // are posted.
                            displayedOrders.clear();
                            // getString throws JSONException when a key is missing. Because the
                            // catch is outside the loop, that stops at the failing order, and
                            // orders already posted stay posted.
                            for (int i = 0; i < data.length(); i++)
                            {
                                JSONObject jsonObject1 = data.getJSONObject(i);
                                String id = jsonObject1.getString("id");
                                String ordernumber = jsonObject1.getString("ordernumber");
                                String createdbyname = jsonObject1.getString("createdbyname");
                                final String dateFulfilled = jsonObject1.getString("datefulfilled");
                                final String submitDate = jsonObject1.getString("submitdate");
                                final String vendorName = jsonObject1.getString("vendorname");
                                final String orderStatus = jsonObject1.getString("orderstatus");
                                final String fulfillmentStatus = jsonObject1.getString("fulfillmentstatus");

                                String due = jsonObject1.getString("due");
                                String invoiceOrderNumber = jsonObject1.getString("invoiceordernumber");
                                final String salesRep = jsonObject1.getString("salesrep");
                                final String paymentStatus = jsonObject1.getString("paymentstatus");
                                // Each order's fields are handed to the UI thread as soon as they
                                // are parsed, and RefreshPoListRunnable is queued after the last
                                // one. Runnables posted from one background thread run in posting
                                // order.
                                runOnUiThread(new AddPoItemRunnable(this, id, ordernumber, createdbyname, submitDate, dateFulfilled, vendorName, orderStatus, fulfillmentStatus, due, invoiceOrderNumber, salesRep, paymentStatus));
                            }
                            runOnUiThread(new RefreshPoListRunnable(this));
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // A non-2xx response, such as 401 or 500, is passed whole to
                        // ServerErrorPoListRunnable on the UI thread.
                        runOnUiThread(new ServerErrorPoListRunnable(this, response));
                    }
                }
            });
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    public PDFView pdfView;

    /**
     * When pdfView finishes loading, its outline is logged starting with a single dash as the
     * top-level prefix.
     */
    @Override
    public final void loadComplete(int nbPages)
    {
        pdfView.getDocumentMeta();
        logPdfOutline("-", pdfView.getTableOfContents());
    }

    @Override
    public final void onPageError(int pageNumber, Throwable t)
    {
        Log.e("TAG", "Cannot load page " + pageNumber);
    }

    /**
     * Walks the bookmark tree depth first, adding one dash per level. A top bookmark logs as "-
     * Title, p 0" and its child as "-- Child, p 2".
     */
    public final void logPdfOutline(String text, List<PdfDocument.Bookmark> tree)
    {
        for (PdfDocument.Bookmark item : tree)
        {
            Log.e("TAG", String.format("%s %s, p %d", text, item.getTitle(), item.getPageIdx()));
            if (item.hasChildren())
            {
                logPdfOutline(text + "-", item.getChildren());
            }
        }
    }

    /*--------------------Creating Invoice Template Start--------------------*/

    public static void createInvoicePdf(final Activity_PoList activity_installation)
    {
        // Builds the invoice HTML from the static lineItems and the stored template, then saves it
        // as a PDF. invoiceTemplate must already hold the PurchaseTemplatePreview text read in
        // onCreate, and the filled result is written back into that same field.
        System.out.println("Companylogo:" + activity_installation.companyLogo);
        final String userLogo = activity_installation.userLogo;
        System.out.println("Userlogo:" + userLogo);

        String appInvoice = "";
        System.out.println("CreateInvoicePDF list:" + lineItems);
        // Rows accumulate in appInvoice: each pass appends a fresh rowTemplate to the rows built
        // so far and replaces its placeholder words. With no line items, appInvoice stays empty
        // and the $InvoiceProduct$ placeholder is simply removed.
        for (int i = 0; i < lineItems.size(); i++)
        {
            String localRowhtml = appInvoice + activity_installation.rowTemplate;
            System.out.println("CreateInvoicePDF:" + lineItems.get(i).itemId);
            localRowhtml = localRowhtml.replace("Product", lineItems.get(i).productName);
            String description = "";
            try
            {
                byte[] bytes = lineItems.get(i).description.getBytes("UTF-8");
                description = new String(bytes, "ISO-8859-1");
            }
            catch (UnsupportedEncodingException e)
            {
                throw new RuntimeException(e);
            }

            // Skip the short description when it is N/A
            if (lineItems.get(i).shortDescription.equals("N/A"))
            {
                localRowhtml = localRowhtml.replace("Description", "");
            }
            else
            {
                localRowhtml = localRowhtml.replace("Description", lineItems.get(i).shortDescription);
            }

            // price must parse as a double; a non-numeric price throws NumberFormatException and
            // ends the whole build. The value is shown with two decimals after currencySymbol, so
            // "5" becomes "$5.00".
            double unitcost = Double.parseDouble(lineItems.get(i).price);
            localRowhtml = localRowhtml.replace("Unit Cost", activity_installation.currencySymbol + String.format("%.2f", unitcost));

            // Drop ".0" from the quantity
            String qty;
            // Only a trailing ".0" is removed: "2.0" becomes "2" and "10.0" becomes "10". "2.05"
            // contains ".0" but keeps its text, because the regex is anchored at the end.
            if (lineItems.get(i).quantity.contains(".0"))
            {
                qty = lineItems.get(i).quantity.replaceAll("\\.0$", "");
            }
            else
            {
                qty = lineItems.get(i).quantity;
            }

            localRowhtml = localRowhtml.replace("Quantity", qty);

            double amount = Double.parseDouble(lineItems.get(i).price);
            localRowhtml = localRowhtml.replace("Amount", activity_installation.currencySymbol + String.format("%.2f", amount));

            appInvoice = localRowhtml;
        }

        // Placeholders are replaced in this order: product rows, then company logo, then
        // signature.
        activity_installation.invoiceTemplate = activity_installation.invoiceTemplate.replace("$InvoiceProduct$", appInvoice);

        System.out.println("localRowhtml:" + activity_installation.companyLogo);

        activity_installation.invoiceTemplate = activity_installation.invoiceTemplate.replace("$CompanyLogo$", activity_installation.companyLogo);
        activity_installation.invoiceTemplate = activity_installation.invoiceTemplate.replace("$CompanySignature$", userLogo);

        // The folder call comes before the file is created. The filled template is then wrapped in
        // a minimal HTML document and handed to HtmlDocumentSaver with a PdfLoadCallback for this
        // activity.
        DocumentManager.getInstance().createFolder(activity_installation);

        activity_installation.invoiceFile = DocumentManager.getInstance().createPdfFile(activity_installation);

        System.out.println("-----OPEN NEW---");
        String html = "<!DOCTYPE html>\n<html>\n<body>\n\n" + activity_installation.invoiceTemplate + "</body>\n</html>";
        HtmlDocumentSaver.save(activity_installation, activity_installation.invoiceFile, html, new PdfLoadCallback(activity_installation));
    }

    /*--------------------Creating Invoice Template End--------------------*/

    public static void resetList(Activity_PoList activity)
    {
        // Shows every order again by copying allOrders into the adapter's list. Used by the All
        // and Orders buttons and when switching tabs.
        activity.displayedOrders.clear();
        activity.displayedOrders.addAll(activity.allOrders);
        activity.orderAdapter.notifyDataSetChanged();
    }

    /*----------Notes Start----------*/

    public static void showNotesDialog(final Activity_PoList activity_installation, final String aggregateId)
    {
        // Opens the notes for one order as a full-screen dialog that can only be left through its
        // close image. The dialog is kept in activeDialog, which the collect-payment action also
        // overwrites.
        AlertDialog.Builder commonDialog = new AlertDialog.Builder(activity_installation, R.style.DialogTheme);
        final View view = activity_installation.getLayoutInflater().inflate(R.layout.activity_po_notes, null);

        commonDialog.setView(view);
        activity_installation.activeDialog = commonDialog.create();
        activity_installation.activeDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
        // MATCH_PARENT on both axes makes the dialog fill the screen. It is applied after create
        // and before the dialog is shown.
        activity_installation.activeDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        activity_installation.activeDialog.show();
        activity_installation.activeDialog.setCanceledOnTouchOutside(false);
        activity_installation.activeDialog.setCancelable(false);

        AppCompatImageView btn_dialog_close = view.findViewById(R.id.close_img);
        RecyclerView rc_notesList = view.findViewById(R.id.rc_commentsList);
        LottieAnimationView txt_NoRecord = view.findViewById(R.id.txt_no_record);
        AppCompatEditText et_comments = view.findViewById(R.id.et_comments);
        RelativeLayout btn_submit = view.findViewById(R.id.notes_btn);

        // The no-record animation starts hidden and stays so unless FetchNotesTask changes it.
        txt_NoRecord.setVisibility(View.GONE);

        // CancelDialogClickListener receives the activity, not the dialog itself.
        btn_dialog_close.setOnClickListener(new CancelDialogClickListener(activity_installation));

        // The submit listener gets the comment field and the same aggregate id as the fetch below.
        btn_submit.setOnClickListener(new NotesSubmitListener(activity_installation, et_comments, aggregateId));

        // Notes are fetched only when both connectivity checks pass. Offline, the dialog stays
        // open with an empty list and no no-record animation. When called from a menu click on the
        // UI thread, runOnUiThread runs FetchNotesTask immediately.
        if (AppUtils.getInstance().isNetworkConnected(activity_installation))
        {
            if (AppUtils.getInstance().isInternetAvailable(activity_installation))
            {
                activity_installation.runOnUiThread(new FetchNotesTask(activity_installation, aggregateId, rc_notesList, txt_NoRecord));
            }
        }
    }

    /*----------Notes End----------*/

    public final DatePickerDialog.OnDateSetListener fromDateListener = new DatePickerDialog.OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            // DatePicker months are zero-based, hence monthOfYear + 1. Month 0, day 5 prints
            // "01/05/" followed by the year, the MM/DD/YYYY form ApplySearchClick compares
            // against.
            filterFromDate.setText(new StringBuilder().append(String.format("%02d", monthOfYear + 1)).append("/").append(String.format("%02d", dayOfMonth)).append("/").append(String.format("%02d", year)).toString());
        }
    };

    public final DatePickerDialog.OnDateSetListener toDateListener = new DatePickerDialog.OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            // Writes the chosen to-date into filterToDate in the same MM/DD/YYYY form.
            filterToDate.setText(new StringBuilder().append(String.format("%02d", monthOfYear + 1)).append("/").append(String.format("%02d", dayOfMonth)).append("/").append(String.format("%02d", year)).toString());
        }
    };

    /**
     * Listener for date dialog id 3. It writes into paymentDateView, which the collect-payment
     * action points at its own dialog's date field.
     */
    public final DatePickerDialog.OnDateSetListener orderDateListener = new DatePickerDialog.OnDateSetListener()
    {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
        {
            paymentDateView.setText(new StringBuilder().append(String.format("%02d", monthOfYear + 1)).append("/").append(String.format("%02d", dayOfMonth)).append("/").append(String.format("%02d", year)).toString());
        }
    };

}
