/*
 * Collects a new customer's details, contacts and addresses and posts them as one JSON body.
 * onCreate reads the stored user credentials and the invoice-format tax flag from SQLite, wires
 * the views and spinner listeners, then starts the option, terms, tax-code and customer-type
 * requests, each handed this activity. Spinner listeners copy the chosen entries into public
 * fields, and the row menu classes and dialogs change the shared addresses and contacts lists in
 * place. The save button checks those fields and lists in a fixed order and starts the POST only
 * while saveEnabled is "true".
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddCustomItemAdapter;
import app.adapter.CustomerAdapter;
import app.customer.callbacks.DismissDialogClickListener;
import app.customer.callbacks.ContactSaveListener;
import app.customer.callbacks.CreateTaxCodeCallback;
import app.customer.callbacks.CustomerCreateCallback;
import app.customer.callbacks.CustomerOptionsCallback;
import app.customer.callbacks.CustomerTypeCallback;
import app.customer.callbacks.MasterTermsCallback;
import app.customer.callbacks.OpenHistoryDialogListener;
import app.database.DatabaseHelper;
import app.model.AddressItem;
import app.model.ContactRecord;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CreateMasterCustomer extends androidx.appcompat.app.AppCompatActivity {
    public Toolbar toolbar;
    public RecyclerView contactRecycler,addressRecycler;
    public AddCustomItemAdapter contactAdapter;
    public CustomerAdapter addressAdapter;
    public AppCompatEditText customerNameEdit,websiteEdit,taxPercentEdit;
    public AppCompatTextView noContactsText,noAddressesText;
    public Spinner industrySpinner,statusSpinner,customerTypeSpinner;
    public String userId,authToken,userEmail;
    public String ownerName;
    /**
     * Placeholder that save rejects with "Select Customer Type!"; the type spinner listener
     * overwrites this and customerTypeId with the entries at the chosen position.
     */
    public String customerTypeName="Choose Type";
    public String customerTypeId="0";
    /**
     * Sent as is if industrySpinner never reports a selection; otherwise it holds the
     * industryValues entry at the chosen position.
     */
    public String industry="Not Assigned";
    /**
     * Null until the net-terms spinner reports a selection, and put into the body under either tax
     * setting.
     */
    public String netTermsId;
    public String selectedItemName;
    public Spinner netTermsSpinner;
    public Spinner taxCodeSpinner;
    public String taxCodeName;
    /**
     * Replaced by the taxIds entry when a tax code is chosen, but sent only when taxOption is "1".
     */
    public String taxId="00000000-0000-0000-0000-000000000000";
    public CheckBox taxCheckBox;
    public LinearLayout taxLayout;
    /**
     * status holds the chosen display name from statusNames, not a code. taxOption "1" means
     * taxable and "2" not taxable; save accepts only these two.
     */
    public String status ="Choose Status", taxOption="2";
    /**
     * Each name list here is read together with its partner list (industryValues, netTermsIds,
     * taxIds and taxPercents, customerTypeIds) at the same spinner position, so each pair must be
     * filled in the same order and to the same length, or a selection can throw
     * IndexOutOfBoundsException.
     */
    public final ArrayList<String> industryNames = new ArrayList<>();
    public final ArrayList<String> industryValues = new ArrayList<>();
    public final ArrayList<String> netTermsIds = new ArrayList<>();
    public final ArrayList<String> netTermsNames = new ArrayList<>();
    public final ArrayList<String> taxCodeNames = new ArrayList<>();
    public final ArrayList<String> taxIds = new ArrayList<>();
    public final ArrayList<String> taxPercents = new ArrayList<>();
    public final ArrayList<String> addressTypeNames = new ArrayList<>();
    public final ArrayList<String> statusCodes=new ArrayList<>();
    public final ArrayList<String> statusNames=new ArrayList<>();
    public final ArrayList<String> customerTypeNames = new ArrayList<>();
    public final ArrayList<String> customerTypeIds = new ArrayList<>();
    public String websiteValue;

    public androidx.appcompat.app.AlertDialog loadingDialog;
    /**
     * Stays "0" unless an invoiceformat row named "tax" supplies a value; only "1" leaves the tax
     * section visible when the screen opens.
     */
    public String taxValue = "0";

    /**
     * Shared with the row menu listeners, dialogs and delete listeners, which edit entries in
     * place; each entry's primary is the text "true" or "false" and is compared as text.
     */
    public final ArrayList<AddressItem> addresses = new ArrayList<>();
    public final ArrayList<ContactRecord> contacts = new ArrayList<>();
    /**
     * Kept as the string "true" and set to "false" on the first save that gets through validation,
     * so a second tap cannot send a duplicate POST. It is set back only when the request cannot start.
     */
    public String saveEnabled = "true";

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmastercustomer);

        // Non-cancelable loading overlay, shown when the save request starts and dismissed in this
        // class only if the request cannot start.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // to create database
        dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The finally block closes the helper even if a query throws; both cursors are read before
        // that happens.
        try {
            SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM user");
            long count = s.simpleQueryForLong();
            // Credentials and the tax flag are read only when the user table has at least one row;
            // with none, userId and authToken stay null and taxValue stays "0".
            if (count > 0) {
                Cursor cursor_new = db.rawQuery("select * from user ;", null);
                // Only the first user row is used; the user name goes into a local and is not
                // kept.
                if (cursor_new != null && cursor_new.moveToFirst()) {
                    String ownername = cursor_new.getString(cursor_new.getColumnIndex("user_name"));
                    this.userId = cursor_new.getString(cursor_new.getColumnIndex("user_id"));
                    this.authToken = cursor_new.getString(cursor_new.getColumnIndex("token"));
                    this.userEmail = cursor_new.getString(cursor_new.getColumnIndex("Email"));

                }

                Cursor cursor_OrderInValues = db.rawQuery("select * from " + "invoiceformat" + " ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(cursor_OrderInValues));
                // Walks every invoiceformat row; each one whose invoice_name is "tax" overwrites
                // taxValue, so the last such row decides.
                if (cursor_OrderInValues.moveToFirst()) {
                    do {
                        String invValues = cursor_OrderInValues.getString(cursor_OrderInValues.getColumnIndex("invoice_name"));
                        if (invValues.equals("tax")) {
                            this.taxValue = cursor_OrderInValues.getString(cursor_OrderInValues.getColumnIndex("invoice_value"));

                        }
                    } while (cursor_OrderInValues.moveToNext());
                }

            }
        } finally {
            dbHelper.close();
        }
        // Enabled from the start, so every back press routes to confirmClose instead of leaving
        // the screen directly.
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmClose(Activity_CreateMasterCustomer.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);
        CoordinatorLayout mainLayout = findViewById(R.id.cl);
        toolbar = findViewById(R.id.toolbar1);
        contactRecycler = findViewById(R.id.ry_contactlist);
        addressRecycler = findViewById(R.id.ry_AddressList);

        noAddressesText = findViewById(R.id.txt_no2_record);
        noContactsText = findViewById(R.id.txt_no_record);
        AppCompatTextView customerTitle = findViewById(R.id.customer_title_tv);
        customerTypeSpinner = findViewById(R.id.spCustomerType);
        AppCompatButton addContacts=findViewById(R.id.btn_addContacts);
        customerNameEdit = findViewById(R.id.et_customerName);
        websiteEdit = findViewById(R.id.et_website);
        statusSpinner = findViewById(R.id.spCStatus);
        industrySpinner = findViewById(R.id.spIndustry);

        taxCheckBox = findViewById(R.id.CheckTax_ap);

        taxLayout = findViewById(R.id.Tax_ll);
        netTermsSpinner = findViewById(R.id.spNetTerms);
        taxCodeSpinner = findViewById(R.id.spCustomerTaxCode);
        taxPercentEdit = findViewById(R.id.et_TaxPercent);
        LinearLayout CheckTax_layout = findViewById(R.id.Chxtax_ll);

        // The ry_contactlist recycler is bound to addressAdapter over addresses and to
        // AddressBinder, so it lists the addresses and opens their menus; ry_AddressList below
        // gets contactAdapter over contacts and ContactBinder.
        addressAdapter = new CustomerAdapter(addresses);
        // vertical list
        LinearLayoutManager addressLayoutManager = new LinearLayoutManager(this, 1, false);
        contactRecycler.setLayoutManager(addressLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(contactRecycler);
        contactRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        contactRecycler.setAdapter(addressAdapter);
        contactRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, contactRecycler, new AddressBinder(this)));

        contactAdapter = new AddCustomItemAdapter(contacts);
        // vertical list
        LinearLayoutManager contactLayoutManager = new LinearLayoutManager(this, 1, false);
        addressRecycler.setLayoutManager(contactLayoutManager);
        androidx.emoji2.text.WidgetUtils.setDefaultAnimator(addressRecycler);
        addressRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        addressRecycler.setAdapter(contactAdapter);
        addressRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, addressRecycler, new ContactBinder(this)));

        // Only a taxValue of "1" keeps the tax section as laid out; any other value hides it and
        // forces taxOption to "2". The checkbox row is always shown, so ticking it can still bring
        // the section up through TaxCheckListener.
        boolean taxEnabled = taxValue.equals("1");
        CheckTax_layout.setVisibility(View.VISIBLE);
        if (!taxEnabled) {
            taxLayout.setVisibility(View.GONE);
            this.taxOption = "2";
        }
        // Positions line up across both lists: 0 is the "Choose Status" placeholder, 1 is
        // "Active", 2 is "Inactive".
        statusCodes.add("0");
        statusCodes.add("1");
        statusCodes.add("2");
        statusNames.add("Choose Status");
        statusNames.add("Active");
        statusNames.add("Inactive");


        industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Reads industryValues by the spinner position, so that list must line up with
                // whatever adapter industrySpinner shows.
                industry = industryValues.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, R.layout.spinner_item, statusNames);
        adapter2.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        // onCreate runs on the main thread, so runOnUiThread sets the adapter immediately.
        runOnUiThread(() -> statusSpinner.setAdapter(adapter2));
        statusSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Choosing position 0 puts the placeholder back, which save then rejects with
                // "Select Status!".
                status = statusNames.get(i);
                System.out.println("Str_StatusName-----" + status);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        AppUtils.getInstance().showProgress(this);

        // A request that fails to start is only logged and the screen carries on.
        try {
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/common/optionset?id=FB354A80-8257-4502-9138-6775975F0C12", authToken, new CustomerOptionsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // These navigation taps start other screens without calling finish or confirmClose.
        findViewById(R.id.ll_route).setOnClickListener(view -> startActivity(new Intent(this, Activity_CustomerHistory.class)));
        toolbar.setNavigationOnClickListener(view -> startActivity(new Intent(this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(view -> startActivity(new Intent(this, Activity_ProductHistory.class)));
        findViewById(R.id.ll_order).setOnClickListener(view -> startActivity(new Intent(this, Activity_OrdersHistory.class)));

        // Opens the address dialog with flag "New", index 0 and every field blank.
        findViewById(R.id.btn_addAddress).setOnClickListener(v -> showAddressDialog(0, "New", "","","","","","",""));

        // Opens the contact dialog with primary "", flag "New", blank fields and index 0; the
        // argument order differs from showAddressDialog.
        findViewById(R.id.btn_addContacts).setOnClickListener(view -> runOnUiThread(new ContactDialogRunnable(this, "", "New", "", "", "", "", "",0)));
        findViewById(R.id.btn_cancelCustomer).setOnClickListener(view -> {
            confirmClose(this);
                });

        // Both connectivity checks must pass; then the validations below run in order, and the
        // first failure shows its message and ends the tap, so at most one message appears per
        // tap.
        findViewById(R.id.btn_saveCustomer).setOnClickListener(view -> {
            AppUtils.getInstance().hideKeyboard(this);
            if (androidx.activity.DeviceChecks.isNetworkConnected(this)) {
                if (androidx.activity.DeviceChecks.isInternetAvailable(this)) {
                    // Taken once per tap and reused for modifiedon, createdon and the
                    // CustomerCreateCallback, so all three carry the same instant.
                    String str_CreatedTime = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
                    String str_validate = "";
                    if (customerTypeName.equals("Choose Type")) {
                        str_validate = "Select Customer Type!";
                        AppUtils.getInstance().showMessage(view, str_validate);
                    } else if (AppUtils.getInstance().isEmpty(customerNameEdit)) {
                        str_validate = "Enter the Customer Name!";
                        AppUtils.getInstance().showMessage(view, str_validate);
                    } else if (status.equals("Choose Status")) {
                        str_validate = "Select Status!";
                        AppUtils.getInstance().showMessage(view, str_validate);
                    } else {
                        String taxValidate = "";
                        // "1" needs a real tax code, "2" passes, and any other taxOption value
                        // stops the save without a message.
                        if (taxOption.equals("1")) {
                            // If taxable is ticked before the tax-code spinner has ever fired,
                            // taxCodeName is still null and a tax code is asked for.
                            if (taxCodeName == null || taxCodeName.equals("Select Tax Code")) {
                                taxValidate = "false";
                                app.sync.AppUtils.showMessage(view, "Select Tax Code!");
                            } else {
                                taxValidate = "true";
                            }
                        } else if (taxOption.equals("2")) {
                            taxValidate = "true";
                        } else {
                            taxValidate = "false";
                        }
                        if (taxValidate.equals("true")) {
                            System.out.println("addressList----" + addresses);
                            System.out.println("AdCList----" + contacts.size());
                            // At least one contact is needed, and at least one of them must have
                            // primary exactly "true"; several primaries still pass this check.
                            if (contacts.size() > 0) {
                                String contactValidation = "false";
                                for (int i = 0; i < contacts.size(); i++) {
                                    String str_Primary = contacts.get(i).primary;
                                    if (str_Primary.equals("true")) {
                                        contactValidation = "true";
                                    }
                                }
                                if (contactValidation.equals("true")) {
                                    // Four flags: a billing address exists, a billing address is
                                    // primary, and likewise for delivery. Example: one primary
                                    // billing plus one non-primary delivery sets only the first
                                    // three, so the tap shows "Kindly set delivery address as
                                    // primary!".
                                    String str_BillingValidate = "false", str_POSValidate = "false", str_DeliveryValidate = "false", str_STAValidate = "false";
                                    if (addresses.size() > 0) {
                                        for (int i = 0; i < addresses.size(); i++) {
                                            String billingAddressType = addresses.get(i).addressType;
                                            String str_Primary = addresses.get(i).primary;
                                            // Types are matched by exact text; an address of any
                                            // other type sets none of the flags.
                                            if (billingAddressType.equals("Billing Address")) {
                                                str_BillingValidate = "true";
                                                if (str_Primary.equals("true")) {
                                                    str_POSValidate = "true";
                                                }
                                            }
                                            if (billingAddressType.equals("Delivery Address")) {
                                                str_DeliveryValidate = "true";
                                                if (str_Primary.equals("true")) {
                                                    str_STAValidate = "true";
                                                }
                                            }
                                        }
                                        if (str_BillingValidate.equals("true")) {
                                            if (str_POSValidate.equals("true")) {
                                                if (str_DeliveryValidate.equals("true")) {
                                                    if (str_STAValidate.equals("true")) {
                                                        // Snapshot of taxOption used for the tax fields
                                                        // below.
                                                        String str_TaxClicked = taxOption;
                                                        try {
                                                            JSONObject jsonObject = new JSONObject();
                                                            JSONArray jsonArrayCustomerContactList = new JSONArray();
                                                            JSONArray jsonArrayAddList = new JSONArray();
                                                            JSONObject job = new JSONObject();
                                                            // One JSON object per contact, in list order.
                                                            for (int i = 0; i < contacts.size(); i++) {
                                                                JSONObject contactJson = new JSONObject();
                                                                try {
                                                                    contactJson.put("id", "00000000-0000-0000-0000-000000000000");
                                                                    contactJson.put("firstname", contacts.get(i).firstName.trim());
                                                                    contactJson.put("lastname", contacts.get(i).lastName.trim());
                                                                    // The trimmed first and last names are joined with
                                                                    // no separator, so " Jo" and "Ray " give "JoRay".
                                                                    contactJson.put("fullname", contacts.get(i).firstName.trim() + contacts.get(i).lastName.trim());
                                                                    contactJson.put("jobtitle", contacts.get(i).jobTitle.trim());
                                                                    contactJson.put("email", contacts.get(i).email.trim());
                                                                    contactJson.put("phonenumber", contacts.get(i).contactNumber.trim());
                                                                    // primarycontact becomes true only when the trimmed
                                                                    // primary text is exactly "true".
                                                                    contactJson.put("primarycontact", contacts.get(i).primary.trim().equals("true"));

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                jsonArrayCustomerContactList.put(contactJson);
                                                            }
                                                            for (int i = 0; i < addresses.size(); i++) {
                                                                JSONObject jobtwo = new JSONObject();
                                                                try {
                                                                    jobtwo.put("id", "00000000-0000-0000-0000-000000000000");
                                                                    // "Delivery Address" maps to code 1; every other
                                                                    // type, including unexpected text, is sent as
                                                                    // billing with code 2.
                                                                    if (addresses.get(i).addressType.equals("Delivery Address")) {
                                                                        jobtwo.put("addresstypecodetext", "Delivery Address");
                                                                        jobtwo.put("addresstypecode", "1");
                                                                    } else {
                                                                        jobtwo.put("addresstypecodetext", "Billing Address");
                                                                        jobtwo.put("addresstypecode", "2");
                                                                    }
                                                                    // The address text is sent in line2; no other
                                                                    // address line is set here.
                                                                    jobtwo.put("line2", addresses.get(i).line2);
                                                                    jobtwo.put("country", addresses.get(i).country);
                                                                    jobtwo.put("city", addresses.get(i).city);
                                                                    jobtwo.put("stateorprovince", addresses.get(i).state);
                                                                    jobtwo.put("postalcode", addresses.get(i).postalCode);
                                                                    jobtwo.put("isprimaryaddress", addresses.get(i).primary.trim().equals("true"));

                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                jsonArrayAddList.put(jobtwo);
                                                            }
                                                            jsonObject.put("isactive", true);

                                                            jsonObject.put("modifiedby", userId);
                                                            jsonObject.put("modifiedon", str_CreatedTime);
                                                            jsonObject.put("id", "00000000-0000-0000-0000-000000000000");
                                                            jsonObject.put("customertypeid", customerTypeId);
                                                            jsonObject.put("customername", customerNameEdit.getText().toString());
                                                            jsonObject.put("industry", industry);
                                                            jsonObject.put("website", websiteEdit.getText().toString());
                                                            // Sends the display name, e.g. "Active", as chosen
                                                            // in statusSpinner.
                                                            jsonObject.put("status", status);
                                                            // Both branches send netterms; taxid carries the
                                                            // chosen taxId only when taxable, otherwise a fixed
                                                            // id. Validation above keeps any other taxOption
                                                            // from reaching this point.
                                                            if (str_TaxClicked.equals("1")) {
                                                                jsonObject.put("netterms", netTermsId);
                                                                jsonObject.put("taxid", taxId);

                                                            } else if (str_TaxClicked.equals("2")) {
                                                                jsonObject.put("netterms", netTermsId);
                                                                jsonObject.put("taxid", "00000000-0000-0000-0000-000000000000");
                                                            }
                                                            // istaxable is the boolean form of taxOption: true
                                                            // only for "1".
                                                            jsonObject.put("istaxable", str_TaxClicked.equals("1"));
                                                            jsonObject.put("createdby", userId);
                                                            jsonObject.put("createdon", str_CreatedTime);
                                                            jsonObject.put("multiplecontacts", jsonArrayCustomerContactList);
                                                            jsonObject.put("MultipleAddress", jsonArrayAddList);
                                                            System.out.println("Customer post---" + jsonObject);
                                                            if (saveEnabled.equals("true")) {
                                                                saveEnabled = "false";
                                                                loadingDialog.show();

                                                                try {
                                                                    // The body goes out as text with the stored token;
                                                                    // CustomerCreateCallback gets this activity and the
                                                                    // same timestamp to handle the reply.
                                                                    ApiRequests.getInstance().postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/customer", jsonObject.toString(), authToken, new CustomerCreateCallback(Activity_CreateMasterCustomer.this, str_CreatedTime));
                                                                } catch (IOException e) {
                                                                    e.printStackTrace();
                                                                    loadingDialog.dismiss();
                                                                    saveEnabled = "true";
                                                                }
                                                            }
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }
                                                    } else {
                                                        str_validate = "Kindly set delivery address as primary!";
                                                        AppUtils.getInstance().showMessage(view, str_validate);
                                                    }
                                                } else {
                                                    str_validate = "Kindly set delivery address info";
                                                    AppUtils.getInstance().showMessage(view, str_validate);
                                                }
                                            } else {
                                                str_validate = "Kindly set billing address as primary!";
                                                AppUtils.getInstance().showMessage(view, str_validate);
                                            }
                                        } else {
                                            str_validate = "Kindly set billing address info";
                                            AppUtils.getInstance().showMessage(view, str_validate);
                                        }
                                    } else {
                                        str_validate = "Kindly set address info!";
                                        AppUtils.getInstance().showMessage(view, str_validate);
                                    }
                                } else {
                                    str_validate = "Kindly set a primary contact!";
                                    AppUtils.getInstance().showMessage(view, str_validate);
                                }
                            } else {
                                str_validate = "Kindly set contact info!";
                                AppUtils.getInstance().showMessage(view, str_validate);
                            }
                        }
                    }
                } else {
                    String str_validate = "No Network Connection! Please check internet Connection and try again later.";
                    app.sync.AppUtils.showMessage(view, str_validate);

                }
            } else {
                // Same message as the internet-check failure above, so the two cases look alike to
                // the user.
                String str_validate = "No Network Connection! Please check internet Connection and try again later.";
                app.sync.AppUtils.showMessage(view, str_validate);
            }
        });
        // Copies the netTermsIds entry at the chosen position into netTermsId; the name read here
        // is not kept.
        netTermsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String selectedName = netTermsNames.get(i);
                netTermsId = netTermsIds.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Keeps taxCodeName and taxId in step with the chosen position; taxCodeNames, taxIds and
        // taxPercents must share indexes.
        taxCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                taxCodeName = taxCodeNames.get(i);
                taxId = taxIds.get(i);
                String taxPercent = taxPercents.get(i);

                // Shows the percent rounded by AppUtils.round; a non-numeric value in
                // taxPercents would throw NumberFormatException here.
                runOnUiThread(() -> taxPercentEdit.setText(String.valueOf(AppUtils.round(Double.parseDouble(taxPercent)))));


            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        try {
            // Terms are fetched with getWithTenant instead of with the token, as one page of up to
            // 1000 entries; MasterTermsCallback gets this activity.
            ApiRequests.getInstance().getWithTenant("https://api.orders.example/orderapi/api/v1/order/terms/Termsdetail?PageSize=1000" + "&PageNumber=1", new MasterTermsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Tax codes come from a single page of up to 500 entries; later pages are not
            // requested.
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/tax?PageSize=500", authToken, new CreateTaxCodeCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Customer types are requested by logical name and option-set id; CustomerTypeCallback
            // gets this activity.
            ApiRequests.getInstance().getWithToken("https://api.orders.example/orderapi/api/v1/order/common/options?logicalname=" + "Customertype" + "&optionsetid=" + "FB354A80-8257-4502-9138-6775975F0C11", authToken, new CustomerTypeCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sets both the type name, which save checks against the placeholder, and the id sent as
        // customertypeid.
        customerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                customerTypeName = customerTypeNames.get(i);
                customerTypeId = customerTypeIds.get(i);
                System.out.println("Str_CustTypeID---" + customerTypeId);
                System.out.println("Str_CustTypeName---" + customerTypeName);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Ticking the box shows the tax section and sets taxOption "1"; clearing it hides the
        // section, sets "2" and resets the tax-code spinner.
        taxCheckBox.setOnCheckedChangeListener(new TaxCheckListener(this));
    }

 /**
  * Hands the fields to AddressDialog on the UI thread; its constructor takes primary before flag
  * and postalCode before country, so the arguments are reordered here.
  */
 public final void showAddressDialog( final int index, final String flag, String primary, String address, String country, String state, String city, String postalCode,String addressType) {
        runOnUiThread(new AddressDialog(this, primary,flag, address, postalCode, country, state, city,addressType,index));
    }


    /**
     * Asks before leaving: the "Close" label sits on the negative button and runs
     * OpenHistoryDialogListener, while "Cancel" on the positive button only dismisses. Tapping
     * outside the dialog does not close it.
     */
    public static void confirmClose(Activity_CreateMasterCustomer customer) {
        androidx.appcompat.app.AlertDialog.Builder v_add = new androidx.appcompat.app.AlertDialog.Builder(customer);
        v_add.setTitle("Warning Message");
        v_add.setMessage("Are you sure you want to close this customer without saving? " + "\n" + "Note : All information will be lost");
        v_add.setCancelable(false);
        v_add.setNegativeButton("Close", new OpenHistoryDialogListener(customer));
        v_add.setPositiveButton("Cancel", new DismissDialogClickListener());
        v_add.show();
    }

    /**
     * Asks before replacing the current primary contact; "Yes" hands every field, the open contact
     * dialog, the flag and the index to ContactSaveListener, and "No" only dismisses.
     */
    public static void confirmPrimaryContactOverride(Activity_CreateMasterCustomer customer, View view, String firstName,
            String lastName, String position, String email, String contactNumber, androidx.appcompat.app.AlertDialog dialog,
            String primary, int index, String flag) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(view.getContext());
        builder.setTitle("Warning Message!");
        builder.setMessage("Primary contact already added. Are you sure you want to override?");
        builder.setCancelable(false);
        builder.setNegativeButton("No", new DismissDialogClickListener());
        builder.setPositiveButton("Yes", new ContactSaveListener(customer, primary, flag, firstName, lastName, position, email,
                contactNumber, index, dialog));
        builder.show();
    }

    /**
     * super.onBackPressed hands the press to the OnBackPressedDispatcher, where the callback
     * registered in onCreate shows confirmClose.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
