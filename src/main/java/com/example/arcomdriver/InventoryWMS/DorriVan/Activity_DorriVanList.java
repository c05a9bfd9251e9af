/*
 * Shows the inventory transfer list and the actions on it: text search, advanced search, row menus
 * and a create dialog. onCreate first builds the loading dialog and reads the stored user row for
 * name, id and the static token. It then calls getTransferList, whose reply handler clears and
 * refills orderList through runOnUiThread, and orderAdapter is built from orderList. The text
 * search and the advanced search both rebuild orderList from allOrders. Row icons and menus call
 * the static fetch helpers, which show loadingDialog and pass the server reply to a handler class
 * that receives this activity; the add button opens the create dialog, binds its views to this
 * activity's fields and fires four requests that fill its spinners.
 */
package com.example.arcomdriver.InventoryWMS.DorriVan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.order.adapter.DorriVanAdapter;
import app.order.adapter.DorriVanCardAdapter;
import app.order.adapter.TransferAdapter;
import util.MessageUtils;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.sync.ApiRequests;
import app.sync.ApiUrls;
import app.sync.AppUtils;
import app.database.DatabaseHelper;
import app.signin.BaseActivity;
import app.cart.OrderItem;
import app.cart.OrderLine;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.dorrivan.handlers.ActivityResponseCallback;
import app.dorrivan.handlers.AlertDismissListener;
import app.dorrivan.handlers.ConfirmDismissListener;
import app.dorrivan.handlers.ErrorDismissListener;
import app.dorrivan.handlers.InfoDismissListener;
import app.dorrivan.handlers.ReasonOptionsLoader;
import app.dorrivan.handlers.ReceiveResponseCallback;
import app.dorrivan.handlers.RequestedByListCallback;
import app.dorrivan.handlers.SaveTransferCallback;
import app.dorrivan.handlers.DeliveryTypeCallback;
import app.dorrivan.handlers.ShowDialogClickListener;
import app.dorrivan.handlers.SubmitClickListener;
import app.dorrivan.handlers.SubmitResponseCallback;
import app.dorrivan.handlers.SubmitTransferClickListener;
import app.dorrivan.handlers.WarehouseClickListener;
import app.dorrivan.handlers.AddProductsCallback;
import app.dorrivan.handlers.WarehouseListCallback;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import http.HttpResponse;
import http.ResponseCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_DorriVanList extends BaseActivity {
    /**
     * Bearer token from the stored user row. It is static so the static helpers and the listener
     * classes can read it as Activity_DorriVanList.token. onCreate sets it only when the user
     * table has a row; otherwise it keeps any value from an earlier instance, or null.
     */
    public static String token;
    public AppCompatImageView advSearchImage;
    /**
     * Rebuilt on every advanced search tap by AdvSearchClickListener; AdvSearchSubmitListener and
     * AdvSearchCancelListener dismiss whichever dialog is stored here.
     */
    public AlertDialog advSearchDialog;
    public AppCompatSpinner statusSpinner;
    public AppCompatTextView searchDateText;
    public AppCompatSpinner destWarehouseSpinner;
    public AppCompatSpinner sourceWarehouseSpinner;
    public ArrayList<OrderLine> productItems;
    /**
     * Start date for both date pickers in onCreateDialog, filled with today by
     * AdvSearchClickListener. pickerMonth is 0-based, as Calendar.MONTH and DatePickerDialog use
     * it, so 0 is January.
     */
    public int pickerYear;
    public int pickerMonth;
    public int pickerDay;
    public LinearLayout awbLayout;
    public AppCompatEditText awbInput;
    public ArrayAdapter<String> dropdownAdapter;
    public Spinner fromWarehouseSpinner;
    public RecyclerView orderRecyclerView;
    public Spinner toWarehouseSpinner;
    public AppCompatTextView usernameText;
    public AppCompatTextView createdByText;
    public TransferAdapter orderAdapter;
    public AppCompatTextView transferDateText;
    public DorriVanAdapter presaleAdapter;
    public AppCompatTextView createdDateText;
    public AppCompatTextView infoText;
    public AppCompatSpinner requestedBySpinner;
    public SearchView searchView;
    public AppCompatSpinner approverSpinner;
    public String userId;
    public AppCompatSpinner reasonSpinner;
    /**
     * The current time in the yyyy-MM-dd'T'HH:mm:ss.SSS pattern with a literal Z, set once in
     * onCreate.
     */
    public String todayDate;
    public AppCompatSpinner deliveryTypeSpinner;
    /**
     * Cancel reason ids, kept at the same indexes as reasonNames; both stay null until onCreate
     * finds rows in cancelreason.
     */
    public ArrayList<String> reasonIds;
    public RecyclerView productRecyclerView;
    public ArrayList<String> reasonNames;
    public AppCompatEditText commentsInput;
    public ArrayList<String> statusOptions;
    public AppCompatEditText memoInput;
    public AppCompatSpinner orderStatusSpinner;
    public SwipeRefreshLayout refreshLayout;
    public DorriVanCardAdapter cardAdapter;
    /**
     * Built in onCreate before any request. The static helpers call show() on it, so none of them
     * may run before onCreate has built it.
     */
    public AlertDialog loadingDialog;
    public LottieAnimationView emptyAnimation;
    public AppCompatTextView emptyText;
    public Activity_DorriVanList currentActivity;
    /**
     * Rows on screen; orderAdapter is built from this list, and the row positions the recycler
     * reports index into it.
     */
    public final ArrayList<OrderItem> orderList = new ArrayList<>();
    public ArrayList<OrderLine> selectedItems = new ArrayList<>();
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
    public String sortFlag = "true";
    /**
     * Full set of transfers that both searches filter; they copy the matches into orderList and
     * leave this list unchanged.
     */
    public final ArrayList<OrderItem> allOrders = new ArrayList<>();
    public final String emptyGuid = "00000000-0000-0000-0000-000000000000";
    public String userName = "";
    public ArrayList<String> selectedOrderIds = new ArrayList<>();
    public ArrayList<String> selectedCustomerIds = new ArrayList<>();
    public String assigneeFilter = "";
    public ArrayList<String> warehouseNames = new ArrayList<>();
    public ArrayList<String> warehouseIds = new ArrayList<>();
    public String warehouseFilter = "";
    public int statusIndex = 0;
    public String statusFilter = "";
    public ArrayList<String> pendingTransfers = new ArrayList<>();
    public ArrayList<String> approvedTransfers = new ArrayList<>();
    public final ArrayList<String> sourceWarehouseNames = new ArrayList<>();
    public final ArrayList<String> destWarehouseNames = new ArrayList<>();
    public String destWarehouseFilter = "";
    public int pageIndex = 0;
    public String selectedStatus = "";
    /**
     * ISO-style dates for the create dialog. Both are set to today when the dialog opens, and
     * transferDateListener later replaces transferDateIso.
     */
    public String transferDateIso = "";
    public String createdDateIso = "";
    public ArrayList<String> requestedByNames = new ArrayList<>();
    public ArrayList<String> requestedByIds = new ArrayList<>();
    public int requestedByIndex = 0;
    public String requestedById = "";
    public ArrayList<String> approverNames = new ArrayList<>();
    public ArrayList<String> approverIds = new ArrayList<>();
    public int approverIndex = 0;
    public String approverName = "";
    public ArrayList<String> transferReasonNames = new ArrayList<>();
    public ArrayList<String> transferReasonIds = new ArrayList<>();
    public int reasonIndex = 0;
    public String reasonId = "";
    public ArrayList<String> deliveryTypes = new ArrayList<>();
    public ArrayList<String> deliveryTypeLabels = new ArrayList<>();
    public String deliveryTypeId = "";
    public int deliveryTypeIndex = 0;
    public String fromWarehouseId = "";
    public ArrayList<OrderLine> selectedProducts = new ArrayList<>();
    public String toWarehouseId = "";
    public String commentText = "";
    public String awbNumber = "";
    public String memoText = "";
    public String searchDateFilter = "";
    public String statusId = "";
    public String shipMethodId = "";
    /**
     * Set from the AddinList row of the invoiceformat table: true when its value contains "Route",
     * false when that value is empty or null, and left true when no such row is read.
     */
    public boolean routeAddinEnabled = true;
    /** From-warehouse names, after the "Choose Warehouse" prompt (ids in warehouseNames). */
    public ArrayList<String> warehouseLabels = new ArrayList<>();
    /** Option lists of the create dialog's spinners, names with ids at the same index. */
    public ArrayList<String> commentList = new ArrayList<>();
    public ArrayList<String> memoList = new ArrayList<>();
    public ArrayList<String> statusNames = new ArrayList<>();
    public ArrayList<String> statusValues = new ArrayList<>();
    public ArrayList<String> filterNames = new ArrayList<>();
    public ArrayList<String> reasonIdList = new ArrayList<>();
    /** Ids picked in the create dialog: reason, requested by and approver; "" while none. */
    public String createdByFilter = "";
    public String reasonFilter = "";
    public String awbFilter = "";
    /** Position of the chosen delivery type; 0 is the prompt. */
    public int statusPosition = 0;

    /** Reply handler of the transfer list request of getTransferList. */
    public abstract static class ListHolder implements ResponseCallback {
        public final Activity_DorriVanList activity;

        public ListHolder(Activity_DorriVanList activity) {
            this.activity = activity;
        }
    }

    /** The products whose name or product id contains the text, ignoring case. */
    public final ArrayList<OrderLine> filter(ArrayList<OrderLine> products, String text) {
        // Lowercases the query once and each non-null id or code per product; a null field never
        // matches, and a null text throws on toLowerCase. Empty text matches every product with a
        // non-null id or code. Example: text "Ab1" becomes "ab1" and matches code "XAB12".
        ArrayList<OrderLine> matches = new ArrayList<>();
        String query = text.toLowerCase();
        // Matches keep the order of the input list; the input itself is not changed.
        for (OrderLine product : products) {
            if ((product.id != null && product.id.toLowerCase().contains(query))
                    || (product.code != null && product.code.toLowerCase().contains(query))) {
                matches.add(product);
            }
        }
        return matches;
    }
    /**
     * Writes the picked date into transferDateText as MM/dd/yyyy, adding 1 because monthOfYear is
     * 0-based, so month index 0 shows as "01". It then parses that text back and stores midnight
     * of the day in transferDateIso.
     */
    @SuppressLint("SimpleDateFormat")
    public final DatePickerDialog.OnDateSetListener transferDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            transferDateText.setText(new StringBuilder()
                    .append(String.format("%02d", monthOfYear + 1)).append("/")
                    .append(String.format("%02d", dayOfMonth)).append("/")
                    .append(String.format("%02d", year)).toString());
            @SuppressLint("SimpleDateFormat") final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
            Date pickupdate;
            try {
                // The text was just written in the same MM/dd/yyyy pattern. If parsing fails
                // anyway, transferDateIso keeps its previous value.
                pickupdate = dateFormat.parse(transferDateText.getText().toString());
                final SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                transferDateIso = datef.format(pickupdate);
            } catch (final ParseException e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Writes the picked date into searchDateText as MM/dd/yyyy, the same form
     * AdvSearchSubmitListener compares each transfer's reformatted date against.
     */
    @SuppressLint("SimpleDateFormat")
    public final DatePickerDialog.OnDateSetListener searchDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            searchDateText.setText(new StringBuilder()
                    .append(String.format("%02d", monthOfYear + 1)).append("/")
                    .append(String.format("%02d", dayOfMonth)).append("/")
                    .append(String.format("%02d", year)).toString());
            new SimpleDateFormat("MM/dd/yyyy");
        }
    };

    /**
     * Shows the loading dialog before the request. AddProductsCallback is expected to dismiss
     * it. If an IOException is thrown here, the dialog stays up.
     */
    public static void fetchWarehouseDetails(Activity_DorriVanList list, String id) {
        list.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            AddProductsCallback res = new AddProductsCallback(list);
            apiRequests.getWithTenant("https://api.company.example/companyapi/api/v1/order/warehouse?id=" + id, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows loadingDialog, then posts the payload as JSON with the static token; mode is handed
     * unchanged to SaveTransferCallback, which gets the reply. On IOException the error is only
     * printed and the loading dialog stays up.
     */
    public static void submitTransfer(Activity_DorriVanList list, JSONObject payload, int mode) {
        System.gc();
        list.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            String body = payload.toString();
            SaveTransferCallback res = new SaveTransferCallback(list, mode);
            apiRequests.postJsonWithToken("https://api.company.example/companyapi/api/v1/order/inventorytransfer", body, token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a non-cancelable confirmation dialog for rejecting the transfer with this id. Only
     * the OK button carries the id on, through SubmitClickListener; close and cancel get their own
     * listeners bound to the dialog alone. Unlike the fetch helpers, this one does not show
     * loadingDialog.
     */
    public static void showRejectConfirmation(Activity_DorriVanList list, String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(list);
        @SuppressLint("InflateParams") View view = list.getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = ScreenUtils.showDialog(builder, false);
        View closeImg = view.findViewById(R.id.close_img);
        AppCompatButton okButton = view.findViewById(R.id.btn_ok);
        View cancelButton = view.findViewById(R.id.btn_cancel);
        TextView subtitle = view.findViewById(R.id.can_subtitle);
        TextView title = view.findViewById(R.id.popup_title);
        LinearLayout packageLayout = view.findViewById(R.id.package_layout);
        title.setText("Alert Message!");
        subtitle.setText("Transfer request will be rejected, are you sure?");
        okButton.setText("Ok");
        closeImg.setOnClickListener(new AlertDismissListener(dialog));
        okButton.setOnClickListener(new SubmitClickListener(dialog, list, id));
        cancelButton.setOnClickListener(new ConfirmDismissListener(dialog));
    }

    /**
     * Loads the full transfer at this row position for the edit path: flag is 0 from the edit icon
     * and 1 from the Approve menu item, and ActivityResponseCallback receives it.
     */
    public static void fetchItemForEdit(Activity_DorriVanList list, int position, int flag) {
        list.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            // position indexes orderList as it is now, after any search; this lookup runs after
            // show(), so an out-of-range position throws IndexOutOfBoundsException with the
            // loading dialog already up.
            String id = list.orderList.get(position).id;
            ActivityResponseCallback res = new ActivityResponseCallback(list, flag);
            apiRequests.getInventoryTransfer(id, token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same request as fetchItemForEdit, but the reply goes to SubmitResponseCallback with the
     * position. skipCallback is true from the Info item and false from the history item.
     */
    public static void fetchItemForView(int position, Activity_DorriVanList list, boolean skipCallback) {
        list.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            String id = list.orderList.get(position).id;
            SubmitResponseCallback res = new SubmitResponseCallback(position, list, skipCallback);
            apiRequests.getInventoryTransfer(id, token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the history (event logs) for the row's transfer id, appended to the event log URL.
     */
    public static void fetchHistory(int position, Activity_DorriVanList list, boolean stus) {
        list.loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            String id = list.orderList.get(position).id;
            // stus is true when called from the timeline menu item.
            ReceiveResponseCallback res = new ReceiveResponseCallback(list, stus);
            apiRequests.getWithToken(ApiUrls.eventLogsByAggregateUrl + id, token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows loadingDialog and GETs the transfer list through getWithTenant. Every change to
     * orderList and the adapter inside the reply goes through runOnUiThread.
     */
    public final void getTransferList() {
        System.out.println("GetPicklist::");
        loadingDialog.show();

        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            ResponseCallback res = new ListHolder(this) {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    // On success the dismiss is posted before parsing, so the dialog closes even
                    // when the JSON turns out to be bad.
                    if (response.isSuccessful()) {
                        runOnUiThread(new DismissDialogRunnable(this));
                        String jsonData = response.body.string();
                        ScreenUtils.printLabeled("getallpicklist:", jsonData, System.out);

                        try {
                            // Parsing the JSON response
                            JSONArray outerJsonArray =
                                    new JSONObject(jsonData).getJSONObject("data")
                                            .getJSONArray("getInventoryTransferResponses");

                            // Posted before the rows; runOnUiThread keeps call order, so the clear
                            // runs before any of the adds below.
                            runOnUiThread(() -> {
                                orderList.clear();
                                orderAdapter.notifyDataSetChanged();
                            });
                            for (int i = 0; i < outerJsonArray.length(); i++) {
                                JSONObject outerJsonObject = outerJsonArray.getJSONObject(i);
                                // Extracting transfer information from the JSON
                                String id = outerJsonObject.getString("id");
                                String transferid = outerJsonObject.getString("transferid");
                                String receiveid = outerJsonObject.getString("receiveid");
                                String transferstatus = outerJsonObject.getString("transferstatus");
                                String receivestatus = outerJsonObject.getString("receivestatus");
                                String fromwarehouse = outerJsonObject.getString("fromwarehouse");
                                String towarehouse = outerJsonObject.getString("towarehouse");
                                String transferdate = outerJsonObject.getString("transferdate");
                                String reason = outerJsonObject.getString("reason");
                                String reasonid = outerJsonObject.getString("reasonid");

                                // Final so the lambda below can capture it; one add and one
                                // adapter refresh is posted per row.
                                final OrderItem item = new OrderItem(id, transferid, receiveid, transferstatus, fromwarehouse, towarehouse, transferdate, reason);
                                runOnUiThread(() -> {
                                    orderList.add(item);
                                    orderAdapter.notifyDataSetChanged();
                                });
                                runOnUiThread(new RefreshAfterDismissRunnable(this));
                            }
                            // After all rows are queued, this task updates the empty-state views.
                            runOnUiThread(new UpdateListVisibilityRunnable(this));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Non-success status: ShowServerErrorRunnable gets the response on the UI
                        // thread.
                        runOnUiThread(new ShowServerErrorRunnable(this, response));
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // A network failure only closes the loading dialog; orderList stays as it was.
                    runOnUiThread(new DismissDialogOnUiRunnable(this));
                }
            };
            apiRequests.getWithTenant("https://api.company.example/companyapi/api/v1/order/inventorytransfer", res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Setup order: the loading dialog exists before the first request, and the user row is read
     * before any request that sends the token. The add, search, refresh and row listeners are
     * wired afterwards.
     */
    @Override
    @SuppressLint("Range")
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") final View contentView = inflater.inflate(R.layout.activity_inv_tranfer, null, false);
        contentLayout.addView(contentView, 0);
        titleText.setText("Inventory Transfer");
        addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        currentActivity = this;
        // Request the permissions only when at least one is not granted yet
        boolean permissionsGranted = true;
        if (requiredPermissions != null) {
            for (String permission : requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != 0) {
                    permissionsGranted = false;
                    break;
                }
            }
        }
        if (!permissionsGranted)
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);

        // Loading dialog
        AlertDialog.Builder builder;
        // Non-cancelable and shown at once; it stays up until something calls dismiss, such as
        // getTransferList's reply handler.
        builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        @SuppressLint("InflateParams") final View loadingView = getLayoutInflater().inflate(R.layout.layout_avi, null);
        builder.setView(loadingView);
        loadingDialog = builder.create();
        loadingDialog.show();
        //show data into profile
        usernameText = findViewById(R.id.Username_tv);
        DatabaseHelper database = new DatabaseHelper(this);
        database.getWritableDatabase();
        SQLiteDatabase db = database.getReadableDatabase();
        try {
            // The COUNT guard limits the cursor work to a non-empty user table; only the first
            // user row is read.
            SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM user");
            if (s.simpleQueryForLong() > 0) {
                final String selectQuery = "select * from user ;";
                final Cursor userCursor = db.rawQuery(selectQuery, null);
                if (userCursor != null && userCursor.moveToFirst()) {
                    // getColumnIndex returns -1 for a missing column, which makes getString throw;
                    // the Range lint warning is suppressed on onCreate for these calls.
                    userName = userCursor.getString(userCursor.getColumnIndex("user_name"));
                    userId = userCursor.getString(userCursor.getColumnIndex("user_id"));
                    userCursor.getString(userCursor.getColumnIndex("Email"));
                    token = userCursor.getString(userCursor.getColumnIndex("token"));
                    usernameText.setText("Hello, " + userName + "!");
                    // invoiceformat is read only inside the user branch, so with no user row
                    // routeAddinEnabled keeps its initial true.
                    String selectQuery1 = "select * from invoiceformat ;";
                    Cursor c1 = db.rawQuery(selectQuery1, null);
                    Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(c1));
                    if (c1.moveToFirst()) {
                        do {
                            String invoiceName = c1.getString(c1.getColumnIndex("invoice_name"));
                            if (invoiceName.equals("AddinList")) {
                                final String settingsValue = c1.getString(c1.getColumnIndex("invoice_value"));
                                System.out.println("settingsvalue--" + settingsValue);
                                if (settingsValue != null && !settingsValue.equals("")) {
                                    // Several AddinList rows overwrite each other, and the last
                                    // one read wins. Example: value "Route,Map" gives true, "Map"
                                    // gives false.
                                    routeAddinEnabled = settingsValue.contains("Route");
                                } else
                                    routeAddinEnabled = false;
                            }
                        } while (c1.moveToNext());
                    }
                }
            }
        } finally {
            // Closing the helper in finally also covers an exception thrown by the queries.
            database.close();
        }

        // Starts the list load; its results reach the screen through the posted UI-thread tasks.
        getTransferList();
        final Date cal = new Date();
        final SimpleDateFormat dateF = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        final String presentDate = dateF.format(cal);

        final Date cal1 = new Date();
        final SimpleDateFormat dateF1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        todayDate = dateF1.format(cal1);

        // mtf is the current time of day moved to the last day of this month; getActualMaximum
        // gives 28 to 31 depending on the month.
        final Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        final String mtf = dateF1.format(c.getTime());

        final String mtl = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_MONTH, 1, dateF1);

        final Calendar cs = Calendar.getInstance();
        // wks is the current time moved to the locale's first day of the current week.
        cs.set(Calendar.DAY_OF_WEEK, cs.getFirstDayOfWeek());
        final String wks = dateF1.format(cs.getTime());

        final String wkse = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_WEEK, -7, dateF1);
        // lwke is this time yesterday, and ctHr below is one hour ago.
        final Calendar cl = Calendar.getInstance();
        cl.add(Calendar.DAY_OF_MONTH, -1);
        final String lwke = dateF1.format(cl.getTime());

        final Calendar chr = Calendar.getInstance();
        chr.add(Calendar.HOUR, -1);
        final String ctHr = dateF1.format(chr.getTime());

        try {
            final JSONObject finalJsonObject = new JSONObject();
            finalJsonObject.put("screenid", "073664b1-cd21-46a5-8514-6f4bbfbcfef1");
            finalJsonObject.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            finalJsonObject.put("todayDate", todayDate);
            finalJsonObject.put("thisWeekStartDate", wks);
            finalJsonObject.put("thisWeekEndDate", wkse);
            finalJsonObject.put("thisMonthStartDate", mtl);
            finalJsonObject.put("thisMonthEndDate", mtf);
            System.out.println("res---" + finalJsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        try {
            final JSONObject finalJsonObject = new JSONObject();
            finalJsonObject.put("screenid", "e5328976-ebcc-4a7f-ab95-c0e4bc6f787f");
            finalJsonObject.put("ownerid", "d4ab35c2-4dce-454f-8bf3-77e42dc6c95d");
            finalJsonObject.put("todayDate", todayDate);
            finalJsonObject.put("thisWeekStartDate", wks);
            finalJsonObject.put("thisWeekEndDate", wkse);
            finalJsonObject.put("thisMonthStartDate", mtl);
            finalJsonObject.put("thisMonthEndDate", mtf);
            System.out.println("res---" + finalJsonObject);
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        CoordinatorLayout cl1 = findViewById(R.id.cl);
        refreshLayout = findViewById(R.id.swipe);
        emptyAnimation = findViewById(R.id.img_noInvoice);
        searchView = findViewById(R.id.search_view);
        orderRecyclerView = findViewById(R.id.rc_presaleList);
        AppCompatTextView ordertopack = findViewById(R.id.ordertopack);
        AppCompatTextView todaytopack = findViewById(R.id.todaypack);
        orderStatusSpinner = findViewById(R.id.orders_sp);
        advSearchImage = findViewById(R.id.advanceSearch);
        emptyText = findViewById(R.id.txt_no_record);
        // Each tap builds a new advanced search dialog.
        advSearchImage.setOnClickListener(new AdvSearchClickListener(this));

        // Reloads only when online with GPS on. Otherwise nothing is loaded. The spinner
        // is cleared after a fixed 5 s, whether or not the request has finished.
        refreshLayout.setOnRefreshListener(() -> {
            if (AppUtils.isNetworkConnected(Activity_DorriVanList.this)
                    && AppUtils.isInternetAvailable(Activity_DorriVanList.this)) {
                loadingDialog.show();
                final Date cal12 = new Date();
                final SimpleDateFormat dateF12 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                dateF12.format(cal12);
                getTransferList();
            }
            //hide loading indicator
            new Handler().postDelayed(() -> {

                //hide your swipe refresh layout here
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }, 5000);
        });

        // Each tap inflates a new create dialog and rebinds the activity's form fields
        // (createdByText through memoInput) to its views. Those fields therefore always point at
        // the most recently opened dialog.
        addButton.setOnClickListener(v -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(Activity_DorriVanList.this, R.style.DialogTheme);
            @SuppressLint("InflateParams") View dialogView2 = getLayoutInflater().inflate(R.layout.activity_createinv_transfer_detailviewbb, null);
            alertDialog.setView(dialogView2);

            AlertDialog show = alertDialog.create();
            show.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
            show.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            show.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            show.show();
            show.setCanceledOnTouchOutside(true);
            show.setCancelable(true);
            AppCompatImageView closeImg = dialogView2.findViewById(R.id.close_img);
            FloatingActionButton addOrder = dialogView2.findViewById(R.id.fab_add);

            createdByText = dialogView2.findViewById(R.id.CEcreatedBy);
            fromWarehouseSpinner = dialogView2.findViewById(R.id.CEfromWarehouse);
            toWarehouseSpinner = dialogView2.findViewById(R.id.CEtoWarehouse);
            transferDateText = dialogView2.findViewById(R.id.CETransfer_date);
            createdDateText = dialogView2.findViewById(R.id.CEcreated_date);
            requestedBySpinner = dialogView2.findViewById(R.id.CErequestedBy);
            approverSpinner = dialogView2.findViewById(R.id.CEApprover);
            reasonSpinner = dialogView2.findViewById(R.id.CEReason);
            deliveryTypeSpinner = dialogView2.findViewById(R.id.CEdeliveryType);
            productRecyclerView = dialogView2.findViewById(R.id.CE_POproductlist);
            awbLayout = dialogView2.findViewById(R.id.CE_awbLayout);
            awbInput = dialogView2.findViewById(R.id.CE_awb);
            commentsInput = dialogView2.findViewById(R.id.CE_comments);
            memoInput = dialogView2.findViewById(R.id.create_memo);

            createdByText.setText(userName);
            // A new empty list for each dialog, so products picked in an earlier dialog do not
            // carry over.
            selectedProducts = new ArrayList<>();

            AppCompatButton saveButton = dialogView2.findViewById(R.id.btn_saveGRN);
            AppCompatButton backButton = dialogView2.findViewById(R.id.btn_revieve);

            backButton.setOnClickListener(new InfoDismissListener(show));
            saveButton.setOnClickListener(new SubmitTransferClickListener(this));

            // The four lookups run in parallel, and each handler receives this activity. Only
            // getWarehouseList shows loadingDialog.
            getWarehouseList();
            getRequestedByFilterList();
            getInventoryTransferReason();
            getShipingMethodList();

            closeImg.setOnClickListener(new ErrorDismissListener(show));
            transferDateText.setOnClickListener(new ShowDialogClickListener(this));
            // Both date fields start at today in MM/dd/yyyy, and the DateFormat returned by
            // MessageUtils.setDateText parses them back below.
            final String today = ScreenUtils.formatDate("MM/dd/yyyy", new Date());
            transferDateText.setText(today);
            final DateFormat dateFormat = MessageUtils.setDateText(createdDateText, today, "MM/dd/yyyy");

            //set convert date and time into universal format
            Date pickupdate;
            try {
                // Both become midnight of today in the ISO-style pattern; a ParseException leaves
                // the previous values in place.
                pickupdate = dateFormat.parse(transferDateText.getText().toString());
                final SimpleDateFormat datef = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                transferDateIso = datef.format(pickupdate);
                pickupdate = dateFormat.parse(createdDateText.getText().toString());
                final SimpleDateFormat creDate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                createdDateIso = creDate.format(pickupdate);

            } catch (final ParseException e) {
                e.printStackTrace();
            }
            // The add-products button gets a WarehouseClickListener bound to this activity.
            addOrder.setOnClickListener(new WarehouseClickListener(this));
        });
        final View sortImage = findViewById(R.id.sort_img);

        sortImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                if (sortFlag.equals("true"))
                    sortFlag = "false";
            }
        });
        final View createOrderButton = findViewById(R.id.ll_order);
        createOrderButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                startActivity(new Intent(Activity_DorriVanList.this, Activity_DorriVanList.class));
            }
        });
        orderAdapter = new TransferAdapter(orderList);
        // 1 is LinearLayoutManager.VERTICAL; false keeps the normal, non-reversed order.
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, 1, false);
        orderRecyclerView.setLayoutManager(mLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(orderRecyclerView);

        orderRecyclerView.addItemDecoration(new ItemSpacingDecoration(Activity_DorriVanList.this));
        orderRecyclerView.setAdapter(orderAdapter);
        // Row taps go to ListRowListener, which binds the tapped row's menu and edit icons to its
        // position.
        orderRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, orderRecyclerView, new ListRowListener(this)));
        DatabaseHelper db2 = new DatabaseHelper(this);
        db2.getWritableDatabase();
        SQLiteDatabase db12 = db2.getReadableDatabase();
        try {
            SQLiteStatement s2;
            // Reasons load only when cancelreason has rows. Index 0 of both lists holds the prompt
            // and its id "0", and each later pair comes from one table row.
            s2 = db12.compileStatement("SELECT COUNT(*) FROM cancelreason");
            if (s2.simpleQueryForLong() > 0) {
                reasonNames = new ArrayList<>();
                reasonNames.add("Select Reason" + '*');
                reasonIds = new ArrayList<>();
                reasonIds.add("0");
                final String selectQuery = "select * from cancelreason ;";
                final Cursor reasonCursor = db12.rawQuery(selectQuery, null);
                if (reasonCursor.moveToFirst()) {
                    do {
                        reasonNames.add(reasonCursor.getString(reasonCursor.getColumnIndex("cancelreason_name")));
                        reasonIds.add(reasonCursor.getString(reasonCursor.getColumnIndex("cancelreason_id")));
                    } while (reasonCursor.moveToNext());
                }
            }
        } finally {
            db2.close();
        }

        statusOptions = new ArrayList<>();
        statusOptions.add("All");
        statusOptions.add("Active");
        statusOptions.add("Inactive");
        final ArrayList<String> orderTypes = new ArrayList<>();

        final ArrayAdapter<String> orderTypeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, statusOptions);
        // Drop down layout style - list view with radio button
        orderTypeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        orderStatusSpinner.setAdapter(orderTypeAdapter);
        orderStatusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // On selecting a spinner item
                final String item = statusOptions.get(position);
            }

            @Override
            public void onNothingSelected(final AdapterView<?> arg0) {
            }
        });
        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(final String newText) {
                // Non-empty text filters allOrders into orderList: transfer and receive ids match
                // case-sensitively, while status and both warehouse names ignore case. Example:
                // "pen" matches status "Pending", but "tr" does not match transfer id "TR-7".
                if (newText.length() > 0) {
                    orderList.clear();

                    final String query = newText;
                    System.out.println("new text:" + query);

                    ArrayList<OrderItem> filteredModelList2 = new ArrayList<>();
                    orderList.clear();
                    for (int i = 0; i < allOrders.size(); i++) {
                        if (allOrders.get(i).transferId.contains(query) ||
                                allOrders.get(i).receiveId.contains(query) ||
                                allOrders.get(i).transferStatus.toLowerCase().contains(query.toLowerCase()) ||
                                allOrders.get(i).fromWarehouse.toLowerCase().contains(query.toLowerCase()) ||
                                allOrders.get(i).toWarehouse.toLowerCase().contains(query.toLowerCase())) {

                            // Skips a row whose transfer id or non-empty receive id is already in
                            // the results, so each id appears once.
                            boolean isWordavailable = false;
                            for (int y = 0; y < filteredModelList2.size(); y++) {
                                if (filteredModelList2.get(y).transferId.equals(allOrders.get(i).transferId)
                                        || (!allOrders.get(i).receiveId.isEmpty()
                                        && filteredModelList2.get(y).receiveId.equals(allOrders.get(i).receiveId))
                                ) {
                                    isWordavailable = true;
                                }
                            }
                            // Example: for rows (T1, R9) and (T2, R9) the second is dropped
                            // because R9 is already present; for (T1, "") and (T2, "") both stay,
                            // since empty receive ids are not compared.
                            if (!isWordavailable)
                                filteredModelList2.add(allOrders.get(i));
                        }
                    }
                    orderList.addAll(filteredModelList2);
                    orderAdapter.notifyDataSetChanged();
                    // When nothing matched, the empty animation and text replace the list.
                    if (orderList.size() == 0) {
                        emptyAnimation.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                        orderRecyclerView.setVisibility(View.GONE);
                    } else {
                        emptyAnimation.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        orderRecyclerView.setVisibility(View.VISIBLE);
                    }

                } else if (newText.length() == 0) {
                    orderList.clear();
                    orderList.addAll(allOrders);
                    orderAdapter.notifyDataSetChanged();
                    try {
                        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (getCurrentFocus() != null)
                            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                    if (orderList.size() == 0) {
                        emptyAnimation.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.VISIBLE);
                        orderRecyclerView.setVisibility(View.GONE);
                    } else {
                        emptyAnimation.setVisibility(View.GONE);
                        emptyText.setVisibility(View.GONE);
                        orderRecyclerView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(final String query) {
                AppUtils appUtils = AppUtils.getInstance();
                appUtils.hideKeyboard(Activity_DorriVanList.this);
                return true;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
    }

    @Override
    public final void onBackPressed() {
        // Back closes this screen.
        super.onBackPressed();
    }

    /**
     * Requests the warehouse list for the create dialog and hands it to WarehouseListCallback.
     * Unlike the other three lookups it shows loadingDialog, and nothing in this method dismisses
     * it.
     */
    private void getWarehouseList() {
        System.out.println("Getwarehouselist::");
        loadingDialog.show();
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            WarehouseListCallback res = new WarehouseListCallback(this);
            apiRequests.getWarehouses(res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the requested-by list with the static token; RequestedByListCallback gets the reply.
     */
    private void getRequestedByFilterList() {
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            RequestedByListCallback res = new RequestedByListCallback(this);
            apiRequests.getSalesRepWithToken(token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the "inventorytransferreason" option set with the static token and hands it to
     * ReasonOptionsLoader.
     */
    private void getInventoryTransferReason() {
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            ReasonOptionsLoader res = new ReasonOptionsLoader(this);
            apiRequests.getOptionSetWithToken("inventorytransferreason", token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the "Shipmethod" option set with the static token and hands it to
     * DeliveryTypeCallback.
     */
    private void getShipingMethodList() {
        try {
            ApiRequests apiRequests = ApiRequests.getInstance();
            DeliveryTypeCallback res = new DeliveryTypeCallback(this);
            apiRequests.getOptionSetWithToken("Shipmethod", token, res);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Id 1 is the transfer date picker, with its minimum set to now minus one second so today is
     * the earliest day. Id 2 is the search date picker, and any other id gives null.
     * Activity.showDialog calls this only the first time for each id and then reuses the dialog,
     * so the picker fields are read once per id.
     */
    @Override
    public final Dialog onCreateDialog(final int id) {
        if (id == 1) {
            final Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, 2);
            Dialog dialog = new DatePickerDialog(this, transferDateListener, pickerYear, pickerMonth, pickerDay);
            ((DatePickerDialog) dialog).getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
            return dialog;
        } else if (id == 2) {
            final Calendar cal = Calendar.getInstance();
            cal.add(Calendar.MONTH, 2);
            final Dialog fromDatePickerDialog = new DatePickerDialog(this, searchDateListener, pickerYear, pickerMonth, pickerDay);
            return fromDatePickerDialog;
        }
        return null;
    }
}
