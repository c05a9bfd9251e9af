/*
 * Runs the warehouse list screen. It reads the user id and token from the first row of the local
 * user table, loads warehouses from the API into displayedWarehouses, and lets the user search,
 * filter, view, edit, add and mark a primary warehouse. displayedWarehouses is the list the
 * adapter shows, and it is rebuilt by each load, by the name search and by AdvSearchApplyListener;
 * the search and the filter copy their rows from allWarehouses. The static accessToken and the
 * public fields are shared with the listener classes of this package, which reach them through the
 * activity reference they hold. Creating a warehouse goes through saveWarehouseAddresses, then
 * saveAddress for each address with content, then postWarehouseOnceAddressesSaved, which runs the
 * waiting CreateWarehouseRunnable once pendingDeliveryAddress and pendingBillAddress are both
 * non-empty.
 */
package com.example.arcomdriver.InventoryWMS.Warehouses;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.activity.DeviceChecks;
import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.core.app.ActivityCompat;
import app.order.adapter.OrderListAdapter;
import app.order.adapter.Warehouse;
import app.signin.BaseActivity;
import app.warehouse.callbacks.AltManagerListCallback;
import app.warehouse.callbacks.CancelButtonListener;
import app.warehouse.callbacks.CreateWarehouseRunnable;
import app.warehouse.callbacks.PlannedOrdersResponseCallback;
import app.warehouse.callbacks.PrimaryCallback;
import app.warehouse.callbacks.PrimaryWarehouseToggleListener;
import app.warehouse.callbacks.ResetAddFormListener;
import app.warehouse.callbacks.StatusSwitchLoggingListener;
import app.warehouse.callbacks.WarehouseAddressCopyListener;
import androidx.core.content.ContextCompat;
import app.database.DatabaseHelper;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.bmobile.order.R;
import com.example.arcomdriver.common.SwitchMultiButton;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_WarehouseList extends BaseActivity {
    /**
     * Static, so listeners in this package read it as Activity_WarehouseList.accessToken. onCreate
     * sets it from the token column of the first user row; if the user table is empty it keeps its
     * previous value, which is null at first.
     */
    public static String accessToken;
    public LottieAnimationView loadingView;
    public AppCompatTextView txtNoRecord;
    public AppUtils appUtils;
    /**
     * Set to this in onCreate; AdvSearchApplyListener uses it as the Toast context.
     */
    public Activity_WarehouseList activityRef;
    public AppCompatImageView advSearchButton;
    /**
     * typeSpinner and managerSpinner are reassigned to the spinners of each add or edit form, and
     * typeSpinner and statusSpinner to those of each advanced search dialog, so they always point
     * at the latest dialog's views.
     */
    public AppCompatSpinner typeSpinner;
    public AppCompatSpinner statusSpinner;
    public AppCompatSpinner managerSpinner;
    /**
     * Created anew by AdvSearchClickListener each time the advanced search opens;
     * AdvSearchApplyListener and AdvSearchCancelListener dismiss it through this field.
     */
    public AlertDialog advSearchDialog;
    public RecyclerView recyclerView;
    public AppCompatTextView Username_tv;
    public AppCompatTextView OrderTotal_tv;
    public AppCompatTextView OrderFulfilled_tv;
    public AppCompatTextView OrderYettoful_tv;
    /**
     * Built on displayedWarehouses in onCreate; every change to that list in this package is
     * followed by notifyDataSetChanged.
     */
    public OrderListAdapter warehouseAdapter;
    public SearchView searchView;
    /**
     * Read from the user_id column; MarkPrimaryConfirmListener sends it as modifiedby.
     */
    public String userId;
    public String todayDate;
    /**
     * Parallel to cancelReasonNames: index 0 holds the prompt with id "0", so a reason at index k
     * has its id at index k. Both lists stay null when the cancelreason table is empty.
     */
    public ArrayList<String> cancelReasonIds;
    public ArrayList<String> cancelReasonNames;
    /**
     * Backs orderSpinner with "All", "Active" and "Inactive" in that order.
     */
    public ArrayList<String> statusFilterItems;
    public ArrayList<String> orderFulfilledFromPlanned;
    public ArrayList<String> orderFulfilledFromDirect;
    public AppCompatSpinner orderSpinner;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Loading dialog that cannot be cancelled by the user. It must exist before loadWarehouses
     * runs, because that method shows it first.
     */
    public AlertDialog progressDialog;
    /**
     * Rows on screen. The row index given to WarehouseRowBinder and passed on to the menu, edit
     * and primary listeners indexes this list, and they read it at tap time.
     */
    public final ArrayList<Warehouse> displayedWarehouses = new ArrayList<>();
    public String statusFilter = "Inactive";
    /**
     * Set by EditWarehouseClickListener from the edited row: false for "Inactive", true for any
     * other status.
     */
    public boolean isActive = false;
    /**
     * Reset to false, together with statusChanged, each time an edit dialog opens.
     */
    public boolean setPrimaryPending = false;
    /**
     * Passed to requestPermissions so the result can be matched to this request.
     */
    public final int permissionRequestCode = 111;
    /**
     * Checked one by one in onCreate; if any one is missing, the whole array is requested again in
     * a single call.
     */
    public final String[] requiredPermissions = new String[]{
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
     * Kept as text; the sort icon's handler compares it with "true".
     */
    public String sortAscending = "true";
    /**
     * Source for the name search and for AdvSearchApplyListener, which copy matching rows from it
     * into displayedWarehouses without changing it.
     */
    public final ArrayList<Warehouse> allWarehouses = new ArrayList<>();
    /**
     * "" means no type is chosen. Together with selectedStatus it decides which filter
     * AdvSearchApplyListener applies; when both are "" it only shows a toast.
     */
    public String selectedType = "";
    public String selectedStatus = "";
    public ArrayList<String> typeNames = new ArrayList<>();
    public final ArrayList<String> typeNameids = new ArrayList<>();
    public int pageSize = 1000;
    public ArrayList<String> managerNames = new ArrayList<>();
    public ArrayList<String> managerNameids = new ArrayList<>();
    public int pageNumber = 1000;
    /**
     * Reset to false each time an edit dialog opens.
     */
    public boolean statusChanged = false;
    /**
     * Sent as the id of every new address, and used as the address id when an address form is left
     * blank. A loaded row whose address id equals it gets no address text.
     */
    public final String emptyGuid = "00000000-0000-0000-0000-000000000000";
    /**
     * Address ids for the warehouse post. Each is "" while its save is outstanding, and emptyGuid
     * when that side of the form was blank.
     */
    public String pendingBillAddress = "";
    public String pendingDeliveryAddress = "";
    /**
     * The warehouse post waiting for the address saves; an address id is "" while its save has not
     * answered.
     */
    public Runnable pendingWarehousePost;

    /** Runs the waiting warehouse post once both address ids are known. */
    public final void postWarehouseOnceAddressesSaved() {
        // The post runs only when one is waiting and both ids are non-empty; otherwise this call
        // returns and a later call has to run it.
        if (pendingWarehousePost != null && !pendingDeliveryAddress.isEmpty() && !pendingBillAddress.isEmpty()) {
            Runnable post = pendingWarehousePost;
            // Cleared before run, so a second call cannot run the same post again.
            pendingWarehousePost = null;
            post.run();
        }
    }
    /**
     * "0" when no manager is set; EditWarehouseClickListener sets it from the row's managerid.
     */
    public String selectedManagerId = "0";
    /**
     * Warehouse type names from the "warehousetype" option set: typeFilterItems starts with the
     * "Choose Warehouse Type" prompt, pendingIds holds the same names without it, and
     * emptyGuidList their ids.
     */
    public ArrayList<String> typeFilterItems = new ArrayList<>();
    public ArrayList<String> pendingIds = new ArrayList<>();
    public final ArrayList<String> emptyGuidList = new ArrayList<>();
    /** Status names of the status option set, after the "Choose Warehouse Status" prompt and "All". */
    public ArrayList<String> managerFilterItems = new ArrayList<>();
    /** True while "same as delivery address" is checked: the bill-to id is the delivery address id. */
    public boolean isEditing = false;

    /**
     * Reply handler of one address save; action is the tag ("del" or "bill") of the address it
     * saves.
     */
    public abstract static class WarehouseUpdateCallback implements ResponseCallback {
        public final Activity_WarehouseList activity;
        public final String action;

        public WarehouseUpdateCallback(Activity_WarehouseList activity, String action) {
            this.activity = activity;
            this.action = action;
        }
    }

    /** Reply handler of the warehouse list load, which goes on to the KPI request. */
    public abstract static class WarehouseKpiCallback implements ResponseCallback {
        public final Activity_WarehouseList activity;

        public WarehouseKpiCallback(Activity_WarehouseList activity) {
            this.activity = activity;
        }
    }

    /**
     * Shows the loading dialog and posts warehouseData as JSON with the static token;
     * PrimaryCallback receives the reply.
     */
    public static void postWarehouse(Activity_WarehouseList activity, JSONObject warehouseData) {
        activity.progressDialog.show();
        try {
            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/warehouse?PageSize=1000000000&PAGE_NUMBER=1", warehouseData.toString(), accessToken, new PrimaryCallback(activity));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the delivery address and the billing address, if either has content, then creates the
     * warehouse once the address saves have returned their ids.
     */
    public static void saveWarehouseAddresses(int wareHouseID, AppCompatEditText et_dAddress, AppCompatEditText et_dCountry, AppCompatEditText et_dState, AppCompatEditText et_dCity, AppCompatEditText et_dPincode,
                                              AppCompatEditText et_bAddress, AppCompatEditText et_bCountry, AppCompatEditText et_bState, AppCompatEditText et_bCity, AppCompatEditText et_bPincode,
                                              AppCompatEditText wName, AppCompatEditText wNumber, AppCompatEditText wEmail, AppCompatEditText wContact, AppCompatEditText wDescription,
                                              Activity_WarehouseList activity) {

        String emptyGuid = activity.emptyGuid;

        // The delivery address is saved only if the address line or one of country, state, city
        // and pincode is longer than one character. "12 Main St" (10 characters) triggers a save;
        // a lone "5" in pincode with everything else empty does not.
        if (et_dAddress.getText().toString().length() > 1 || (ScreenUtils.textLength(et_dCountry) > 1) || (ScreenUtils.textLength(et_dState) > 1) || (ScreenUtils.textLength(et_dCity) > 1) || (ScreenUtils.textLength(et_dPincode) > 1)) {

            System.out.println("ADD ADDRESS NEEEDED");
            JSONObject deliveryparse = new JSONObject();

            try {
                // A new address carries emptyGuid as its id. org.json's put with a null value
                // removes the key, so name, line1 and line3 do not appear in the JSON; the address
                // text goes in line2.
                deliveryparse.put("id", emptyGuid);
                deliveryparse.put("name", null);
                deliveryparse.put("line1", null);
                deliveryparse.put("line2", et_dAddress.getText().toString());
                deliveryparse.put("line3", null);
                deliveryparse.put("stateorprovince", et_dState.getText().toString());
                deliveryparse.put("addresstypecode", 0);
                deliveryparse.put("country", et_dCountry.getText().toString());
                deliveryparse.put("city", et_dCity.getText().toString());
                deliveryparse.put("postalcode", et_dPincode.getText().toString());
                deliveryparse.put("postofficebox", "");
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            // "" makes postWarehouseOnceAddressesSaved hold the post until this address's id is
            // stored.
            activity.pendingDeliveryAddress = "";
            // "del" is passed on as the reply handler's action.
            activity.saveAddress(deliveryparse.toString(), "del");
        } else {
            System.out.println("ALL EMPTY");
            // Nothing to save, so the id is set to emptyGuid at once and this side no longer holds
            // the post.
            activity.pendingDeliveryAddress = emptyGuid;
        }
        // Same one-character rule as the delivery side, applied to the billing fields; the reply
        // handler gets the tag "bill".
        if (ScreenUtils.textLength(et_bAddress) > 1 || (ScreenUtils.textLength(et_bCountry) > 1) || (ScreenUtils.textLength(et_bState) > 1) || (ScreenUtils.textLength(et_bCity) > 1) || (ScreenUtils.textLength(et_bPincode) > 1)) {
            System.out.println("ADD ADDRESS NEEEDED");

            JSONObject billingparse = new JSONObject();

            try {
                billingparse.put("id", emptyGuid);
                billingparse.put("name", null);
                billingparse.put("line1", null);
                billingparse.put("line2", et_bAddress.getText().toString());
                billingparse.put("line3", null);
                billingparse.put("stateorprovince", et_bState.getText().toString());
                billingparse.put("addresstypecode", 0);
                billingparse.put("country", et_bCountry.getText().toString());
                billingparse.put("city", et_bCity.getText().toString());
                billingparse.put("postalcode", et_bPincode.getText().toString());
                billingparse.put("postofficebox", "");

            } catch (JSONException e) {
                throw new RuntimeException(e);
            }

            // Held at "" until the billing save answers.
            activity.pendingBillAddress = "";
            activity.saveAddress(billingparse.toString(), "bill");
        } else {
            System.out.println("ALL EMPTY");
            activity.pendingBillAddress = emptyGuid;
        }
        activity.progressDialog.show();

        // The runnable reads the pending address ids once the saves have answered.
        activity.pendingWarehousePost = new CreateWarehouseRunnable(activity, wareHouseID, wName, wNumber, wEmail, wContact, wDescription);
        // Example: with both forms blank, both ids are emptyGuid and the post runs now. If either
        // address was sent for saving, its id is still "" and this call returns without posting.
        activity.postWarehouseOnceAddressesSaved();
    }

    /**
     * Posts one address as JSON with the static token. The anonymous handler keeps this activity
     * and addressType, so the UI-thread tasks receive the tag of the address that answered.
     */
    public final void saveAddress(String addressdata, String addressType) {
        progressDialog.show();

        try {
            String myInfo = accessToken;
            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/common/addresssave", addressdata.toString(), myInfo, new WarehouseUpdateCallback(this, addressType) {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        // Extract the response body as a string
                        String responseBody = response.body.string();
                        // The body is read inside the callback, and only its text is passed to
                        // UpdateResponseHandler, which runs on the UI thread.
                        runOnUiThread(new UpdateResponseHandler(this, responseBody));

                    } else {
                        // A non-success reply goes whole to UpdateErrorResponseTask.
                        runOnUiThread(new UpdateErrorResponseTask(this, response));
                    }
                }

                @Override
                public void onFailure(IOException error) {
                    // A transport failure runs DismissDialogOnCancelTask on the UI thread.
                    runOnUiThread(new DismissDialogOnCancelTask(this));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    @SuppressLint("Range")
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent and added at index 0 of BaseActivity's contentLayout.
        @SuppressLint("InflateParams") View content = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_viewlistwms, null, false);
        contentLayout.addView(content, 0);
        // The title and the add button belong to BaseActivity and are shared, so this screen sets
        // their text, visibility and click handler.
        BaseActivity.titleText.setText("Warehouses");
        BaseActivity.addButton.setVisibility(View.VISIBLE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        activityRef = Activity_WarehouseList.this;

        if (this.requiredPermissions != null) {
            boolean permissionGranted = true;
            // permissionGranted ends false if any single permission is not granted.
            for (String aPermission : this.requiredPermissions) {
                if (ContextCompat.checkSelfPermission(this, aPermission) != PackageManager.PERMISSION_GRANTED)
                    permissionGranted = false;
            }
            if (!permissionGranted) {
                ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
            }
        }

        // Loading dialog with a custom view in the loading style
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        // The user cannot cancel it, so it stays up until code dismisses it.
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        progressDialog = builder.create();
        progressDialog.show();

        Username_tv = findViewById(R.id.Username_tv);
        appUtils = new AppUtils();
        DatabaseHelper DH = new DatabaseHelper(this);
        DH.getWritableDatabase();
        SQLiteDatabase readableSqlDatabase = DH.getReadableDatabase();

        try {
            String countQuery = "SELECT COUNT(*) FROM user";
            SQLiteStatement statement = readableSqlDatabase.compileStatement(countQuery);
            long count = statement.simpleQueryForLong();
            // The count runs first, so the select is issued only when the table has rows.
            if (count > 0) {

                String selectQuery = "select * from user ;";
                Cursor p = readableSqlDatabase.rawQuery(selectQuery, null);
                // Only the first user row is read.
                if (p != null && p.moveToFirst()) {
                    String UserName = p.getString(p.getColumnIndex("user_name"));
                    userId = p.getString(p.getColumnIndex("user_id"));
                    String Email = p.getString(p.getColumnIndex("Email"));
                    // Read here, before loadWarehouses and before any listener sends a request
                    // that uses the token.
                    accessToken = p.getString(p.getColumnIndex("token"));

                    Username_tv.setText("Hello, " + UserName + "!");
                }
            }
        } finally {
            // finally closes the helper even when a query throws.
            DH.close();
        }

        // Its list updates are posted with runOnUiThread and call warehouseAdapter, which is
        // assigned only further down in this method.
        loadWarehouses();

        Date newDate = new Date();
        SimpleDateFormat newdate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        newdate.format(newDate);
        Date date = new Date();
        // The quoted Z is literal text, so these strings carry the device's default time zone, not
        // UTC.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // todayDate is kept on the activity; the other dates built here are locals.
        todayDate = dateFormat.format(date);
        Calendar calendarl = Calendar.getInstance();
        // Moves to the last day of the current month at the current time; on day 10 of a 30-day
        // month this gives day 30.
        calendarl.set(Calendar.DATE, calendarl.getActualMaximum(Calendar.DATE));
        String thisMonthEndDate = dateFormat.format(calendarl.getTime());
        String thisMonthStartDate = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_MONTH, 1, dateFormat);
        Calendar calendar = Calendar.getInstance();
        // Moves to the first day of the current week, as the default locale defines it, at the
        // current time.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        String thisWeekStartDate = dateFormat.format(calendar.getTime());
        String thisWeekEndDate = ScreenUtils.formatTodayShifted(Calendar.DAY_OF_WEEK, -7, dateFormat);
        Calendar calendarfroLMTD = Calendar.getInstance();
        calendarfroLMTD.add(Calendar.DAY_OF_MONTH, -1);
        String lMTDDate = dateFormat.format(calendarfroLMTD.getTime());
        Calendar calendarl123 = Calendar.getInstance();
        calendarl123.add(Calendar.HOUR, -1);
        String lastHour = dateFormat.format(calendarl123.getTime());

        try {
            JSONObject requestData = new JSONObject();
            requestData.put("screenid", "SCREEN_ID_PLACEHOLDER_1");
            requestData.put("ownerid", "OWNER_ID_PLACEHOLDER");
            requestData.put("todayDate", todayDate);
            requestData.put("thisWeekStartDate", thisWeekStartDate);
            requestData.put("thisWeekEndDate", thisWeekEndDate);
            requestData.put("thisMonthStartDate", thisMonthStartDate);
            requestData.put("thisMonthEndDate", thisMonthEndDate);
            System.out.println("res---" + requestData);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            JSONObject requestData = new JSONObject();
            requestData.put("screenid", "SCREEN_ID_PLACEHOLDER_2");
            requestData.put("ownerid", "OWNER_ID_PLACEHOLDER");
            requestData.put("todayDate", todayDate);
            requestData.put("thisWeekStartDate", thisWeekStartDate);
            requestData.put("thisWeekEndDate", thisWeekEndDate);
            requestData.put("thisMonthStartDate", thisMonthStartDate);
            requestData.put("thisMonthEndDate", thisMonthEndDate);
            System.out.println("res---" + requestData);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        CoordinatorLayout coordinatorLayout = findViewById(R.id.cl);
        swipeRefresh = findViewById(R.id.swipe);
        loadingView = findViewById(R.id.img_noInvoice);
        searchView = findViewById(R.id.search_view);
        recyclerView = findViewById(R.id.rc_presaleList);
        OrderTotal_tv = findViewById(R.id.OrderTotal_tv);
        OrderFulfilled_tv = findViewById(R.id.OrderFulfilled_tv);
        OrderYettoful_tv = findViewById(R.id.OrderYettoful_tv);
        orderSpinner = findViewById(R.id.orders_sp);
        advSearchButton = findViewById(R.id.advanceSearch);
        txtNoRecord = findViewById(R.id.txt_no_record);

        // AdvSearchClickListener builds the advanced search dialog and requests its type and
        // status options.
        advSearchButton.setOnClickListener(new AdvSearchClickListener(this));

        // A refresh reloads only when both network checks pass. The spinner is stopped after 5 seconds
        // whether or not the reload finished.
        swipeRefresh.setOnRefreshListener(() -> {
            // Shown before the network check; the offline branch dismisses it again.
            progressDialog.show();

            // The list reloads only if both DeviceChecks pass.
            if (DeviceChecks.isNetworkConnected(Activity_WarehouseList.this) && DeviceChecks.isInternetAvailable(Activity_WarehouseList.this)) {

                Date todate = new Date();
                SimpleDateFormat todaydate = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                String todateval = todaydate.format(todate);
                loadWarehouses();
            } else {
                progressDialog.dismiss();
            }

            new Handler().postDelayed(() -> {
                if (swipeRefresh.isRefreshing()) {
                    swipeRefresh.setRefreshing(false);
                }
            }, 5000);

        });

        // Opens the add-warehouse form as a full-screen dialog. Each tap inflates a new form and
        // sends new manager and type requests.
        BaseActivity.addButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            public void onClick(View v) {

                String myInfo = accessToken;
                AlertDialog.Builder b = new AlertDialog.Builder(Activity_WarehouseList.this, R.style.DialogTheme);

                LayoutInflater i = getLayoutInflater();

                View view = i.inflate(R.layout.activity_warehouse_addnew, null);

                b.setView(view);

                AlertDialog dialog = b.create();
                // MATCH_PARENT fills the screen. The dialog ignores back and outside touches, so
                // close_img's CancelButtonListener is how the shown code closes it.
                dialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                dialog.show();
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);

                AppCompatImageView close_img = (AppCompatImageView) view.findViewById(R.id.close_img);
                AppCompatEditText et_number = (AppCompatEditText) view.findViewById(R.id.et_number);
                AppCompatEditText et_name = (AppCompatEditText) view.findViewById(R.id.et_name);
                AppCompatEditText et_email = (AppCompatEditText) view.findViewById(R.id.et_email);
                AppCompatEditText et_contactnumber = (AppCompatEditText) view.findViewById(R.id.et_contactnumber);
                AppCompatEditText txtDeliveryCountry = (AppCompatEditText) view.findViewById(R.id.txtDeliveryCountry);
                AppCompatEditText txtDeliveryState = (AppCompatEditText) view.findViewById(R.id.txtDeliveryState);
                AppCompatEditText txtDeliverycity = (AppCompatEditText) view.findViewById(R.id.txtDeliverycity);
                AppCompatEditText et_DeliveryPincode = (AppCompatEditText) view.findViewById(R.id.et_DeliveryPincode);
                AppCompatEditText et_description = (AppCompatEditText) view.findViewById(R.id.et_description);
                AppCompatEditText txtBillCountry = (AppCompatEditText) view.findViewById(R.id.txtBillCountry);
                AppCompatEditText txtBillState = (AppCompatEditText) view.findViewById(R.id.txtBillState);
                AppCompatEditText txtBillcity = (AppCompatEditText) view.findViewById(R.id.txtBillcity);
                AppCompatTextView txtSearchType = (AppCompatTextView) view.findViewById(R.id.txtSearchType);
                AppCompatTextView txtManger = (AppCompatTextView) view.findViewById(R.id.txtManger);
                SwitchMultiButton status = (SwitchMultiButton) view.findViewById(R.id.status);
                // These replace the activity's spinner fields, so code that reads those fields now
                // reaches this form's spinners.
                typeSpinner = view.findViewById(R.id.wtypeSpinner);
                managerSpinner = view.findViewById(R.id.wManagerSpinner);

                AppCompatEditText et_BillAddress = (AppCompatEditText) view.findViewById(R.id.et_BillAddress);
                AppCompatEditText et_BillPincode = (AppCompatEditText) view.findViewById(R.id.et_BillPincode);
                AppCompatEditText et_DeliveryAddress = (AppCompatEditText) view.findViewById(R.id.et_DeliveryAddress);
                Spinner spDeliveryCountry = (Spinner) view.findViewById(R.id.spDeliveryCountry);
                Spinner spBillCountry = (Spinner) view.findViewById(R.id.spBillCountry);

                CheckBox same_add_chk = (CheckBox) view.findViewById(R.id.Same_add_chk);
                AppCompatCheckBox isprimary = (AppCompatCheckBox) view.findViewById(R.id.isprimary);
                AppCompatImageView reset = (AppCompatImageView) view.findViewById(R.id.reset);
                // Starts disabled; StatusSwitchLoggingListener receives it together with the
                // status switch.
                isprimary.setEnabled(false);
                reset.setOnClickListener(new ResetAddFormListener(Activity_WarehouseList.this,
                        et_number, et_name, et_email, txtManger, txtSearchType, et_contactnumber, et_description, et_DeliveryAddress, txtDeliveryCountry, txtDeliveryState, txtDeliverycity, et_DeliveryPincode, et_BillAddress, et_BillPincode, txtBillCountry, txtBillState, txtBillcity));

                isprimary.setOnCheckedChangeListener(new PrimaryWarehouseToggleListener(Activity_WarehouseList.this));

                status.onSwitchListener = new StatusSwitchLoggingListener(Activity_WarehouseList.this, isprimary);
                // A new warehouse starts on tab 0.
                status.setSelectedTab(0);
                // Gets both groups of address fields, billing first, then delivery.
                same_add_chk.setOnCheckedChangeListener(new WarehouseAddressCopyListener(Activity_WarehouseList.this, et_BillAddress, et_BillPincode, txtBillCountry, txtBillState, txtBillcity, et_DeliveryAddress, et_DeliveryPincode, txtDeliveryCountry, txtDeliveryState, txtDeliverycity));

                AppCompatButton btn_submit = (AppCompatButton) view.findViewById(R.id.btn_submit);
                try {
                    // Requests the manager list; an IOException here is only printed.
                    ApiRequests.getInstance().getSalesRepWithToken(accessToken, new AltManagerListCallback(Activity_WarehouseList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                System.out.println("optionset::");

                progressDialog.show();

                try {
                    // Requests the "warehousetype" option set; PlannedOrdersResponseCallback
                    // handles the reply.
                    ApiRequests.getInstance().getOptionSet("warehousetype", new PlannedOrdersResponseCallback(Activity_WarehouseList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }

                close_img.setOnClickListener(new CancelButtonListener(dialog));
                txtManger.setOnClickListener(new ManagerPickerDialogOpener(Activity_WarehouseList.this, txtManger));

                txtSearchType.setOnClickListener(new WarehouseTypeDialogListener(Activity_WarehouseList.this, txtSearchType));

                // Submit gets every form field, and SaveNewWarehouseClickListener takes over from
                // here.
                btn_submit.setOnClickListener(new SaveNewWarehouseClickListener(Activity_WarehouseList.this, et_number, et_name, et_email, et_DeliveryAddress, txtDeliveryCountry, txtDeliveryState, txtDeliverycity, et_DeliveryPincode, et_BillAddress, txtBillCountry, txtBillState, txtBillcity, et_BillPincode, et_contactnumber, et_description));

            }
        });

        findViewById(R.id.sort_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sortAscending.equals("true")) {
                    sortAscending = "false";
                }
            }
        });

        // Starts a new instance of this same screen on top of the current one.
        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Activity_WarehouseList.this, Activity_WarehouseList.class);
                startActivity(i);
            }
        });

        // The adapter is given displayedWarehouses; code elsewhere changes that list in place and
        // then calls notifyDataSetChanged.
        warehouseAdapter = new OrderListAdapter(displayedWarehouses);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(recyclerView);
        recyclerView.addItemDecoration(new ItemSpacingDecoration(Activity_WarehouseList.this));
        recyclerView.setAdapter(warehouseAdapter);

        // Row taps reach WarehouseRowBinder.onItemClick with the tapped index, which wires that
        // row's menu and edit icons.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new WarehouseRowBinder(Activity_WarehouseList.this)));

        DatabaseHelper database1 = new DatabaseHelper(this);
        SQLiteDatabase writableSqlDatabase = database1.getWritableDatabase();
        SQLiteDatabase readableSqlDatabase1 = database1.getReadableDatabase();

        try {
            String countQuery = "SELECT COUNT(*) FROM cancelreason";
            SQLiteStatement statement = readableSqlDatabase1.compileStatement(countQuery);
            long count = statement.simpleQueryForLong();
            // With an empty cancelreason table both lists stay null.
            if (count > 0) {
                cancelReasonNames = new ArrayList<>();
                // The prompt at index 0 pairs with id "0", which keeps names and ids aligned by
                // index.
                cancelReasonNames.add("Select Reason*");
                cancelReasonIds = new ArrayList<>();
                cancelReasonIds.add("0");
                String selectQuery = "select * from cancelreason ;";
                Cursor p = readableSqlDatabase1.rawQuery(selectQuery, null);
                // Each cursor row adds one name and one id.
                if (p.moveToFirst()) {
                    do {
                        cancelReasonNames.add(p.getString(p.getColumnIndex("cancelreason_name")));
                        cancelReasonIds.add(p.getString(p.getColumnIndex("cancelreason_id")));
                    } while (p.moveToNext());
                }
            }
        } finally {
            database1.close();
        }
        statusFilterItems = new ArrayList<>();
        statusFilterItems.add("All");
        statusFilterItems.add("Active");
        statusFilterItems.add("Inactive");
        ArrayAdapter adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.spinner_item, statusFilterItems);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        orderSpinner.setAdapter(adapter);

        orderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedItem = statusFilterItems.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // For non-empty text, a warehouse is kept when its trimmed, lower-cased name
                // contains the trimmed, lower-cased query; "dep" matches " Main Depot ".
                if (newText.length() > 0) {

                    displayedWarehouses.clear();
                    System.out.println("new text:" + newText);
                    String CompanyValue = "";
                    int count = 0;
                    ArrayList<Warehouse> SegmentValueArrayList = new ArrayList<>();
                    displayedWarehouses.clear();
                    for (int k = 0; k < allWarehouses.size(); k++) {
                        System.out.println("retrieved:" + allWarehouses.get(k).warehousename);
                        CompanyValue = allWarehouses.get(k).warehousename;
                        CompanyValue = CompanyValue.toLowerCase().trim();
                        if (CompanyValue.contains(newText.toLowerCase().trim())) {
                            count = 0;
                            // Drops later warehouses with the same exact name, so two warehouses
                            // named "North" show once, the first one in allWarehouses order.
                            for (int i = 0; i < SegmentValueArrayList.size(); i++) {
                                if (SegmentValueArrayList.get(i).warehousename.equals(allWarehouses.get(k).warehousename)) {
                                    count = 1;
                                }
                            }
                            if (count == 0) {
                                SegmentValueArrayList.add(allWarehouses.get(k));
                            }
                        }
                    }
                    // The result replaces displayedWarehouses in one step, then the adapter is
                    // told.
                    displayedWarehouses.addAll(SegmentValueArrayList);
                    warehouseAdapter.notifyDataSetChanged();

                    // No match shows the loading view and the no-record text and hides the list.
                    if (displayedWarehouses.size() == 0) {
                        loadingView.setVisibility(View.VISIBLE);
                        txtNoRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        txtNoRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }

                    return true;
                } else if (newText.length() == 0) {
                    // Text is empty: show all warehouses again and hide the keyboard
                    displayedWarehouses.clear();
                    // Empty text restores every row of allWarehouses.
                    displayedWarehouses.addAll(allWarehouses);
                    warehouseAdapter.notifyDataSetChanged();

                    try {
                        InputMethodManager imm = (InputMethodManager) Activity_WarehouseList.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The keyboard is hidden only if some view has focus, because the window
                        // token comes from that view.
                        if (Activity_WarehouseList.this.getCurrentFocus() != null) {
                            imm.hideSoftInputFromWindow(Activity_WarehouseList.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    } catch (Exception Ex) {
                        Ex.printStackTrace();
                    }

                    if (displayedWarehouses.size() == 0) {
                        loadingView.setVisibility(View.VISIBLE);
                        txtNoRecord.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        loadingView.setVisibility(View.GONE);
                        txtNoRecord.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                }
                return true;
            }

            // Filtering already runs on every text change, so submit only hides the keyboard.
            @Override
            public boolean onQueryTextSubmit(String query) {
                AppUtils.getInstance();
                AppUtils.hideKeyboard(Activity_WarehouseList.this);
                return true;
            }

        };

        searchView.setOnQueryTextListener(queryTextListener);
    }

    /**
     * Fetches all warehouses and replaces the rows of displayedWarehouses with them on the UI
     * thread, so a reload does not add to the existing rows.
     */
    public final void loadWarehouses() {

        System.out.println("Getwarehouselist::");

        progressDialog.show();

        try {
            // getWarehouses is called without a token argument.
            ApiRequests.getInstance().getWarehouses(new WarehouseKpiCallback(this) {
                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        // On success, the dismiss task is posted before the body is parsed.
                        runOnUiThread(new DismissDialogRetryTask(this));
                        // Extract the response body as a string
                        String responseBody = response.body.string();
                        ScreenUtils.printLabeled("GetPlanned Orders:", responseBody, System.out);

                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            // runOnUiThread tasks run in the order they are posted, and this one
                            // is posted before any add, so the old rows are cleared before the
                            // first row of this reply is added.
                            runOnUiThread(() -> {
                                displayedWarehouses.clear();
                                warehouseAdapter.notifyDataSetChanged();
                            });

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject objectdata = jsonArray.getJSONObject(i);
                                String id = objectdata.getString("id");
                                String warehousename = objectdata.getString("warehousename");
                                String warehousenumber = objectdata.getString("warehousenumber");
                                String status = objectdata.getString("status");
                                String modifiedondate = objectdata.getString("modifiedondate");
                                // For a JSON null, getString gives the text "null"; the creratedon
                                // value is used instead in that case.
                                if (modifiedondate.equals("null")) {
                                    modifiedondate = objectdata.getString("creratedon");
                                }
                                // isNull turns a null email or contactnumber into "" instead of
                                // "null". description, manager and the other fields keep the text
                                // "null", which the edit and detail code compares against.
                                String email = objectdata.isNull("email") ? "" : objectdata.getString("email");
                                String contactnumber = objectdata.isNull("contactnumber") ? "" : objectdata.getString("contactnumber");
                                String description = objectdata.getString("description");
                                boolean isprimary = objectdata.getBoolean("isprimarywarehouse");
                                String billtoaddressid = objectdata.getString("billtoaddressid");
                                String deliveryaddressid = objectdata.getString("deliveryaddressid");
                                String billtoaddress = "";
                                String baddressjson = "";
                                // Billing text and JSON are built only when the id differs from
                                // emptyGuid and baddress is not null. Otherwise both stay "",
                                // which the detail view shows as blank fields.
                                if (!objectdata.getString("billtoaddressid").equals(emptyGuid) && !objectdata.getString("baddress").equals("null")) {
                                    JSONObject terrtitory1 = objectdata.getJSONObject("baddress");
                                    baddressjson = terrtitory1.toString();
                                    // The five parts are joined with ", ": line2 "Dock 4", city
                                    // "Springfield", state "IL", postalcode "62701", country "US"
                                    // gives "Dock 4, Springfield, IL, 62701, US".
                                    String line2 = terrtitory1.getString("line2");
                                    String city = terrtitory1.getString("city");
                                    String state = terrtitory1.getString("stateorprovince");
                                    String postalcode = terrtitory1.getString("postalcode");
                                    String country = terrtitory1.getString("country");
                                    // Combine the relevant fields to form the billtoaddress string
                                    billtoaddress = line2 + ", " + city + ", " + state + ", " + postalcode + ", " + country;
                                }
                                String deliveryadddressjson = "";
                                // The delivery JSON follows the same rule; no display text is
                                // built for it.
                                if (!objectdata.getString("deliveryaddressid").equals(emptyGuid) && !objectdata.getString("daddress").equals("null")) {
                                    JSONObject terrtitory2 = objectdata.getJSONObject("daddress");
                                    deliveryadddressjson = terrtitory2.toString();
                                }

                                String managername = objectdata.getString("manager");
                                String warehousetype = objectdata.getString("warehousetype");
                                String managerId = objectdata.getString("managerid");

                                // baddressjson and deliveryadddressjson are kept as raw JSON text,
                                // which the edit and detail dialogs parse.
                                Warehouse warehouse = new Warehouse(id, warehousename, warehousenumber, status, modifiedondate, billtoaddress,
                                        managername, warehousetype, baddressjson, deliveryadddressjson, email,
                                        contactnumber, description, managerId, isprimary);
                                // Each row is posted separately, and the adapter is notified once
                                // per row.
                                runOnUiThread(() -> {
                                    displayedWarehouses.add(warehouse);
                                    warehouseAdapter.notifyDataSetChanged();
                                });
                                // DismissDialogRefreshTask is also posted once per row.
                                runOnUiThread(new DismissDialogRefreshTask(this));
                            }
                            // Posted after every row's add, so it runs once the list holds all
                            // rows of this reply.
                            runOnUiThread(new FetchWarehouseKpiTask(this));
                        } catch (JSONException e) {
                            // A parse error stops the loop; rows already posted stay in the list.
                            e.printStackTrace();
                        }
                    } else {
                        // A non-success reply goes whole to KpiErrorResponseTask.
                        runOnUiThread(new KpiErrorResponseTask(this, response));
                    }
                }

                @Override
                public void onFailure(IOException error) {
                    // A transport failure only runs DismissDialogTask.
                    runOnUiThread(new DismissDialogTask(this));
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes this screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
