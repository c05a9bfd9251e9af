/*
 * Edits an existing customer on the create-customer layout. onCreate reads the signed-in user,
 * token and tenant tax setting from the local database, and wires each spinner to its field
 * through Selection. It then starts five requests (the customer record, industries, customer
 * types, net terms and tax codes) whose callbacks fill the parallel name and id lists and the
 * contact and address lists. Contact and address rows are changed through ContactDialogRunner and
 * AddressDialogRunner. save validates the form and posts one JSON body, after which
 * CustomerUpdateCallback takes the reply and reloadCustomer shows the success alert.
 */
package com.example.arcomdriver.customer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.products.Activity_ProductHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.AddCustomItemAdapter;
import app.adapter.CustomerAdapter;
import app.customer.callbacks.CustomerDetailsCallback;
import app.customer.callbacks.CustomerUpdateCallback;
import app.customer.callbacks.DismissDialogClickListener;
import app.customer.callbacks.IndustryCallback;
import app.customer.callbacks.MasterCustomerRefreshTask;
import app.customer.callbacks.OpenHistoryAndDismissClickListener;
import app.customer.callbacks.OpenHistoryClickListener;
import app.customer.callbacks.TermLoadCallback;
import app.customer.callbacks.UpdateCustomerTypeCallback;
import app.customer.callbacks.UpdateTaxCodeCallback;
import app.database.DatabaseHelper;
import app.model.AddressItem;
import app.model.ContactRecord;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

/**
 * Screen for editing a customer: the create form, filled from the customer's record on the
 * server. Contacts and addresses are edited in local lists; removed ones are kept by id, and the
 * whole customer goes back to the server in one POST when save passes the same checks as create.
 */
public class Activity_UpdateMasterCustomer extends androidx.appcompat.app.AppCompatActivity {
    /**
     * customerId comes from the CustomerId extra. The other three come from the first row of the
     * local user table and stay null if that table is empty.
     */
    public String userId, authToken, userEmail, customerId;
    /**
     * Taken when the screen opens, in the app's sync format; sent as the modified time and used
     * for the sync that follows a successful save.
     */
    public String timestamp;
    public AlertDialog loadingDialog;

    public RecyclerView contactRecycler, addressRecycler;
    public final ArrayList<ContactRecord> contacts = new ArrayList<>();
    public final ArrayList<AddressItem> addressList = new ArrayList<>();
    public AddCustomItemAdapter contactAdapter;
    public CustomerAdapter addressAdapter;
    /**
     * Sent unchanged as the deletedcontacts and deletedaddresses arrays of the save body.
     */
    public final ArrayList<String> deletedContactIds = new ArrayList<>();
    public final ArrayList<String> deletedAddressIds = new ArrayList<>();
    /**
     * Shown when the customer has no contacts, and when it has no addresses.
     */
    public AppCompatTextView emptyContactsView, loadingView;

    public AppCompatEditText customerNameEdit, websiteEdit, taxPercentEdit;
    public Spinner customerTypeSpinner, industrySpinner, statusSpinner, netTermsSpinner, taxCodeSpinner;
    public CheckBox taxCheckBox;
    public LinearLayout taxLayout;

    /**
     * The stored values of the record; each spinner is moved to them once both the record and the
     * spinner's list have arrived. "Choose Type" blocks saving like on the create screen.
     */
    public String customerTypeName = "Choose Type";
    /**
     * These defaults are what save sends for any value that neither the loaded record nor a
     * spinner selection replaces.
     */
    public String customerTypeId = "0";
    public String industry = "Not Assigned";
    public String status = "Active";
    public String netTermsId = "00000000-0000-0000-0000-000000000000";
    public String taxCodeId = "00000000-0000-0000-0000-000000000000";
    public String taxCodeName = "Select Tax Code";
    /**
     * "1" when the customer is taxable, "2" when not.
     */
    public String taxOption = "2";
    /**
     * Read from the invoiceformat row named "tax"; only the value "1" keeps the tax section
     * visible.
     */
    public String taxValue = "0";
    /**
     * Country, state and city of the address being saved, taken from the address dialog.
     */
    public String selectedCountry, selectedState, selectedCity;

