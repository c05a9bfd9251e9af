/*
 * Runs the screen that builds a package from picked sales-order products and saves it to the order
 * API. On create it reads the signed-in user and the multi-warehouse setting from the local SQLite
 * tables, then starts the lookups (latest package number, sales reps, warehouses, pick and package
 * status option sets), whose results arrive through callback objects that write back into this
 * activity's public fields. The floating add button opens a full-screen dialog that loads
 * customers and the chosen warehouse's sales orders. There the user picks a customer and an order,
 * searches to list that order's products as records, and must select every one before they replace
 * the packed list. The save button turns the packed list into a single JSON package, posts it, and
 * hands the reply to a callback.
 */
package com.example.arcomdriver.InventoryWMS.Pack;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ScreenUtils;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.ViewHelper;
import androidx.emoji2.text.WidgetUtils;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pack.callback.CustomerCallback;
import app.pack.callback.CreateWarehouseCallback;
import app.pack.callback.DismissDialogOnClick;
import app.pack.callback.FilterKpiCallback;
import app.pack.callback.PackListSaveCallback;
import app.pack.callback.PickStatusCallback;
import app.pack.callback.PlannedOptionsCallback;
import app.pack.callback.SalesOrderCallback;
import app.pack.callback.SalesRepCallback;
import app.pack.callback.SelectAllCheckListener;
import app.pack.callback.SelectAllProductsClickListener;
import app.pack.callback.SelectItemsConfirmListener;
import app.pack.callback.PackSearchListener;
import app.pack.callback.WarehouseListCallback;

import app.adapter.OrderItemAdapter;
import app.adapter.PackItemsAdapter;

import app.database.DatabaseHelper;

import app.model.DetailRecord;

import app.signin.BaseActivity;

import app.sync.ApiRequests;
import app.sync.AppUtils;

import app.model.CustomerItem;
import multiselect.MultiSelectAdapter;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;


import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;
import recycler.RowBinder;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, whose contentLayout, toolbar, titleText and backButton are reused here,
 * and exposes its state as public fields so the callback and listener classes it creates can read
 * and fill them.
 */
public class CreatePackList extends BaseActivity {
    /**
     * Set to this activity in onCreate so the dialog builders inside nested lambdas and anonymous
     * classes can reach it.
     */
    public CreatePackList activityContext;
    public AppCompatTextView orderDateView, packNumberText, dateLabel, packLabel;
    public AppCompatSpinner assigneeSpinner, warehouseSpinner;
    /**
     * Year, month and day the date picker opens on; onCreate sets them once from the current
     * calendar, and a chosen date does not update them.
     */
    public int pickYear, pickMonth, pickDay;
    public int unusedIndex = 0;
    /**
     * pickDateIso is sent as packdate on save; authToken and userId come from the first row of the
     * local user table and go into every authenticated request and into modifiedBy and createdby.
     */
    public String pickDateIso = "", authToken = "", userId = "";
    public ArrayList<String> pendingNames = new ArrayList<>();
    /**
     * Read at save time by selectedAssigneeIndex, and the string found there is sent as packerid,
     * so its order must match the assignee spinner's entries.
     */
    public ArrayList<String> assigneeNames = new ArrayList<>();
    public ArrayList<String> productNamesList = new ArrayList<>();
    public ArrayList<String> orderNames = new ArrayList<>();
    /**
     * Parallel arrays read by position: a row's status spinner index picks from customerIdArray
     * and productIdArray, and each packed record gets all three as text plus their first entries,
     * so getString(0) throws when any of them is empty.
     */
    public JSONArray customerIdArray, productIdArray, orderIdArray, unusedArray;
    /**
     * Index 0 is not looked up in assigneeNames; the save sends emptyUuid as packerid instead.
     */
    public int selectedAssigneeIndex = 0;
    /**
     * The add button will not open its dialog while this equals the empty string, so it has to be
     * set when a warehouse is chosen.
     */
    public String selectedWarehouse = "";
    /**
     * Indexed by selectedWarehouseIndex both when sales orders are requested and when the package
     * is saved, so the two must stay in step.
     */
    public ArrayList<String> warehouseIds;
    public int selectedWarehouseIndex = 0;
    /**
     * Raw JSON text of the warehouse's sales orders; cleared before each request, and the search
     * button parses it as an array of orders with nested picklist and productlist arrays.
     */
    public String salesOrderJson = "";
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> unusedWidgetsA = new ArrayList<>();
    /**
     * Final list of customers for the customer picker; filterCustomers reads it but never changes
     * it.
     */
    public final ArrayList<CustomerItem> customerItems = new ArrayList<>();
    /**
     * Replaced with a new list on each filterCustomers call and holds only its matches.
     */
    public ArrayList<CustomerItem> filteredCustomers = new ArrayList<>();
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> unusedWidgetsB = new ArrayList<>();
    /**
     * Sales orders for the picker; each entry's customerName is compared with the chosen customer
     * and its displayName is what gets listed and then matched against ordernumber.
     */
    public final ArrayList<CustomerItem> salesOrderItems = new ArrayList<>();
    public final ArrayList<CustomerItem> unusedItems = new ArrayList<>();
    /**
     * Source list for the product multi-select dialog and for filterItems.
     */
    public final ArrayList<CustomerItem> productItems = new ArrayList<>();
    public ArrayList<String> unusedNamesA, unusedNamesB, unusedNamesC;
    public JSONArray unusedArrayB, unusedArrayC, unusedArrayD;
    public RelativeLayout selectAllLayout;
    /**
     * Records shown in the add dialog; several handlers replace this reference with a new list, so
     * any adapter bound to an older list no longer sees later changes.
     */
    public ArrayList<DetailRecord> dialogItems = new ArrayList<>();
    public RecyclerView productsRecyclerView, itemsList;
    /**
     * Created outside this class; the reset handler checks it for null, but the select-all
     * checkbox calls it without a check.
     */
    public PackItemsAdapter packItemsAdapter;
    public OrderItemAdapter orderItemAdapter;
    /**
     * Created each time the product multi-select dialog opens; filterItems needs it to exist
     * already.
     */
    public MultiSelectAdapter multiSelectAdapter;
    /**
     * Final list bound to orderItemAdapter; it is changed in place and never reassigned, so
     * notifyDataSetChanged is enough to refresh the main list.
     */
    public final ArrayList<DetailRecord> packedItems = new ArrayList<>();
    public AppCompatTextView noRecordText;
    public AppCompatButton saveButton;
    /**
     * Non-cancelable progress dialog shown before the lookups and the save; nothing in this class
     * dismisses it.
     */
    public AlertDialog loadingDialog;
    /**
     * Sent as the package id on every save, and as packerid when the first assignee position is
     * selected.
     */
    public final String emptyUuid = "00000000-0000-0000-0000-000000000000";
    /**
     * Sent unchanged as packagestatus.
     */
    public String packStatus = "";
    public String unusedText = "";
    /**
     * Set when a date is picked or items are added; the close button asks for confirmation only
     * while it is true.
     */
    public boolean dateChanged = false;
    /**
     * True when the settings row named AddinList has a value containing the text MultiWarehouse
     * (case-sensitive).
     */
    public boolean multiWarehouse = false;
    /** Lists and values the lookup callbacks fill besides the ones the screen reads. */
    public ArrayList<String> warehouseNames, customerNames, customerIds, orderNumbers, orderIds;
    public ArrayList<androidx.appcompat.widget.SpinnerEntry> customerSpinnerItems, orderSpinnerItems;
    public String endNumber = "";
    /** Position of the primary warehouse among the loaded warehouses; the spinner opens on it. */
    public int lastWarehouseIndex = 0;
    public boolean canEdit = true;
    /**
     * Shows the picked date as month/day/year and then parses that text back to rebuild
     * pickDateIso, so the label and the value that gets saved always agree.
     */
    public final DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public final void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // DatePicker months start at zero, so picking day 5 of the third month gives
            // monthOfYear 2 and the text 3/5/<year>; "MM/dd/yyyy" still parses the single digits.
            orderDateView.setText((monthOfYear + 1) + "/" + dayOfMonth + "/" + year);
            dateChanged = true;
            DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
            String inputDateStr = orderDateView.getText().toString();
            Date dateObj = null;
            try {
                dateObj = inputFormat.parse(inputDateStr);
                // The Z is a quoted literal, so the value is local midnight of the chosen day
                // written with a Z suffix; no time-zone conversion is done.
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                pickDateIso = outputFormat.format(dateObj);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each getColumnIndex below returns -1 for a missing column, so these column names must exist
     * in the user and invoiceformat tables.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_createpick, null, false);
        // The screen layout is inserted at the top of the base activity's content area instead of
        // being set with setContentView.
        contentLayout.addView(contentView, 0);
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        titleText.setText("Create Package");
        backButton.setVisibility(View.VISIBLE);
        AlertDialog.Builder loadingBuilder = new AlertDialog.Builder(CreatePackList.this, R.style.LoadingStyle);
        loadingBuilder.setCancelable(false);
        loadingBuilder.setView(getLayoutInflater().inflate(com.bmobile.order.R.layout.layout_avi, null));
        loadingDialog = loadingBuilder.create();
        activityContext = CreatePackList.this;
        // Clears the stored aggregateid preference each time the screen opens.
        AppUtils.savePreference(CreatePackList.this, "aggregateid", "");

