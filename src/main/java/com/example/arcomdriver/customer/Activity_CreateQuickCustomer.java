/*
 * Collects a new customer's type, name, net terms, one contact, a delivery and a billing address
 * and an optional tax code, and posts them as one JSON object. onCreate reads the user's id and
 * token and the "tax" setting from the local database, binds the views, and starts requests for
 * industry options, customer types, net terms and tax codes, each with a callback that receives
 * this activity. Spinner listeners copy the chosen entry from parallel lists into fields. Save
 * validates in a fixed order, then builds and posts the payload. The two checkboxes change the
 * billing fields and taxMode through their listeners.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;
import com.google.android.material.textfield.TextInputLayout;

import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import app.database.DatabaseHelper;
import app.customer.callbacks.CustomerTypeLoadCallback;
import app.customer.callbacks.DismissDialogClickListener;
import app.customer.callbacks.NavigateByTypeClickListener;
import app.customer.callbacks.NetTermsCallback;
import app.customer.callbacks.QuickCustomerCallback;
import app.customer.callbacks.QuickCustomerOptionsCallback;
import app.customer.callbacks.TaxCodeLoadCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CreateQuickCustomer
        extends BaseActivity {

    /**
     * Modal dialog holding layout_avi, built once in onCreate and shown just before the customer
     * is posted.
     */
    public AlertDialog loadingDialog;

    /**
     * userId and token come from the first row of the user table; when that table is empty they
     * stay null. customerId is read from the launch extras and stays null without them.
     */
    public String token,userId,userEmail,syncDate,customerId;
    /**
     * Value of the invoiceformat row named "tax", or "0" when no such row is read; any value other
     * than "1" hides taxLayout when the screen opens.
     */
    public String taxEnabled = "0";
    // "1" when the customer is taxable, "2" when it is not
    public String taxMode = "2";

    /**
     * Placeholder that save rejects; it changes only when the customer type spinner reports a
     * selection.
     */
    public String customerType = "Choose Type";
    /**
     * Sent as customertypeid; set together with customerType from the same spinner position.
     */
    public String customerTypeId = "0";
    public TextInputLayout websiteLayout;
    public CheckBox taxCheck = null;
    public CheckBox sameAddressCheck = null;
    public AppCompatTextView labelQc0,labelQc1,labelQc3;
    public RelativeLayout errorLayout;
    public LinearLayout taxLayout;

    public AppCompatEditText customerNameEt,websiteEt,firstNameEt,
            lastNameEt,jobTitleEt,phoneNumberEt,primaryEmailEt,
            deliveryAddressEt,deliveryCountryEt,deliveryStateEt,
            deliveryCityEt,deliveryPincodeEt,
            billAddressEt,billCountryEt,billStateEt,
            billCityEt,billPincodeEt,taxPercentEt;
    public Spinner industrySpinner,netTermsSpinner,taxCodeSpinner,customerTypeSpinner;
    /**
     * netTerms and taxCode stay null until their spinners report a selection; the save handler
     * treats a null one as unselected.
     */
    public String netTerms,netTermsId,taxCode;
    /**
     * Sent as-is in the payload when the industry spinner never reports a selection.
     */
    public String industry = "Not Assigned";
    /**
     * Replaced by the id at the chosen tax code position; it goes into the payload only when
     * taxMode is "1".
     */
    public String taxId = "00000000-0000-0000-0000-000000000000";
    /**
     * Placeholders only: save overwrites all six location fields from their edit texts before
     * building the JSON.
     */
    public String deliveryState = "Select State";
    public String deliveryCity = "Select City";
    public String deliveryCountry = "Select Country";
    public String billState = "Select State";
    public String billCity = "Select City";
    public String billCountry = "Select Country";
    /**
     * Spinner positions index these lists directly, so each group read together (netTermNames with
     * netTermIds, taxCodeNames with taxCodeIds and taxPercentages, customerTypeNames with
     * customerTypeIds) must match its spinner's item order and length, or a selection throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList<String> countryNames = new ArrayList<String>();
    public final ArrayList<String> industryNames = new ArrayList<String>();
    public final ArrayList<String> netTermIds = new ArrayList<String>();
    public final ArrayList<String> netTermNames = new ArrayList<String>();
    public final ArrayList<String> taxCodeNames = new ArrayList<String>();
    public final ArrayList<String> taxCodeIds = new ArrayList<String>();
    public final ArrayList<String> taxPercentages = new ArrayList<String>();
    public final ArrayList<String> cityNames = new ArrayList<String>();
    public final ArrayList<String> customerTypeNames = new ArrayList<String>();
    public final ArrayList<String> customerTypeIds = new ArrayList<String>();

    /**
     * Shared by the back callback and the Cancel button, so both ask before leaving; "Close" is
     * wired to NavigateByTypeClickListener and "Cancel" to DismissDialogClickListener.
     */
    public static void showCloseDialog(Activity_CreateQuickCustomer activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        AlertDialog.Builder params = builder;
        params.setTitle("Warning Message");
        params.setMessage("Are you sure you want to close this customer without saving? \nNote : All information will be lost");
        // Not cancelable, so back presses and outside touches do not close it; only its two
        // buttons do.
        params.setCancelable(false);
        builder.setNegativeButton("Close", new NavigateByTypeClickListener(activity));
        builder.setPositiveButton("Cancel", new DismissDialogClickListener());
        builder.show();
    }