    /**
     * Each names list runs parallel to its ids list: the Selection listeners read both at the same
     * spinner position. Whatever fills them must therefore add to both in the same order, or a
     * name gets paired with another entry's id.
     */
    public final ArrayList<String> customerTypeNames = new ArrayList<>();
    public final ArrayList<String> customerTypeIds = new ArrayList<>();
    public final ArrayList<String> industryNames = new ArrayList<>();
    public final ArrayList<String> industryIds = new ArrayList<>();
    public final ArrayList<String> netTermsNames = new ArrayList<>();
    public final ArrayList<String> netTermsIds = new ArrayList<>();
    public final ArrayList<String> taxCodeNames = new ArrayList<>();
    public final ArrayList<String> taxIds = new ArrayList<>();
    /**
     * Parsed with Double.parseDouble when a tax code is picked, so every entry must be numeric
     * text, or selection throws NumberFormatException.
     */
    public final ArrayList<String> taxPercents = new ArrayList<>();
    public final ArrayList<String> taxDescriptions = new ArrayList<>();
    public final ArrayList<String> statusNames = new ArrayList<>();

    @SuppressLint("Range")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createmastercustomer);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        // Taken once when the screen opens. The pattern gives date, a literal T, time with
        // milliseconds and a literal Z, so every save from this screen sends the same modified
        // time.
        timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            customerId = extras.getString("CustomerId");
        }
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // Asking for the writable database first lets SQLiteOpenHelper create or upgrade the file
        // before it is queried.
        dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
                userEmail = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            // The setting name is bound as a parameter rather than spliced into the SQL.
            Cursor settings = db.rawQuery("select invoice_value from invoiceformat where invoice_name = ? ;", new String[]{"tax"});
            if (settings.moveToFirst()) {
                taxValue = settings.getString(0);
            }
            settings.close();
        } finally {
            dbHelper.close();
        }

        // Back does not finish the screen directly: it goes through the same unsaved-changes
        // prompt as the toolbar and cancel button.
        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                confirmClose(Activity_UpdateMasterCustomer.this);
            }
        };
        getOnBackPressedDispatcher().addCallback(this, callback);

        Toolbar toolbar = findViewById(R.id.toolbar1);
        AppCompatTextView title = findViewById(R.id.customer_title_tv);
        title.setText("Update Customer");
        contactRecycler = findViewById(R.id.ry_contactlist);
        addressRecycler = findViewById(R.id.ry_AddressList);
        emptyContactsView = findViewById(R.id.txt_no_record);
        loadingView = findViewById(R.id.txt_no2_record);
        customerTypeSpinner = findViewById(R.id.spCustomerType);
        customerNameEdit = findViewById(R.id.et_customerName);
        websiteEdit = findViewById(R.id.et_website);
        statusSpinner = findViewById(R.id.spCStatus);
        industrySpinner = findViewById(R.id.spIndustry);
        taxCheckBox = findViewById(R.id.CheckTax_ap);
        taxLayout = findViewById(R.id.Tax_ll);
        netTermsSpinner = findViewById(R.id.spNetTerms);
        taxCodeSpinner = findViewById(R.id.spCustomerTaxCode);
        taxPercentEdit = findViewById(R.id.et_TaxPercent);
        AppCompatButton saveButton = findViewById(R.id.btn_saveCustomer);
        saveButton.setText("Update");

        contactAdapter = new AddCustomItemAdapter(contacts);
        // Orientation 1 is LinearLayoutManager.VERTICAL.
        contactRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        contactRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        contactRecycler.setAdapter(contactAdapter);
        contactRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, contactRecycler, new UpdateContactRowBinder(this)));

        addressAdapter = new CustomerAdapter(addressList);
        addressRecycler.setLayoutManager(new LinearLayoutManager(this, 1, false));
        addressRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        addressRecycler.setAdapter(addressAdapter);
        addressRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, addressRecycler, new UpdateAddressRowBinder(this)));

        // With tax turned off for the tenant the customer stays non-taxable and the tax section
        // hidden.
        if (!taxValue.equals("1")) {
            taxLayout.setVisibility(View.GONE);
            taxOption = "2";
        }
        // Fixed two-entry list; the first entry equals the default status, so the spinner's first
        // position matches it.
        statusNames.add("Active");
        statusNames.add("Inactive");
        ArrayAdapter<String> statusAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, statusNames);
        statusAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        statusSpinner.setAdapter(statusAdapter);

        // A Spinner reports its initial selection once it has an adapter and items, so each field
        // is also set from position 0 without a user tap. Spinners whose lists arrive later fire
        // only after the callbacks fill them.
        statusSpinner.setOnItemSelectedListener(new Selection(position -> status = statusNames.get(position)));
        industrySpinner.setOnItemSelectedListener(new Selection(position -> industry = industryNames.get(position)));
        customerTypeSpinner.setOnItemSelectedListener(new Selection(position -> {
            customerTypeName = customerTypeNames.get(position);
            customerTypeId = customerTypeIds.get(position);
        }));
        netTermsSpinner.setOnItemSelectedListener(new Selection(position -> netTermsId = netTermsIds.get(position)));
        taxCodeSpinner.setOnItemSelectedListener(new Selection(position -> {
            taxCodeName = taxCodeNames.get(position);
            taxCodeId = taxIds.get(position);
            // The percentage box follows the chosen code. For example, a stored "8.25" is parsed
            // to 8.25, passed through AppUtils.round, and written back as text.
            taxPercentEdit.setText(String.valueOf(AppUtils.round(Double.parseDouble(taxPercents.get(position)))));
        }));
        taxCheckBox.setOnCheckedChangeListener(new UpdateCustomerCheckedChangeListener(this));

        toolbar.setNavigationOnClickListener(view -> confirmClose(this));
        findViewById(R.id.ll_route).setOnClickListener(view -> startActivity(new Intent(this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(view -> startActivity(new Intent(this, Activity_ProductHistory.class)));
        findViewById(R.id.ll_order).setOnClickListener(view -> startActivity(new Intent(this, Activity_OrdersHistory.class)));
        // Opens the contact editor in New mode with empty fields.
        findViewById(R.id.btn_addContacts).setOnClickListener(view -> runOnUiThread(new ContactDialogRunner(this, "", "New", "", "", "", "", "", "", 0)));
        // Opens the address editor in New mode with empty fields. In the clash check the index
        // only counts in Edit mode, so 0 here has no effect on that check.
        findViewById(R.id.btn_addAddress).setOnClickListener(view -> openAddressDialog("", "New", 0, "", "", "", "", "", "", ""));
        findViewById(R.id.btn_cancelCustomer).setOnClickListener(view -> confirmClose(this));
        saveButton.setOnClickListener(this::save);

        // The record and the four lists load side by side; each spinner picks the record's value
        // when both are in.
        runOnUiThread(new MasterCustomerRefreshTask(this));
        try {
            // All five requests share one try, so an IOException while starting one means the
            // later ones are never sent; the error is only printed. Terms and tax codes ask for
            // page 1 only, with page sizes of 1000 and 500.
            ApiRequests.getCustomer(customerId, authToken, new CustomerDetailsCallback(this));
            ApiRequests.getWithToken("https://api.orders.example/orderapi/api/v1/order/common/optionset?id=FB354A80-8257-4502-9138-6775975F0C12", authToken, new IndustryCallback(this));
            ApiRequests.getWithToken("https://api.orders.example/orderapi/api/v1/order/common/options?logicalname=Customertype&optionsetid=FB354A80-8257-4502-9138-6775975F0C11", authToken, new UpdateCustomerTypeCallback(this));
            ApiRequests.getWithToken("https://api.orders.example/orderapi/api/v1/order/terms/Termsdetail?PageSize=1000&PageNumber=1", authToken, new TermLoadCallback(this));
            ApiRequests.getWithToken("https://api.orders.example/orderapi/api/v1/order/tax?PageSize=500", authToken, new UpdateTaxCodeCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the form in the create screen's order (type, name, tax code, a primary contact, a
     * primary billing and a primary delivery address) and posts the customer with its own id;
     * only the first failed check is shown.
     */
    public final void save(View view) {
        AppUtils.hideKeyboard(this);
        // Connectivity is checked before the form, so offline the user sees only the network
        // message.
        if (!AppUtils.isNetworkConnected(this) || !AppUtils.isInternetAvailable(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            return;
        }
        boolean primaryContact = false;
        for (ContactRecord contact : contacts) {
            // Primary flags are strings; only the exact text "true" counts, and one primary
            // contact is enough.
            primaryContact |= contact.primary.equals("true");
        }
        boolean billing = false, primaryBilling = false, delivery = false, primaryDelivery = false;
        // An address whose type is neither of the two labels counts toward neither check. For
        // example, one non-primary billing address plus one primary delivery address stops at
        // "Kindly set billing address as primary!".
        for (AddressItem address : addressList) {
            if (address.addressType.equals("Billing Address")) {
                billing = true;
                primaryBilling |= address.primary.equals("true");
            } else if (address.addressType.equals("Delivery Address")) {
                delivery = true;
                primaryDelivery |= address.primary.equals("true");
            }
        }
        String problem = null;
        // The chain stops at the first failing check, so fixing one problem can reveal the next on
        // the following tap.
        if (customerTypeName.equals("Choose Type")) {
            problem = "Select Customer Type!";
        } else if (AppUtils.isEmpty(customerNameEdit)) {
            problem = "Enter the Customer Name!";
        } else if (taxOption.equals("1") && taxCodeName.equals("Select Tax Code")) {
            problem = "Select Tax Code!";
        } else if (contacts.isEmpty()) {
            problem = "Kindly set contact info!";
        } else if (!primaryContact) {
            problem = "Kindly set a primary contact!";
        } else if (!billing) {
            problem = "Kindly set billing address info";
        } else if (!primaryBilling) {
            problem = "Kindly set billing address as primary!";
        } else if (!delivery) {
            problem = "Kindly set delivery address info";
        } else if (!primaryDelivery) {
            problem = "Kindly set delivery address as primary!";
        }
        if (problem != null) {
            AppUtils.showMessage(view, problem);
            return;
        }
        try {
            JSONArray contactArray = new JSONArray();
            for (ContactRecord contact : contacts) {
                JSONObject item = new JSONObject();
                // A contact added on this screen has no id yet; the all-zero id marks it new.
                item.put("id", contact.id.isEmpty() ? "00000000-0000-0000-0000-000000000000" : contact.id);
                item.put("firstname", contact.firstName.trim());
                item.put("lastname", contact.lastName.trim());
                item.put("fullname", contact.firstName.trim() + " " + contact.lastName.trim());
                item.put("jobtitle", contact.jobTitle.trim());
                item.put("email", contact.email.trim());
                item.put("phonenumber", contact.contactNumber.trim());
                item.put("primarycontact", contact.primary.equals("true"));
                contactArray.put(item);
            }
            JSONArray addressArray = new JSONArray();
            for (AddressItem address : addressList) {
                JSONObject item = new JSONObject();
                item.put("id", address.id.isEmpty() ? "00000000-0000-0000-0000-000000000000" : address.id);
                // Any type other than "Delivery Address" is sent as billing, with code "2";
                // delivery uses code "1".
                boolean deliveryAddress = address.addressType.equals("Delivery Address");
                item.put("addresstypecodetext", deliveryAddress ? "Delivery Address" : "Billing Address");
                item.put("addresstypecode", deliveryAddress ? "1" : "2");
                item.put("line2", address.line2);
                item.put("country", address.country);
                item.put("city", address.city);
                item.put("stateorprovince", address.state);
                item.put("postalcode", address.postalCode);
                item.put("isprimaryaddress", address.primary.equals("true"));
                addressArray.put(item);
            }
            JSONObject customer = new JSONObject();
            customer.put("id", customerId);
            customer.put("isactive", true);
            customer.put("modifiedby", userId);
            customer.put("modifiedon", timestamp);
            customer.put("customertypeid", customerTypeId);
            customer.put("customername", customerNameEdit.getText().toString());
            customer.put("industry", industry);
            customer.put("website", websiteEdit.getText().toString());
            customer.put("status", status);
            customer.put("netterms", netTermsId);
            // When not taxable, the all-zero id is sent instead of taxCodeId, so a code picked
            // earlier is not posted.
            customer.put("taxid", taxOption.equals("1") ? taxCodeId : "00000000-0000-0000-0000-000000000000");
            customer.put("istaxable", taxOption.equals("1"));
            customer.put("multiplecontacts", contactArray);
            customer.put("MultipleAddress", addressArray);
            customer.put("deletedcontacts", new JSONArray(deletedContactIds));
            customer.put("deletedaddresses", new JSONArray(deletedAddressIds));
            // Shown only after the body is built, so a JSONException leaves no dialog up. Either
            // failure is only printed and the user sees no message.
            loadingDialog.show();
            ApiRequests.postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/customer", customer.toString(), authToken, new CustomerUpdateCallback(this));
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the address editor; mode is "New", "Edit" or "Clone", index the row being edited.
     */
    public final void openAddressDialog(String id, String mode, int index, String primary, String address, String country, String state, String city, String postalCode, String addressType) {
        // Posted to the main thread; the runner builds and shows the dialog.
        runOnUiThread(new AddressDialogRunner(this, id, mode, index, primary, address, country, state, city, postalCode, addressType));
    }

    /**
     * Asks before leaving with unsaved changes; "Close" opens the customer list.
     */
    public static void confirmClose(Activity_UpdateMasterCustomer customer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(customer);
        builder.setTitle("Warning Message");
        builder.setMessage("Are you sure you want to close this customer without saving? " + "\n" + "Note : All information will be lost");
        builder.setCancelable(false);
        // Button roles are crossed with their labels: the negative button, "Close", leaves through
        // the listener, and the positive one, "Cancel", only dismisses.
        builder.setNegativeButton("Close", new OpenHistoryAndDismissClickListener(customer));
        builder.setPositiveButton("Cancel", new DismissDialogClickListener());
        builder.show();
    }

    /**
     * After a saved update: tells the user, and OK goes back to the customer list.
     */
    public static void reloadCustomer(Activity_UpdateMasterCustomer customer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(customer);
        View view = customer.getLayoutInflater().inflate(R.layout.activity_successalert, null);
        builder.setView(view);
        builder.setCancelable(false);
        // Not cancellable, so the OK button, whose listener is given this alert, is the only way
        // out.
        AlertDialog alert = builder.create();
        alert.show();
        ((AppCompatTextView) view.findViewById(R.id.tittleAlert_tv)).setText("Customer Updated Successfully");
        view.findViewById(R.id.btn_Okalrt).setOnClickListener(new OpenHistoryClickListener(customer, alert));
    }

    /**
     * A spinner listener that hands the chosen position on.
     */
    static final class Selection implements AdapterView.OnItemSelectedListener {
        /**
         * Callback that receives only the selected position.
         */
        interface Chosen {
            void at(int position);
        }

        final Chosen chosen;

        Selection(Chosen chosen) {
            this.chosen = chosen;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            chosen.at(position);
        }

        /**
         * Left empty, so the field keeps its last chosen value when the selection is cleared.
         */
        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    /**
     * The full-screen address editor of the update screen. Saving checks the fields; a primary
     * address where one of its type is already primary asks first (AddressConfirmClickListener),
     * otherwise the row is added or overwritten at addressIndex.
     */
    public static final class AddressDialogRunner implements Runnable {
        public final Activity_UpdateMasterCustomer customer;
        public final String addressId;
        public final String mode;
        /**
         * Row being edited; compared only in Edit mode when looking for another primary address of
         * the same type.
         */
        public final int addressIndex;
        public final String primary;
        public final String address;
        public final String country;
        public final String state;
        public final String city;
        public final String postalCode;
        public final String addressType;

        public AddressDialogRunner(Activity_UpdateMasterCustomer customer, String addressId, String mode, int addressIndex, String primary, String address, String country, String state, String city, String postalCode, String addressType) {
            this.customer = customer;
            this.addressId = addressId;
            this.mode = mode;
            this.addressIndex = addressIndex;
            this.primary = primary;
            this.address = address;
            this.country = country;
            this.state = state;
            this.city = city;
            this.postalCode = postalCode;
            this.addressType = addressType;
        }

        @Override
        public final void run() {
            // One-element arrays let the listeners and the save lambda change the value while the
            // captured variable stays final. A new address starts non-primary; others start with
            // the row's flag.
            final String[] primaryValue = {mode.equals("New") ? "false" : primary};
            final String[] typeValue = {"Select Type"};
            ArrayList<String> typeLabels = new ArrayList<>();
            typeLabels.add("Select Type");
            typeLabels.add("Billing Address");
            typeLabels.add("Delivery Address");
            // Full-screen theme, so the editor covers the whole form.
            AlertDialog.Builder builder = new AlertDialog.Builder(customer, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            final View view = customer.getLayoutInflater().inflate(R.layout.activity_addressview, null);
            builder.setView(view);
            builder.setCancelable(false);
            final AlertDialog dialog = builder.create();
            dialog.show();

            CheckBox primaryCheck = view.findViewById(R.id.pr_check);
            primaryCheck.setOnClickListener(new UpdateCustomerUpdatePrimaryClickedListener(primaryValue));
            AppCompatTextView titleView = view.findViewById(R.id.tittle_ad);
            final AppCompatEditText addressEdit = view.findViewById(R.id.et_DeliveryAddress);
            final AppCompatEditText countryEdit = view.findViewById(R.id.et_Country);
            final AppCompatEditText stateEdit = view.findViewById(R.id.et_State);
            final AppCompatEditText cityEdit = view.findViewById(R.id.et_City);
            final AppCompatEditText pincodeEdit = view.findViewById(R.id.et_DeliveryPincode);
            Spinner typeSpinner = view.findViewById(R.id.addresstype_sp);
            ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(customer, R.layout.spinner_item, typeLabels);
            typeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
            typeSpinner.setAdapter(typeAdapter);
            typeSpinner.setOnItemSelectedListener(new UpdateSpinnerItemSelectedListener(typeValue, typeLabels));
            if (mode.equals("New")) {
                titleView.setText("Add Address");
            } else {
                titleView.setText("Update Address");
                primaryCheck.setChecked(primary.equals("true"));
                addressEdit.setText(address);
                countryEdit.setText(country);
                stateEdit.setText(state);
                cityEdit.setText(city);
                pincodeEdit.setText(postalCode);
                // indexOf gives -1 for a type that is not one of the three labels, and Math.max
                // turns that into position 0.
                typeSpinner.setSelection(Math.max(0, typeLabels.indexOf(addressType)));
                typeValue[0] = addressType;
            }
            view.findViewById(R.id.toolbar).setOnClickListener(new UpdateCustomerDialogCancelListener(dialog));
            view.findViewById(R.id.btn_ct_clear).setOnClickListener(new UpdateCustomerDialogCloseListener(dialog));
            view.findViewById(R.id.btn_addressSave_).setOnClickListener(clicked -> {
                AppUtils.hideKeyboard(customer);
                String problem = null;
                // Same first-failure chain as save, in field order: type, address, country, state,
                // city, postal code.
                if (typeValue[0].equals("Select Type")) {
                    problem = "Select Type!";
                } else if (AppUtils.isEmpty(addressEdit)) {
                    problem = "Enter the Address!";
                } else if (AppUtils.isEmpty(countryEdit)) {
                    problem = "Select Country!";
                } else if (AppUtils.isEmpty(stateEdit)) {
                    problem = "Select State!";
                } else if (AppUtils.isEmpty(cityEdit)) {
                    problem = "Select City!";
                } else if (AppUtils.isEmpty(pincodeEdit)) {
                    problem = "Enter the Postal zip code!";
                }
                if (problem != null) {
                    AppUtils.showMessage(view, problem);
                    return;
                }
                // Stored on the screen rather than passed along: the row added below reads them
                // from there, and AddressConfirmClickListener is given only the address and postal
                // code.
                customer.selectedCountry = countryEdit.getText().toString();
                customer.selectedState = stateEdit.getText().toString();
                customer.selectedCity = cityEdit.getText().toString();
                // A clone is saved as a new row without an id.
                String saveMode = mode.equals("Clone") ? "New" : mode;
                String saveId = mode.equals("Clone") ? "" : addressId;
                boolean clash = false;
                // Clash example: the list holds a primary Billing at index 0 and a primary
                // Delivery at index 1. Editing row 0 as primary Billing skips index 0, so there is
                // no clash. Adding a new primary Billing matches index 0 and asks first. A
                // non-primary save never clashes.
                for (int i = 0; i < customer.addressList.size(); i++) {
                    AddressItem other = customer.addressList.get(i);
                    if (primaryValue[0].equals("true") && other.primary.equals("true") && other.addressType.equals(typeValue[0])
                            && !(saveMode.equals("Edit") && i == addressIndex)) {
                        clash = true;
                    }
                }
                // Built on every tap and used either as the confirmation's Yes handler or called
                // directly for an Edit without a clash.
                AddressConfirmClickListener save = new AddressConfirmClickListener(this, primaryValue[0], typeValue[0], saveMode, saveId,
                        addressEdit.getText().toString(), pincodeEdit.getText().toString(), dialog);
                if (clash) {
                    AlertDialog.Builder confirm = new AlertDialog.Builder(view.getContext());
                    confirm.setTitle("Warning Message!");
                    confirm.setMessage("Primary address already added. Are you sure you want to override?");
                    confirm.setCancelable(false);
                    confirm.setNegativeButton("No", new DismissDialogClickListener());
                    confirm.setPositiveButton("Yes", save);
                    confirm.show();
                } else if (saveMode.equals("New")) {
                    // Without a clash a new address is only added: the confirmation's handler would
                    // also take the primary flag off the others of its type.
                    customer.addressList.add(new AddressItem(saveId, primaryValue[0], addressEdit.getText().toString(), customer.selectedCountry,
                            customer.selectedState, customer.selectedCity, pincodeEdit.getText().toString(), typeValue[0]));
                    customer.addressAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                } else {
                    // Runs the same update the Yes button would, with button argument 0, and
                    // without asking.
                    save.onClick(dialog, 0);
                }
                // Runs on every path that passed the checks, including when the confirmation is
                // still waiting for an answer.
                customer.loadingView.setVisibility(View.GONE);
            });
        }
    }
}