        orderDateView = (AppCompatTextView) findViewById(R.id.et_orderDate);
        assigneeSpinner = (AppCompatSpinner) findViewById(R.id.sp_assingee);
        warehouseSpinner = (AppCompatSpinner) findViewById(R.id.spWarehouse);
        itemsList = (RecyclerView) findViewById(R.id.rc_ItemsList);
        saveButton = (AppCompatButton) findViewById(R.id.Btn_savePickorder);
        AppCompatTextView testView = (AppCompatTextView) findViewById(R.id.tests);
        packLabel = (AppCompatTextView) findViewById(R.id.packlistLabel);
        dateLabel = (AppCompatTextView) findViewById(R.id.dateLabel);
        packNumberText = (AppCompatTextView) findViewById(R.id.picklist);
        packLabel.setText("Package #");
        dateLabel.setText("Pack Date*");


        // The toolbar back button closes right away and never asks for confirmation, unlike the
        // button below.
        backButton.setOnClickListener(view -> {
            finish();

        });

        AppCompatButton saveDraftButton = (AppCompatButton) findViewById(R.id.btn_draftComplete);

        // Closes the screen; once a date has been picked or items added, it first shows a
        // confirmation dialog whose confirm button is relabelled Close.
        saveDraftButton.setOnClickListener(view -> {

            if (dateChanged) {
                AlertDialog.Builder navigationBuilder = new AlertDialog.Builder(this);
                View navigationView = getLayoutInflater().inflate(R.layout.activity_setasprimary_cancel, null);
                navigationBuilder.setView(navigationView);
                navigationBuilder.setCancelable(false);
                // The confirmation dialog is not cancelable, so only its close icon, cancel button
                // or confirm button can dismiss it.
                AlertDialog navigationDialog = ScreenUtils.showDialog(navigationBuilder, false);

                AppCompatImageView closeImageView = navigationView.findViewById(R.id.close_img);
                AppCompatButton confirmButton = navigationView.findViewById(R.id.btn_ok);
                AppCompatButton cancelButton = navigationView.findViewById(R.id.btn_cancel);
                TextView defaultTextView = navigationView.findViewById(R.id.can_subtitle);
                TextView defaultCountTextView = navigationView.findViewById(R.id.popup_title);
                confirmButton.setText("Close");
                defaultCountTextView.setText("Close Without Saving Confirmation");
                defaultTextView.setText("Are you sure you want to close this order without saving? \nNote:All information will be lost");
                closeImageView.setOnClickListener(v -> navigationDialog.dismiss());
                confirmButton.setOnClickListener(v -> {
                    navigationDialog.dismiss();
                    finish();
                });
                cancelButton.setOnClickListener(v -> navigationDialog.dismiss());


            } else {
                finish();
            }
        });
        // The adapter shares the packedItems list itself, which is why the list is never
        // reassigned.
        orderItemAdapter = new OrderItemAdapter(packedItems);
        WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager();
        itemsList.setLayoutManager(layoutManager);
        WidgetUtils.setDefaultAnimator(itemsList);
        itemsList.addItemDecoration(new ItemSpacingDecoration(this));
        itemsList.setAdapter(orderItemAdapter);
        // The delete and status listeners are only attached to a row's views after that row has
        // been tapped once, and each later tap attaches them again.
        itemsList.addOnItemTouchListener(new RecyclerItemClickListener(CreatePackList.this, itemsList, new RowBinder() {
            @Override
            public void onItemClick(View row, int position) {
                AppCompatSpinner statusSpinner = row.findViewById(R.id.sp_status);
                AppCompatImageView productUploadImage = row.findViewById(R.id.deleteItem);
                AppCompatTextView pickedqtyvalue = row.findViewById(R.id.pickedQty);
                AppCompatTextView pickedqtyvalueupdate = row.findViewById(R.id.pickqty);
                productUploadImage.setOnClickListener(v -> {
                    // The row is removed at its position when delete is pressed, and then
                    // the whole list is refreshed.
                    packedItems.remove(itemsList.getChildAdapterPosition(row));
                    orderItemAdapter.notifyDataSetChanged();
                });
                statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int selectedIndex, long id) {
                        try {
                            // The selected spinner position indexes both id arrays at once; a
                            // position past either array's length makes getString throw, and that
                            // is rethrown as a RuntimeException.
                            packedItems.get(position).extraFour = customerIdArray.getString(selectedIndex);
                            packedItems.get(position).extraFive = productIdArray.getString(selectedIndex);
                            for(int i=0;i<packedItems.size();i++)
                            {
                                System.out.println(i +":createList:"+packedItems.get(i).extraFour);
                            }

                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

            }

            @Override
            public void onLongItemClick() {

            }
        }));


//getting userinfo.

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The helper is reopened for reading; both calls come from the same helper, which the
        // finally block closes.
        db = dbHelper.getReadableDatabase();


        try {
            SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = statement.simpleQueryForLong();

            // All settings reads happen only if the user table has at least one row, so with no
            // signed-in user, userId and authToken stay empty and multiWarehouse stays false.
            if (count > 0) {
                Cursor userCursor = db.rawQuery("select * from user ;", null);
                // Only the first user row is used.
                if (userCursor != null && userCursor.moveToFirst()) {
                    String userAlias = userCursor.getString(userCursor.getColumnIndex("user_name"));
                    userId = userCursor.getString(userCursor.getColumnIndex("user_id"));
                    authToken = userCursor.getString(userCursor.getColumnIndex("token"));
                    String email = userCursor.getString(userCursor.getColumnIndex("Email"));

                }
                // Every settings row is scanned; only the AddinList row affects this screen.
                Cursor tempCursor = db.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ",
                        DatabaseUtils.dumpCursorToString(tempCursor));
                if (tempCursor.moveToFirst()) {
                    do {
                        if (tempCursor.getString(tempCursor.getColumnIndex("invoice_name")).equals("AddinList")) {
                            String value = tempCursor.getString(tempCursor.getColumnIndex("invoice_value"));
                            System.out.println("settingsvalue--" + value);
                            if (value.contains("MultiWarehouse")) {
                                multiWarehouse = true;
                            }

                        }
                    } while (tempCursor.moveToNext());
                }
            }
        } finally {
            // The helper is closed even if a query throws, and the exception still leaves
            // onCreate.
            dbHelper.close();
        }