@SuppressLint({"Range", "MissingInflatedId"})
@Override
public final void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);
    LayoutInflater Inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The form is inflated without a parent and inserted at index 0 of BaseActivity's
    // contentLayout, ahead of whatever that layout already holds.
    View viewActionsLayout = Inflater.inflate(R.layout.activity_createcustomer, null, false);
    contentLayout.addView(viewActionsLayout, 0);

    BaseActivity.titleText.setText("New Customer");

    getSupportActionBar().setDisplayShowTitleEnabled(false);

    // Built now but not shown; only the save path shows it.
    AlertDialog.Builder builder = new AlertDialog.Builder(
            this, R.style.LoadingStyle);
    builder.setCancelable(false);
    builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
    loadingDialog = builder.create();
    // Only printed here; the payload uses its own timestamp taken at save time.
    syncDate = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",new Date());
    System.out.println("CusTSyncDate------" + syncDate);
    // Extras are optional; without them nothing below is read and customerId stays null.
    Bundle CusIDParams = getIntent().getExtras();
    if (CusIDParams != null)
    {
        customerId = CusIDParams.getString("CusID");
        System.out.println("Customer Create--" + customerId);
        if (customerId.equals("1"))
        {
            CusIDParams.getString("OrderId");
            CusIDParams.getString("CustomerName");
        }
    }
    // Enabled from the start, so every back press opens the close dialog instead of leaving the
    // screen.
    OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
        @Override
        public void handleOnBackPressed() {
            showCloseDialog(Activity_CreateQuickCustomer.this);
        }
    };

    getOnBackPressedDispatcher().addCallback(this, callback);
    DatabaseHelper dbh = new DatabaseHelper(this);
    SQLiteDatabase db = dbh.getWritableDatabase();
    // The returned database replaces the writable handle; both come from the same helper, which
    // the finally block closes.
    db = dbh.getReadableDatabase();
    try {
        // The count guards every read below: with no user rows, token, userId and userEmail stay
        // null and taxEnabled keeps "0".
        SQLiteStatement s = db.compileStatement("SELECT COUNT(*) FROM user");
        if (s.simpleQueryForLong() > 0)
        {
            Cursor cursor = db.rawQuery("select * from user ;", null);
            // Only the first user row is used, even if the table holds more.
            if (cursor != null && cursor.moveToFirst())
            {
                cursor.getString(cursor.getColumnIndex("user_name"));
                userId = cursor.getString(cursor.getColumnIndex("user_id"));
                token = cursor.getString(cursor.getColumnIndex("token"));
                userEmail = cursor.getString(cursor.getColumnIndex("Email"));
            }
            // Rows are scanned to the end, so if several rows are named "tax", the last one's
            // invoice_value wins.
            Cursor invoiceFormatCursor = db.rawQuery("select * from invoiceformat ;", null);
            String userDetail = DatabaseUtils.dumpCursorToString(invoiceFormatCursor);
            Log.d("TABLE_INVOICE_FORMAT ", userDetail);
            if (invoiceFormatCursor.moveToFirst())
            {
                do {
                    String name = invoiceFormatCursor.getString(invoiceFormatCursor.getColumnIndex("invoice_name"));
                    if (name.equals("tax"))
                    {
                        taxEnabled = invoiceFormatCursor.getString(invoiceFormatCursor.getColumnIndex("invoice_value"));

                    }
                } while (invoiceFormatCursor.moveToNext());
            }
        }
    } finally {
        // Runs even when a query throws, so the helper is closed on every path out of the block.
        dbh.close();
    }
    CoordinatorLayout cl = (CoordinatorLayout) findViewById(R.id.cl);
    AppCompatTextView customerTitleTV=(AppCompatTextView)findViewById(R.id.customer_title_tv);
    labelQc0=findViewById(R.id.qc0_tv);
    labelQc1=findViewById(R.id.qc1_tv);
    labelQc3=findViewById(R.id.qc3_tv);
    errorLayout=findViewById(R.id.cs_er_ll);
    customerNameEt=findViewById(R.id.et_customerName);
    websiteEt=findViewById(R.id.et_website);
    websiteLayout=findViewById(R.id.et_website_tl);
    industrySpinner=findViewById(R.id.spIndustry);
    primaryEmailEt=findViewById(R.id.et_primaryEmail_et);
    firstNameEt=findViewById(R.id.et_firstName_et);
    lastNameEt=findViewById(R.id.et_lastName_et);
    jobTitleEt=findViewById(R.id.et_jobTitle_et);
    phoneNumberEt=findViewById(R.id.et_phoneNumber_et);
    deliveryAddressEt=findViewById(R.id.et_DeliveryAddress);
    deliveryCountryEt=findViewById(R.id.et_DACountry);
    deliveryStateEt=findViewById(R.id.et_DAState);
    deliveryCityEt=findViewById(R.id.et_DACity);
    deliveryPincodeEt=findViewById(R.id.et_DAPincode);
    sameAddressCheck =findViewById(R.id.Same_add_chk);
    taxCheck =findViewById(R.id.CheckTax_ap);
      taxLayout=findViewById(R.id.Tax_ll);
    billAddressEt=findViewById(R.id.et_BillAddress);
    billCountryEt=findViewById(R.id.et_BACountry);
    billStateEt=findViewById(R.id.et_BAState);
    billCityEt=findViewById(R.id.et_BACity);
    netTermsSpinner=findViewById(R.id.spNetTerms);
    taxCodeSpinner=findViewById(R.id.spCustomerTaxCode);
    billPincodeEt=findViewById(R.id.et_BAPincode);
    taxPercentEt=findViewById(R.id.et_TaxPercent);
    customerTypeSpinner=findViewById(R.id.spQCustomerType);

        // Both branches leave the tax checkbox row visible; they differ only in that a taxEnabled
        // other than "1" also hides taxLayout and resets taxMode to "2".
        LinearLayout Chxtt = (LinearLayout) findViewById(R.id.Chxtax_ll);
        boolean showTaxAlways = false;
        if (taxEnabled.equals("1")) {
            showTaxAlways = true;
        } else {
            showTaxAlways = false;
        }
        if (showTaxAlways) {
            Chxtt.setVisibility(View.VISIBLE);
        } else {
            Chxtt.setVisibility(View.VISIBLE);
            taxLayout.setVisibility(View.GONE);
            taxMode = "2";
        }

    labelQc0.setVisibility(View.GONE);
    labelQc1.setVisibility(View.VISIBLE);
    websiteLayout.setVisibility(View.VISIBLE);
    labelQc3.setVisibility(View.VISIBLE);
    // These visibility settings run on every launch regardless of the extras.
    errorLayout.setVisibility(View.VISIBLE);

        industrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes industryNames, so the list must hold the spinner's items in the
                // same order.
                industry = industryNames.get(position);
            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The progress indicator is shown before the option requests and is not hidden anywhere in
        // onCreate.
        AppUtils.getInstance().showProgress(this);
        try {
            // The token passed here is whatever the user row supplied and may be null; an
            // IOException is only printed and the screen still opens.
            ApiRequests.getInstance().getWithToken("https://api.routing.example/serviceapi/api/v1/order/common/optionset?id=FB354A80-8257-4502-9138-6775975F0C12",
                    token, new QuickCustomerOptionsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // CustomerTypeLoadCallback receives this activity; customerType and customerTypeId
            // change only once the customer type spinner reports a selection.
            ApiRequests.getInstance().getWithToken("https://api.routing.example/serviceapi/api/v1/order/common/options?logicalname=Customertype&optionsetid=FB354A80-8257-4502-9138-6775975F0C11",
                    token, new CustomerTypeLoadCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        customerTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Name and id are read at the same position, so customerTypeNames and
                // customerTypeIds must stay aligned.
                customerType=customerTypeNames.get(position);
                customerTypeId=customerTypeIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



       // Each of these three buttons opens another screen on top of this one with no close
       // warning; startActivity does not finish this activity, so the form keeps its input.
       findViewById(R.id.ll_route).setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               startActivity(new Intent(Activity_CreateQuickCustomer.this, Activity_CustomerHistory.class));
           }
       });
        findViewById(R.id.ll_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_CreateQuickCustomer.this, Activity_ProductHistory.class));
            }
        });

        findViewById(R.id.ll_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_CreateQuickCustomer.this, Activity_OrdersHistory.class));
            }
        });
        findViewById(R.id.btn_cancelCustomer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCloseDialog(Activity_CreateQuickCustomer.this);
            }
        });
        // Save path: network check, refresh the location fields, validate in order, build contact,
        // addresses and customer JSON, then post.
        findViewById(R.id.btn_saveCustomer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_CreateQuickCustomer.this);
                // Both checks must pass; otherwise only the no-network message is shown and no
                // field is read.
                if (androidx.activity.DeviceChecks.isNetworkConnected(Activity_CreateQuickCustomer.this) && androidx.activity.DeviceChecks.isInternetAvailable(Activity_CreateQuickCustomer.this)) {
                    // The billing values read here include any text CopyAddressRunnable placed in
                    // the billing edit texts.
                    billCountry=billCountryEt.getText().toString();
                    billState=billStateEt.getText().toString();
                    billCity=billCityEt.getText().toString();
                    deliveryCountry=deliveryCountryEt.getText().toString();
                    deliveryState=deliveryStateEt.getText().toString();
                    deliveryCity=deliveryCityEt.getText().toString();
                    // The first missing or invalid field is reported and nothing is sent
                    if (customerType.equals("Choose Type")) {
                        AppUtils.getInstance().showMessage(v, "Select Customer Type!");
                    } else if (AppUtils.isEmpty(customerNameEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter the Customer Name!");
                    } else if (netTerms == null || netTerms.equals("Select Net Terms")) {
                        AppUtils.getInstance().showMessage(v, "Select Net Terms!");
                    } else if (AppUtils.isEmpty(firstNameEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter First Name!");
                    } else if (AppUtils.isEmpty(lastNameEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Last Name!");
                    } else if (AppUtils.isEmpty(jobTitleEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Job Title!");
                    } else if (AppUtils.isEmpty(phoneNumberEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Phone Number!");
                    } else if (AppUtils.isEmpty(primaryEmailEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Email!");
                    }
                    else if (!AppUtils.isValidEmail(primaryEmailEt.getText().toString().trim())) {
                        AppUtils.getInstance().showMessage(v, "Please enter valid email address");
                    }
                    else if (AppUtils.isEmpty(deliveryAddressEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Delivery Address !");
                    } else if (AppUtils.isEmpty(deliveryCountryEt)) {
                        AppUtils.getInstance().showMessage(v, "Select Country!");
                    } else if (AppUtils.isEmpty(deliveryStateEt)) {
                        AppUtils.getInstance().showMessage(v, "Select State!");
                    } else if (AppUtils.isEmpty(deliveryCityEt)) {
                        AppUtils.getInstance().showMessage(v, "Select City!");
                    } else if (AppUtils.isEmpty(deliveryPincodeEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Postal Zip Code !");
                    } else if (AppUtils.isEmpty(billAddressEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Billing Address !");
                    } else if (AppUtils.isEmpty(billCountryEt)) {
                        AppUtils.getInstance().showMessage(v, "Select Country!");
                    } else if (AppUtils.isEmpty(billStateEt)) {
                        AppUtils.getInstance().showMessage(v, "Select State!");
                    } else if (AppUtils.isEmpty(billCityEt)) {
                        AppUtils.getInstance().showMessage(v, "Select City!");
                    } else if (AppUtils.isEmpty(billPincodeEt)) {
                        AppUtils.getInstance().showMessage(v, "Enter Postal Zip Code !");
                    } else if (taxMode.equals("1") && (taxCode == null || taxCode.equals("Select Tax Code"))) {
                        // The tax code is required only when taxMode is "1", which the tax
                        // checkbox sets through EnableTaxRunnable.
                        AppUtils.getInstance().showMessage(v, "Select Tax Code!");
                    } else if (taxMode.equals("1") || taxMode.equals("2")) {
                    // Posting happens only when taxMode is "1" or "2"; jsonTax carries that value
                    // into the payload choices below.
                    String jsonTax = taxMode;
                    // One timestamp feeds modifiedon, createdon and QuickCustomerCallback, so all
                    // three match exactly.
                    String currentDate = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",new Date());
                    try {
                        JSONObject customerJson = new JSONObject();
                        JSONArray MultipleContact = new JSONArray();
                        JSONArray MultipleAddress = new JSONArray();

                        JSONObject multipleContactJson = new JSONObject();

                        JSONObject multipleAddressDeliveryJson = new JSONObject();
                        JSONObject multipleAddressBillingJson = new JSONObject();
                  // A JSONException inside this block is printed and the object is still added to
                  // its array below with whatever keys were set.
                  try {
                      multipleContactJson.put("id", "00000000-0000-0000-0000-000000000000");
                      multipleContactJson.put("firstname",firstNameEt.getText().toString());
                      multipleContactJson.put("lastname",lastNameEt.getText().toString());
                      // fullname is taken from the customer name field, not built from the first
                      // and last name.
                      multipleContactJson.put("fullname",customerNameEt.getText().toString());
                      multipleContactJson.put("jobtitle",jobTitleEt.getText().toString());
                      multipleContactJson.put("email",primaryEmailEt.getText().toString());
                      multipleContactJson.put("phonenumber", phoneNumberEt.getText().toString());
                      // The single contact in the array is always marked primary.
                      multipleContactJson.put("primarycontact", true);
                  } catch (JSONException jException) {
                      jException.printStackTrace();
                  }
                        MultipleContact.put(multipleContactJson);

                  try {
                      multipleAddressDeliveryJson.put("id", "00000000-0000-0000-0000-000000000000");
                      multipleAddressDeliveryJson.put("addresstypecodetext","Delivery Address");
                      multipleAddressDeliveryJson.put("addresstypecode", "1");
                      // The street text goes under line2; the location values come from the fields
                      // refreshed at the start of the click.
                      multipleAddressDeliveryJson.put("line2",deliveryAddressEt.getText().toString());
                      multipleAddressDeliveryJson.put("country", deliveryCountry);
                      multipleAddressDeliveryJson.put("city",deliveryCity);
                      multipleAddressDeliveryJson.put("stateorprovince",deliveryState );
                      multipleAddressDeliveryJson.put("postalcode", deliveryPincodeEt.getText().toString());
                      multipleAddressDeliveryJson.put("isprimaryaddress", true);
                  } catch (JSONException jException) {
                      jException.printStackTrace();
                  }
                        // The delivery address goes in first with addresstypecode "1", and the
                        // billing address second with "2"; both are flagged isprimaryaddress.
                        MultipleAddress.put(multipleAddressDeliveryJson);
                  try {
                      multipleAddressBillingJson.put("id", "00000000-0000-0000-0000-000000000000");
                      multipleAddressBillingJson.put("addresstypecodetext","Billing Address");
                      multipleAddressBillingJson.put("addresstypecode", "2");
                      multipleAddressBillingJson.put("line2",billAddressEt.getText().toString());
                      multipleAddressBillingJson.put("country", billCountry);
                      multipleAddressBillingJson.put("city",billCity);
                      multipleAddressBillingJson.put("stateorprovince", billState);
                      multipleAddressBillingJson.put("postalcode",billPincodeEt.getText().toString());
                      multipleAddressBillingJson.put("isprimaryaddress", true);

                  } catch (JSONException jException) {
                      jException.printStackTrace();
                  }
                        MultipleAddress.put(multipleAddressBillingJson);

                        customerJson.put("isactive", true);
                        customerJson.put("modifiedby", userId);
                        customerJson.put("modifiedon", currentDate);
                        customerJson.put("id", "00000000-0000-0000-0000-000000000000");
                        customerJson.put("customertypeid", customerTypeId);
                        customerJson.put("customername", customerNameEt.getText().toString());
                        customerJson.put("industry", industry);
                        customerJson.put("website", websiteEt.getText().toString());
                        customerJson.put("status", "Active");

                        // Example: with taxMode "2", netterms is netTermsId, taxid is the fixed id
                        // literal and istaxable is false; with "1", taxid is the id at the chosen
                        // tax code position and istaxable is true.
                        if (jsonTax.equals("1")){
                            customerJson.put("netterms", netTermsId);
                            customerJson.put("taxid", taxId);
                        }
                        else if (jsonTax.equals("2")){
                            customerJson.put("netterms", netTermsId);
                            customerJson.put("taxid", "00000000-0000-0000-0000-000000000000");
                        }
                        if (jsonTax.equals("1")){
                            customerJson.put("istaxable", true);
                        }
                        else {
                            customerJson.put("istaxable",false);
                        }
                         customerJson.put("createdby", userId);
                           customerJson.put("createdon", currentDate);

                        // The contact array goes under "multiplecontacts" and the address array
                        // under "MultipleAddress"; the keys are sent exactly as written.
                        customerJson.put("multiplecontacts", MultipleContact);
                        customerJson.put("MultipleAddress", MultipleAddress);
                        System.out.println("Customer post---" + customerJson.toString());
                        System.out.println("currentDate---" + currentDate);
                        // Shown before posting; if post throws IOException the dialog is
                        // dismissed here.
                        loadingDialog.show();
                        try {
                            // The result is handled by QuickCustomerCallback, which receives this
                            // activity and the same timestamp used in the payload.
                            ApiRequests.getInstance().postJsonWithToken("https://api.routing.example/serviceapi/api/v1/order/customer",
                                    customerJson.toString(), token, new QuickCustomerCallback(Activity_CreateQuickCustomer.this,currentDate));
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Only an IOException thrown by this call closes the dialog here;
                            // anything after that is up to the callback.
                            loadingDialog.dismiss();
                            AppUtils.getInstance().showMessage(v, "Unable to save customer. Please try again.");
                        }

                     } catch (JSONException e) {
                        // A failure in the outer puts happens before the dialog is shown, so
                        // nothing is posted and the user sees no message.
                        e.printStackTrace();
                    }
                    }

                } else {
                    app.sync.AppUtils.showMessage(v,
                            "No Network Connection! Please check internet Connection and try again later.");
                }


            }


        });

    netTermsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Name and id are read at the same position; netTerms is what the "Select Net
                // Terms" check compares, while netTermsId goes into the payload.
                netTerms = netTermNames.get(position);
                netTermsId = netTermIds.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        taxCodeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Name, id and percentage are read at the same position, so taxCodeNames,
                // taxCodeIds and taxPercentages must stay aligned.
                taxCode = taxCodeNames.get(position);
                taxId = taxCodeIds.get(position);
                String taxPer = taxPercentages.get(position);
                // onItemSelected already runs on the UI thread, where runOnUiThread runs the block
                // at once.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // A percentage string that is not a number makes Double.parseDouble throw
                        // NumberFormatException; otherwise the rounded value is written into
                        // taxPercentEt.
                        double p =AppUtils.round(Double.parseDouble(taxPer));
                        taxPercentEt.setText(String.valueOf(p));
                    }
                });
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        try {
            // Unlike the other requests, this one is made through getWithTenant and passes no
            // token.
            ApiRequests.getInstance().getWithTenant("https://api.routing.example/serviceapi/api/v1/order/terms/Termsdetail?PageSize=1000&PageNumber=1",
                    new NetTermsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            ApiRequests.getInstance().getWithToken("https://api.routing.example/serviceapi/api/v1/order/tax?PageSize=500",
                    token, new TaxCodeLoadCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both checkbox listeners are attached last, once every view they touch has been bound.
        sameAddressCheck.setOnCheckedChangeListener(new SameAddressListener(this));
      taxCheck.setOnCheckedChangeListener(new TaxCheckListener(this)); }

        /**
         * Only calls the superclass; back presses are handled by the callback registered in
         * onCreate.
         */
        @Override
        public final void onBackPressed() {
            super.onBackPressed();
        }




}