        // The picker starts on today's date when first opened.
        final Calendar calendar = Calendar.getInstance();
        pickYear = calendar.get(Calendar.YEAR);
        pickMonth = calendar.get(Calendar.MONTH);
        pickDay = calendar.get(Calendar.DAY_OF_MONTH);


        //for setting current date
        DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
        // The label starts on today's date so pickDateIso is valid even if the user never opens
        // the picker.
        String formattedDate = dateFormat.format(new Date());
        orderDateView.setText(formattedDate);
        orderDateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils appUtils = AppUtils.getInstance();
                appUtils.hideKeyboard(CreatePackList.this);
                showDialog(1);
            }
        });
        //for iso date format in datepicker
        DateFormat inputFormat = new SimpleDateFormat("MM/dd/yyyy");
        String inputDateStr = orderDateView.getText().toString();
        Date dateObj = null;
        // The same parse and format steps as onDateSet, so the initial pickDateIso uses the same
        // local-midnight-with-Z form.
        try {
            dateObj = inputFormat.parse(inputDateStr);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            pickDateIso = outputFormat.format(dateObj);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        //Get latest package number
        JSONObject taskJson = new JSONObject();
        try {
            Date currentDt = new Date();
            SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String formattedDt = isoFormat.format(currentDt);

            // Asks for one next number for the package entity, stamped with the current time and
            // user; this depends on userId having been read from the database above.
            taskJson.put("entityName", "package");
            taskJson.put("modifiedOn", formattedDt);
            taskJson.put("modifiedBy", userId);
            taskJson.put("maxnumber", 1);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        System.out.println("Getlatestnumber:" + taskJson.toString());
        try {
            // The reply goes to FilterKpiCallback with this activity, and an IOException from
            // starting the request is only printed.
            ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/common/Getlatestnumber?",
                    taskJson.toString(), authToken,
                    new FilterKpiCallback(CreatePackList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests.getInstance().getSalesRep(
                    new SalesRepCallback(CreatePackList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Getwarehouselist::");
        // Each lookup shows the same loading dialog again; showing a dialog that is already
        // visible opens no second one.
        loadingDialog.show();
        try {
            // Requests active warehouses with a page size large enough to return them all in one
            // page; WarehouseListCallback receives the result.
            ApiRequests.getInstance().getWithTenant(
                    "https://api.orders.example/orderapi/api/v1/order/warehouse?warehousetype=0&status=Active&PageSize=1000000000&PAGE_NUMBER=1"
                    , new WarehouseListCallback(CreatePackList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("pickproductstatus::");
        loadingDialog.show();
        try {
            // The pick product status option set goes to PickStatusCallback.
            ApiRequests.getInstance().getWithTenant(
                    "https://api.orders.example/orderapi/api/v1/order/common/optionset?logicalname=pickproductstatus"
                    , new PickStatusCallback(CreatePackList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        System.out.println("pickstatus::");
        loadingDialog.show();
        try {
            // The pick status option set goes to PlannedOptionsCallback.
            ApiRequests.getInstance().getWithTenant(
                    "https://api.orders.example/orderapi/api/v1/order/common/optionset?logicalname=pickstatus"
                    , new PlannedOptionsCallback(CreatePackList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // The package status option set, fetched with the user's token, goes to
            // PackListSaveCallback.
            ApiRequests.getInstance().getOptionSetWithToken("packagestatus",
                    authToken,
                    new PackListSaveCallback(CreatePackList.this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        saveButton.setOnClickListener(view -> {
            // Saving needs at least one packed item; with none, only a message is shown and
            // nothing is sent.
            if (packedItems.size() != 0) {

                JSONObject submitObject = new JSONObject();
                try {
                    Date currentDt = new Date();
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String formattedDt = isoFormat.format(currentDt);
                    // Example: with selectedAssigneeIndex 2, the third string in assigneeNames is
                    // sent as packerid; with index 0, emptyUuid is sent.
                    String assigneeId = selectedAssigneeIndex == 0 ? emptyUuid : assigneeNames.get(selectedAssigneeIndex);

                    submitObject.put("id", emptyUuid);
                    submitObject.put("packagenumber", packNumberText.getText().toString());
                    submitObject.put("packdate", pickDateIso);
                    submitObject.put("packagestatus", packStatus);
                    // The customer comes from the first packed item only, so every item is
                    // expected to belong to the same customer.
                    submitObject.put("customerid", packedItems.get(0).second);
                    submitObject.put("packerid", assigneeId);
                    // Throws IndexOutOfBoundsException if warehouseIds has no entry at
                    // selectedWarehouseIndex, and that is not caught here.
                    submitObject.put("warehouseid", warehouseIds.get(selectedWarehouseIndex));
                    submitObject.put("createdby", userId);
                    submitObject.put("createdon", formattedDt);
                    submitObject.put("datafromtypeid", 0);
                    submitObject.put("datafromid", 0);
                    JSONArray packagearray = new JSONArray();
                    // Builds one packageproduct object per packed item, keeping the packed list's
                    // order.
                    for (int i = 0; i < packedItems.size(); i++) {
                        JSONObject packagejson = new JSONObject();
                        packagejson.put("productid", packedItems.get(i).name);
                        packagejson.put("pickid", packedItems.get(i).label);
                        packagejson.put("orderproductid", packedItems.get(i).tag);
                        // The same record value is sent as qtytopack, packedquantity and
                        // orderquantity, so each item is packed in full.
                        packagejson.put("qtytopack", packedItems.get(i).ninth);
                        packagejson.put("packedquantity", packedItems.get(i).ninth);
                        packagejson.put("selected", true);
                        packagejson.put("ordernumber", packedItems.get(i).fourth);
                        packagejson.put("productname", packedItems.get(i).code);
                        packagejson.put("orderquantity", packedItems.get(i).ninth);
                        packagejson.put("customername", packedItems.get(i).note);
                        packagejson.put("productimage", packedItems.get(i).hint);
                        String picklistdsplay = packedItems.get(i).last;
                        System.out.println("pickedarray:" + picklistdsplay);
                        // The stored picklist text must be a JSON array; otherwise this throws
                        // JSONException, which the outer catch rethrows as a RuntimeException and
                        // nothing is posted.
                        JSONArray picklistdisplayarray = new JSONArray(picklistdsplay);
                        if (picklistdisplayarray.length() == 0) {


                            // Putting null into an org.json object removes the key, so items
                            // without picklist entries are sent with no picklist field at all.
                            packagejson.put("picklist", null);

                        } else {
                            // the rebuilt picklist entries are not attached to the product
                            JSONArray jpijckarray = new JSONArray();
                            for (int h = 0; h < picklistdisplayarray.length(); h++) {
                                JSONObject jsonObject = picklistdisplayarray.getJSONObject(h);
                                JSONObject jsonObjectupdated = new JSONObject();
                                jsonObjectupdated.put("pickId", jsonObject.getString("pickId"));
                                jsonObjectupdated.put("pickstatus", jsonObject.getString("pickstatus"));
                                jsonObjectupdated.put("pickliststatus", jsonObject.getString("pickliststatus"));
                                jsonObjectupdated.put("pickedquantity", jsonObject.getString("pickedquantity"));
                                jsonObjectupdated.put("pickorderproductid", jsonObject.getString("pickorderproductid"));
                                jsonObjectupdated.put("picklistproductstatus", jsonObject.getString("picklistproductstatus"));

                                jpijckarray.put(jsonObjectupdated);

                            }

                        }

                        packagearray.put(packagejson);
                    }
                    // The products are attached only after every item has been built, so a failure
                    // on any item stops the whole save.
                    submitObject.put("packageproduct", packagearray);

                    System.out.println("submitObject:" + submitObject);

                    loadingDialog.show();
                    try {
                        // The package is posted with the user's token, and the reply goes to
                        // CreateWarehouseCallback.
                        ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/package/save",
                                submitObject.toString(), authToken,
                                new CreateWarehouseCallback(CreatePackList.this));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


            } else {

                app.sync.AppUtils.showMessage(view, "Choose all the products.");
            }


        });

        findViewById(R.id.fab_add).setOnClickListener(view -> {
            // The add dialog needs a chosen warehouse, because the sales order request below is
            // keyed on it.
            if (selectedWarehouse.equals("")) {

                Toast.makeText(CreatePackList.this, "Choose Warehouse!", Toast.LENGTH_SHORT).show();

            } else {
                View dialogView;
                System.out.println("Show dialog");
                // A full-screen dialog that can be closed with back but not by touching outside
                // it.
                AlertDialog.Builder navigationBuilder = new AlertDialog.Builder(CreatePackList.this, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                dialogView = getLayoutInflater().inflate(R.layout.activity_addpacklistitems, null);
                navigationBuilder.setView(dialogView);
                final AlertDialog addProductDialog = navigationBuilder.create();
                addProductDialog.getWindow().getAttributes().windowAnimations = R.style.AnimateDialog_In;
                addProductDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                addProductDialog.setCanceledOnTouchOutside(false);
                addProductDialog.setCancelable(true);
                addProductDialog.show();
                System.out.println("Getwarehouselist::");
                loadingDialog.show();
                // Loads up to one million customers in one page for the customer picker, through
                // CustomerCallback.
                try {
                    ApiRequests.getInstance().getWithTenant(
                            "https://api.orders.example/orderapi/api/v1/order/customer?PageSize=1000000"
                            , new CustomerCallback(CreatePackList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //SalesOrder
                salesOrderJson = "";
                JSONObject salesObject = new JSONObject();
                try {
                    // Sales orders are requested for the warehouse at selectedWarehouseIndex, and
                    // SalesOrderCallback receives them.
                    salesObject.put("warehouseid", warehouseIds.get(selectedWarehouseIndex));
                    System.out.println("salesobject:" + salesObject);
                    ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/package/salesorder",
                            salesObject.toString(), authToken,
                            new SalesOrderCallback(CreatePackList.this));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }


                unusedArray = new JSONArray();
                // The dialog starts with no records, showing only the no-record text with the
                // product list and select-all row hidden.
                dialogItems.clear();
                AppCompatTextView Mcustomer = (AppCompatTextView) dialogView.findViewById(R.id.Mcustomer);
                AppCompatTextView MsalesOrder = (AppCompatTextView) dialogView.findViewById(R.id.MsalesOrder);
                AppCompatTextView MsalesOrderid = (AppCompatTextView) dialogView.findViewById(R.id.MsalesOrderid);
                AppCompatTextView Mproduct = (AppCompatTextView) dialogView.findViewById(R.id.Mproduct);
                CheckBox chkAllSelected = (CheckBox) dialogView.findViewById(R.id.chkAllSelected);
                LinearLayout productLayout = (LinearLayout) dialogView.findViewById(R.id.productLayout);
                selectAllLayout = (RelativeLayout) dialogView.findViewById(R.id.selectAll_rl);
                productLayout.setVisibility(View.GONE);
                selectAllLayout.setVisibility(View.GONE);
                AppCompatButton clearButton = (AppCompatButton) dialogView.findViewById(R.id.btn_clear);
                AppCompatImageView btn_search = (AppCompatImageView) dialogView.findViewById(R.id.search);
                AppCompatImageView btn_reset = (AppCompatImageView) dialogView.findViewById(R.id.reset);
                AppCompatButton btn_save = (AppCompatButton) dialogView.findViewById(R.id.btn_save);
                productsRecyclerView = (RecyclerView) dialogView.findViewById(R.id.ry_productslist);
                AppCompatTextView textView = (AppCompatTextView) dialogView.findViewById(R.id.windowtitle);
                noRecordText = (AppCompatTextView) dialogView.findViewById(R.id.txt_no_record2);
                textView.setText("Add Pack List Items");

                // Clear closes the dialog without changing packedItems.
                clearButton.setOnClickListener(v -> addProductDialog.dismiss());
                productsRecyclerView.setVisibility(View.GONE);
                noRecordText.setVisibility(View.VISIBLE);
                // Clears the records and the customer and order text; the last three lines always
                // leave the empty state shown, whatever the branch above chose.
                btn_reset.setOnClickListener(v -> {


                    dialogItems.clear();
                    Mcustomer.setText("");
                    MsalesOrder.setText("");
                    if (dialogItems.size() == 0) {
                        productsRecyclerView.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);
                        selectAllLayout.setVisibility(View.GONE);
                    } else {
                        productsRecyclerView.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.GONE);
                    }
                    if (packItemsAdapter != null) {
                        packItemsAdapter.notifyDataSetChanged();
                    }
                    selectAllLayout.setVisibility(View.GONE);
                    productsRecyclerView.setVisibility(View.GONE);
                    noRecordText.setVisibility(View.VISIBLE);
                });

                // Commits the dialog's records to the main list only when every one of them is
                // checked.
                btn_save.setOnClickListener(v -> {
                    int selectedItemCount = 0;
                    for (int i = 0; i < dialogItems.size(); i++) {
                        if (dialogItems.get(i).flagged)
                            selectedItemCount++;
                    }
                    System.out.println("selectedItemcount:" + selectedItemCount);
                    System.out.println("list size:" + dialogItems.size());

                    // Example: with 3 records and 2 checked, the count 2 differs from the size 3,
                    // so the toast is shown; with 0 records the count is 0 and the toast is shown
                    // as well.
                    if (selectedItemCount == 0 || selectedItemCount != dialogItems.size()) {
                        Toast.makeText(CreatePackList.this, "Choose all the products.", Toast.LENGTH_SHORT).show();
                    } else {
                        addProductDialog.dismiss();
                        // The main list is replaced rather than appended to, so adding items again
                        // discards earlier ones.
                        packedItems.clear();
                        // Marks the screen as changed so the close button asks for confirmation.
                        dateChanged = true;

                        for (int i = 0; i < dialogItems.size(); i++) {
                            String pusedProductId = dialogItems.get(i).id;
                            String pickId = dialogItems.get(i).label;
                            String orderproductid = dialogItems.get(i).tag;
                            String packproductid = dialogItems.get(i).name;
                            String packproductname = dialogItems.get(i).code;
                            String packproductimage = dialogItems.get(i).hint;
                            String packcustomerid = dialogItems.get(i).second;
                            String packcustomer = dialogItems.get(i).third;
                            System.out.println("customer:" + packcustomer);
                            String packordernumber = dialogItems.get(i).fourth;
                            String packqtyselected = dialogItems.get(i).ninth;
                            String packpickedquantity = dialogItems.get(i).tenth;
                            String packremainingpickqty = dialogItems.get(i).eleventh;
                            String packquantitytopack = dialogItems.get(i).ninth;
                            String packquantitypacked = dialogItems.get(i).tenth;
                            boolean selected = dialogItems.get(i).flagged;
                            String picklistJson = dialogItems.get(i).last;
                            try {
                                String customerIds = customerIdArray.toString();
                                String productIds = productIdArray.toString();
                                String orderIds = orderIdArray.toString();
                                // The first entries of the customer, product and order id arrays
                                // are read here; if any array is empty, getString(0) throws and
                                // the RuntimeException stops the loop part-way, with packedItems
                                // already cleared.
                                String firstCustomerId = customerIdArray.getString(0);
                                String firstProductId = productIdArray.getString(0);
                                orderIdArray.getString(0);
                                // Each new record carries the dialog record's fields in order, all
                                // three id arrays as JSON text, the first customer and product
                                // ids, and the picklist text that the save handler later parses.
                                packedItems.add(new DetailRecord(pusedProductId, pickId, orderproductid, packproductid, packproductname, packproductimage,
                                        packcustomerid, packcustomer, packordernumber,
                                        packqtyselected, packpickedquantity, packremainingpickqty,
                                        packquantitytopack, packquantitypacked, selected, customerIds, productIds,
                                        orderIds, firstCustomerId, firstProductId,
                                        picklistJson));
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                        System.out.println("JSON ARRAY:" + customerIdArray);
                        System.out.println("JSON ARRAY:" + productIdArray);
                        // Refreshes the main list; the visibility updates below only affect the
                        // dialog, which has already been dismissed.
                        orderItemAdapter.notifyDataSetChanged();
                        if (dialogItems.size() == 0) {
                            productsRecyclerView.setVisibility(View.GONE);
                            noRecordText.setVisibility(View.VISIBLE);
                            selectAllLayout.setVisibility(View.GONE);
                        } else {
                            productsRecyclerView.setVisibility(View.VISIBLE);
                            noRecordText.setVisibility(View.GONE);
                            selectAllLayout.setVisibility(View.VISIBLE);
                        }
                        // Unchecks select-all so the next dialog session starts with it clear.
                        chkAllSelected.setChecked(false);
                    }
                });
                btn_search.setVisibility(View.VISIBLE);

                btn_search.setOnClickListener(v -> {
                    // Searching needs a real order: the order label must not show the placeholder
                    // and must not be blank.
                    if (!ViewHelper.showsText(MsalesOrder, "Choose Sales Order") && MsalesOrder.getText().toString().trim().length() != 0) {
                        for (int i = 0; i < salesOrderItems.size(); i++) {
                            if (salesOrderItems.get(i).customerName.equals(Mcustomer.getText().toString())) {
                                System.out.println("id for so:" + salesOrderItems.get(i).id);
                            }
                        }
                        try {
                            // A new empty list is assigned before parsing, so a parse failure
                            // leaves no records behind.
                            dialogItems = new ArrayList<DetailRecord>();
                            String pickJson = "";
                            System.out.println("");


                            // If salesOrderJson is still empty or not an array, this throws, and
                            // the catch below only prints the error.
                            JSONArray responsearray = new JSONArray(salesOrderJson);
                            System.out.println("responsearray size:" + responsearray.length());
                            for (int i = 0; i < responsearray.length(); i++) {
                                JSONObject jsonObject = responsearray.getJSONObject(i);

                                // Only orders whose ordernumber equals the chosen label text
                                // exactly contribute records.
                                if (jsonObject.getString("ordernumber").equals(MsalesOrder.getText().toString())) {
                                    // Parse picklist array to set pickJson
                                    JSONArray picklist = jsonObject.getJSONArray("picklist");
                                    if (picklist.length() == 0) {
                                        pickJson = null;
                                    } else {
                                        // pickId of the first picklist entry
                                        JSONObject firstPicklist = picklist.getJSONObject(0);
                                        pickJson = firstPicklist.getString("pickId");
                                    }

                                    // Parse products under productlist
                                    JSONArray productlist = jsonObject.getJSONArray("productlist");
                                    for (int j = 0; j < productlist.length(); j++) {
                                        JSONObject product = productlist.getJSONObject(j);

                                        String productId = product.getString("productid");
                                        String productName = product.getString("productname");
                                        String productImage = product.getString("productimage");
                                        // Order-level values are read from the enclosing order for
                                        // every product, so all records from one order share them.
                                        String orderId = jsonObject.getString("orderid");
                                        String orderProductId = product.getString("orderproductid");
                                        String orderNumber = jsonObject.getString("ordernumber");
                                        String customerId = jsonObject.getString("customerid");
                                        String customerName = jsonObject.getString("customername");
                                        String orderQuantity = product.getString("orderquantity");
                                        String packedQuantity = product.getString("packedquantity");
                                        String warehouseId = jsonObject.getString("warehouseid");
                                        // Example: an order with two picklist entries and three
                                        // products yields three records, each with the first
                                        // entry's pickId and the full two-entry picklist text.
                                        dialogItems.add(new DetailRecord(
                                                productId,
                                                productName,
                                                productImage,
                                                orderId,
                                                orderProductId,
                                                orderNumber,
                                                customerId,
                                                customerName,
                                                orderQuantity,
                                                packedQuantity,
                                                warehouseId,
                                                pickJson,  // pickId from the picklist
                                                picklist.toString(), // full picklist array as string
                                                0
                                        ));
                                    }
                                }
                            }
                            // DeliveryDateSetListener is given this activity and the select-all
                            // box and runs on the UI thread once the records are built.
                            runOnUiThread(new DeliveryDateSetListener(CreatePackList.this, chkAllSelected));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {

                        app.sync.AppUtils.showMessage(v, "Sales order required!");
                    }
                });
                // Checking the box marks every record as selected, which the dialog's save button
                // requires; unchecking clears them all.
                chkAllSelected.setOnClickListener(v -> {
                    if (((CheckBox) v).isChecked()) {
                        for (int i = 0; i < dialogItems.size(); i++) {
                            dialogItems.get(i).flagged = true;
                            packItemsAdapter.notifyDataSetChanged();
                        }
                    } else if (!((CheckBox) v).isChecked()) {

                        for (int i = 0; i < dialogItems.size(); i++) {
                            dialogItems.get(i).flagged = false;
                            packItemsAdapter.notifyDataSetChanged();
                        }
                    }
                });
                // Lists sales orders in a searchable dialog, restricted to the chosen customer's
                // orders once a customer is picked.
                MsalesOrder.setOnClickListener(v -> {
                    final Dialog d = new Dialog(activityContext);
                    d.setContentView(R.layout.layout_searchable_spinner);
                    d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    d.show();

                    final EditText editText = (EditText) d.findViewById(R.id.editText_of_searchableSpinner);
                    final ListView listView = (ListView) d.findViewById(R.id.listView_of_searchableSpinner);
                    final AppCompatTextView no_recored = (AppCompatTextView) d.findViewById(R.id.txt_no_record);
                    final TextView heading = (TextView) d.findViewById(R.id.label);
                    heading.setText("Sales Order");
                    final AppCompatImageView close = (AppCompatImageView) d.findViewById(R.id.close);
                    final AppCompatTextView titleText = (AppCompatTextView) d.findViewById(R.id.ald_tittle_tv);
                    titleText.setText("Sales Order");
                    editText.setHint("Enter Sales Order");
                    System.out.println("Mcustomer value:" + Mcustomer.getText().toString());
                    close.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            System.out.println("CLOSE CLICKED");
                            d.dismiss();// dismiss dialog
                        }
                    });

                    // arrayList keeps every entry for the filter; tempList backs the adapter and
                    // is changed in place so the adapter sees each new filter result.
                    final ArrayList<String> tempList = new ArrayList<>();
                    final ArrayList<String> arrayList = new ArrayList<>();
                    // With no customer chosen, or the placeholder shown, every sales order is
                    // listed.
                    if (Mcustomer.getText().toString().length() == 0 || ViewHelper.showsText(Mcustomer, "Choose Customer")) {
                        for (int i = 0; i < salesOrderItems.size(); i++) {
                            tempList.add(salesOrderItems.get(i).displayName);
                            arrayList.add(salesOrderItems.get(i).displayName);
                        }
                    } else {
                        String custName = Mcustomer.getText().toString();
                        for (int i = 0; i < salesOrderItems.size(); i++) {
                            if(custName.equals(salesOrderItems.get(i).customerName))
                            {
                                tempList.add(salesOrderItems.get(i).displayName);
                                arrayList.add(salesOrderItems.get(i).displayName);
                            }

                        }
                    }

                    if (tempList.size() == 0) {
                        listView.setVisibility(View.GONE);
                        no_recored.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        no_recored.setVisibility(View.GONE);
                    }
                    // The adapter keeps a reference to tempList, which is why the filter clears
                    // and refills it rather than replacing it.
                    final ArrayAdapter<String> adapter = new ArrayAdapter<>(activityContext, R.layout.spinner_item_cust, tempList);
                    listView.setAdapter(adapter);
                    editText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Filtering is a case-insensitive substring match; for example, typing
                            // 10 keeps SO-1002 and SO-2100.
                            int txtlength = s.toString().length();
                            tempList.clear();
                            if (txtlength == 0) {
                                tempList.addAll(arrayList);
                            } else {
                                for (int i = 0; i < arrayList.size(); i++) {
                                    if (arrayList.get(i).toString().toLowerCase().contains(s.toString().toLowerCase())) {
                                        tempList.add(arrayList.get(i));
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            if (tempList.size() == 0) {
                                listView.setVisibility(View.GONE);
                                no_recored.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                no_recored.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {


                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Choosing a different order empties the records and hides the product
                            // list, so search has to be pressed again; choosing the same order
                            // keeps the current records.
                            if (!MsalesOrder.getText().toString().equals(adapter.getItem(i))) {
                                MsalesOrder.setText(adapter.getItem(i));
                                dialogItems = new ArrayList<DetailRecord>();

                                if (dialogItems.size() == 0) {
                                    productsRecyclerView.setVisibility(View.GONE);
                                    noRecordText.setVisibility(View.VISIBLE);
                                    chkAllSelected.setChecked(false);
                                    selectAllLayout.setVisibility(View.GONE);
                                } else {
                                    productsRecyclerView.setVisibility(View.VISIBLE);
                                    noRecordText.setVisibility(View.GONE);
                                    chkAllSelected.setChecked(false);
                                    selectAllLayout.setVisibility(View.VISIBLE);
                                }
                            }
                            d.dismiss();// dismiss dialog
                        }
                    });
                });
                // Opens a full-screen multi-select list over productItems; adding, select-all,
                // search and row taps are handled by listener classes that receive this activity.
                Mproduct.setOnClickListener(v -> {
                    final Dialog dialog = new Dialog(activityContext, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen);
                    dialog.setContentView(R.layout.miltiselect_main);
                    dialog.setTitle("");
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    final RecyclerView recyclerView = dialog.findViewById(R.id.recycler_view);
                    CheckBox selectAllBox = dialog.findViewById(R.id.chk_select_all_spinnermulti);
                    final AppCompatButton btn_cancel = dialog.findViewById(R.id.btn_cancel),
                            saveSelectionButton = dialog.findViewById(R.id.btn_save);
                    AppCompatButton btn_add = dialog.findViewById(R.id.btn_add);
                    SearchView productSearch = dialog.findViewById(R.id.search_product);
                    AppCompatEditText editTextSearch = (AppCompatEditText) dialog.findViewById(R.id.searchtext);
                    AppCompatTextView nodata = dialog.findViewById(R.id.nodata);
                    productSearch.setQueryHint("Enter Product Name");
                    dialog.show();
                    btn_cancel.setOnClickListener(new DismissDialogOnClick(dialog));
                    btn_add.setOnClickListener(new SelectItemsConfirmListener(CreatePackList.this, dialog, Mproduct));
                    System.out.println("wp count:" + productItems.size());
                    selectAllBox.setOnCheckedChangeListener(new SelectAllCheckListener(CreatePackList.this));
                    recyclerView.removeAllViews();
                    // A new adapter is created each time the dialog opens, and filterItems works
                    // on whichever one was created last.
                    multiSelectAdapter = new MultiSelectAdapter(productItems, nodata, recyclerView);
                    recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    recyclerView.addItemDecoration(new ItemSpacingDecoration(CreatePackList.this));

                    recyclerView.setAdapter(multiSelectAdapter);
                    productSearch.setOnQueryTextListener(new PackSearchListener(CreatePackList.this));

                    selectAllBox.setOnClickListener(new SelectAllProductsClickListener(CreatePackList.this, selectAllBox));

                    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(CreatePackList.this, recyclerView, new ImagePickerClickListener(CreatePackList.this, selectAllBox)));
                });


                // Opens a searchable customer list; opening it empties the current records even if
                // no customer is then chosen.
                Mcustomer.setOnClickListener(v -> {
                    Dialog dialog = new Dialog(activityContext);
                    dialog.setContentView(R.layout.layout_searchable_spinner);
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                    dialog.show();
                    EditText editText = (EditText) dialog.findViewById(R.id.editText_of_searchableSpinner);
                    ListView listView = (ListView) dialog.findViewById(R.id.listView_of_searchableSpinner);
                    AppCompatTextView noRecordLabel = (AppCompatTextView) dialog.findViewById(R.id.txt_no_record);
                    TextView heading = (TextView) dialog.findViewById(R.id.label);
                    heading.setText("Customer");
                    AppCompatImageView close = (AppCompatImageView) dialog.findViewById(R.id.close);
                    AppCompatTextView dialogTitle = (AppCompatTextView) dialog.findViewById(R.id.ald_tittle_tv);
                    dialogTitle.setText("Customer");
                    editText.setHint("Enter Customer Name");
                    close.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            dialog.dismiss();// dismiss dialog
                        }
                    });
                    // The records are emptied as soon as the picker opens, so products from an
                    // earlier search disappear.
                    dialogItems = new ArrayList<DetailRecord>();
                    if (dialogItems.size() == 0) {
                        productsRecyclerView.setVisibility(View.GONE);
                        noRecordText.setVisibility(View.VISIBLE);
                        chkAllSelected.setChecked(false);
                        selectAllLayout.setVisibility(View.GONE);
                    } else {
                        productsRecyclerView.setVisibility(View.VISIBLE);
                        noRecordText.setVisibility(View.GONE);
                        chkAllSelected.setChecked(false);
                        selectAllLayout.setVisibility(View.VISIBLE);
                    }

                    final ArrayList<String> tempList2 = new ArrayList<>();
                    final ArrayList<String> arrayList2 = new ArrayList<>();
                    // Lists every customer's display name; unlike the order picker, nothing is
                    // pre-filtered.
                    for (int i = 0; i < customerItems.size(); i++) {
                        tempList2.add(customerItems.get(i).displayName);
                        arrayList2.add(customerItems.get(i).displayName);
                    }
                    final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(activityContext, R.layout.support_simple_spinner_dropdown_item, tempList2);
                    listView.setAdapter(adapter2);
                    if (tempList2.size() == 0) {
                        listView.setVisibility(View.GONE);
                        noRecordLabel.setVisibility(View.VISIBLE);
                    } else {
                        listView.setVisibility(View.VISIBLE);
                        noRecordLabel.setVisibility(View.GONE);
                    }
                    editText.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The customer list filters after each edit using the same
                            // case-insensitive substring match as the order list.
                            int txtlength = s.toString().length();
                            if (txtlength == 0) {
                                System.out.println("EDITABLE:" + s.toString());
                                tempList2.clear();
                                tempList2.addAll(arrayList2);
                            } else {
                                tempList2.clear();
                                for (int i = 0; i < arrayList2.size(); i++) {
                                    if (arrayList2.get(i).toString().toLowerCase().contains(s.toString().toLowerCase())) {
                                        tempList2.add(arrayList2.get(i));
                                    }
                                }
                            }
                            adapter2.notifyDataSetChanged();
                            if (tempList2.size() == 0) {
                                listView.setVisibility(View.GONE);
                                noRecordLabel.setVisibility(View.VISIBLE);
                            } else {
                                listView.setVisibility(View.VISIBLE);
                                noRecordLabel.setVisibility(View.GONE);
                            }
                        }
                    });
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            Mcustomer.setText(adapter2.getItem(i));
                            // Setting a customer resets the order label to the placeholder, so
                            // search refuses to run until an order is chosen again.
                            MsalesOrder.setText("Choose Sales Order");
                            dialog.dismiss();// dismiss dialog
                        }
                    });
                });

            }
        });
    }

    /**
     * Builds the date picker that showDialog(1) asks for; the Activity caches the dialog it
     * returns by id, so later opens reuse it.
     */
    @Override
    public final Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                final Calendar cal = Calendar.getInstance();

                cal.add(Calendar.MONTH, 2);
                // The picker opens on the pickYear, pickMonth and pickDay set in onCreate and
                // reports through dateSetListener.
                DatePickerDialog dateFetchPicker = new DatePickerDialog(this, dateSetListener, pickYear, pickMonth, pickDay);

                DatePicker datePicker = dateFetchPicker.getDatePicker();
                // The minimum is one second before now, so today can still be chosen while earlier
                // days cannot.
                datePicker.setMinDate(System.currentTimeMillis() - 1000);

                return (dateFetchPicker);
        }
        return null;
    }


    /**
     * Rebuilds filteredCustomers from customerItems, keeping the items whose trimmed, lower-cased
     * displayName contains the lower-cased query; the match count is only logged.
     */
    public static void filterCustomers(CreatePackList list, String selectedProductName) {
        list.filteredCustomers = new ArrayList<>();
        int billiestcount = 0;
        for (CustomerItem item : list.customerItems) {
            System.out.println("Item change:" + item.displayName.toLowerCase());
            // Only the display name is trimmed, not the query, so North matches a name stored as "
            // north store " but " north" with a leading space does not.
            if (item.displayName.toLowerCase().trim().contains(selectedProductName.toLowerCase())) {

                list.filteredCustomers.add(item);
                billiestcount += 1;
            }
        }
        System.out.println("filteredlist:" + list.filteredCustomers);
        // the filtered result is left in filteredCustomers
        if (list.filteredCustomers.isEmpty()) {

            list.filteredCustomers.clear();
            return;
        } else {
            System.out.println("matchedcount:" + billiestcount);
            return;
        }
    }

    /**
     * Filters the products of the add dialog by name (case-insensitive substring) into
     * unusedItems and shows them; an empty result leaves the filter list empty, which the
     * confirm and check handlers read as no filter.
     */
    public static void filterItems(CreatePackList list, String query) {
        // unusedItems is final and is cleared in place, so any holder of this list sees the new
        // result.
        list.unusedItems.clear();
        for (CustomerItem item : list.productItems) {
            if (item.name.toLowerCase().trim().contains(query.toLowerCase())) {
                list.unusedItems.add(item);
            }
        }
        // An empty query matches every name, because every string contains the empty string;
        // productItems is therefore chosen only when it is empty too, and a non-empty query with
        // no matches shows the empty unusedItems.
        list.multiSelectAdapter.setItems(list.unusedItems.isEmpty() && query.length() == 0 ? list.productItems : list.unusedItems);
        list.multiSelectAdapter.notifyDataSetChanged();
    }
}
