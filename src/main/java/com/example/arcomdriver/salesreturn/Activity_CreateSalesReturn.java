/*
 * Builds a new sales return and posts it. onCreate fills customers, tax codes, sales reps and
 * warehouses from the local database (each list starting with a placeholder at index 0), wires the
 * form and requests delivery types. Picking a customer runs loadCustomerData; the source type and
 * the chosen order or invoice decide what addItems loads; every change to the lines, customer or
 * amounts ends in calculateTotals. submit validates the form, builds the JSON with payload and
 * asks for confirmation. After the post, showMessage requests the invoice and handleInvoiceSaved
 * shows the options dialog. The static fields are shared with callbacks that live outside the
 * activity.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.ScreenParts;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.adapter.AddressAdapter;
import app.adapter.ProductPickerAdapter;
import app.adapter.ProductSpinnerAdapter;
import app.database.DatabaseHelper;
import app.model.AddressEntry;
import app.model.CartItem;
import app.model.SerialRecord;
import app.salesreturn.ui.CreateAddressCallback;
import app.salesreturn.ui.CreateSalesReturnResponseCallback;
import app.salesreturn.ui.CreateSalesReturnOptionClick;
import app.salesreturn.ui.CreateSalesReturnSubmitListener;
import app.salesreturn.ui.CustomerSelectListener;
import app.salesreturn.ui.DialogCancelListener;
import app.salesreturn.ui.DismissCreateDialogRunnable;
import app.salesreturn.ui.OrderDropdownItemListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.ItemSpacingDecoration;

/**
 * Creates a sales return: the customer, what it refers to (nothing, one of the customer's sales
 * orders or invoices), the lines returned with their quantities and reasons, tax, discount and
 * additional amount; it is posted to the service, which answers with the new return's id, and
 * its invoice is generated next. Quantities of a return from an order or invoice are limited to
 * what was sold there.
 */
public class Activity_CreateSalesReturn extends BaseActivity {
    /**
     * Used as the child index when the content view is added, so the view goes first in
     * contentLayout.
     */
    public static final int DEFAULT_CODE = 0;
    /** The screen being shown; the cart's reason spinners tell it of a change. */
    public static Activity_CreateSalesReturn instance;
    /**
     * Set from the user table in loadLocalData; the nested callbacks and postInvoice read it
     * directly.
     */
    public static String authToken = "";
    public static String tenantId = "";
    public static String userEmail = "";

    public String userId = "";
    public String createdBy = "";
    /**
     * createdOn is taken once when the screen opens and reused for modifiedOn and refreshView. It
     * is posted as "createdon", while "returneddate" is taken when payload runs.
     */
    public String createdOn, modifiedOn;
    /** The time the screen opened; a master sync run after the post records it. */
    public String refreshView;
    public AlertDialog progressDialog;
    /** What the options dialog after a save opens: the list, or (previewMode "0") the preview, else the share screen. */
    public boolean navigateToHistory = false;
    public String previewMode = "0";
    public String salesReturnId = "";

    // Customer
    public final ArrayList<String> customerNames = new ArrayList<>();
    /**
     * The six customer lists are parallel: index i refers to the same customer in each. Index 0 is
     * the "Choose Customer" placeholder with id "0", so a position from the customer dialog
     * indexes all six.
     */
    public final ArrayList<String> customerIds = new ArrayList<>();
    public final ArrayList<String> customerBillingIds = new ArrayList<>();
    public final ArrayList<String> customerShippingIds = new ArrayList<>();
    public final ArrayList<String> customerTaxables = new ArrayList<>();
    public final ArrayList<String> customerTaxIds = new ArrayList<>();
    public ArrayAdapter<String> customerAdapter;
    /**
     * While this still equals the placeholder text, addItems, editAddress and submit treat the
     * customer as not chosen.
     */
    public String customerName = "Choose Customer";
    public String customerId = "0";
    public String customerTaxable = "false";
    public AppCompatTextView customerText, customerEmailText, customerPhoneText;
    /**
     * A one-element array lets listeners record the chosen position through a shared reference.
     */
    public final int[] customerPosition = {0};

    // Addresses: primary is the shipping address (type "1"), secondary the billing one (type "2")
    public String billingAddressId = "", shippingAddressId = "";
    public String primaryAddressId = "", secondaryAddressId = "";
    public String primaryAddressLine1, primaryAddressLine2, primaryAddressLine3, primaryAddressLine4, primaryAddressLine5;
    public String secondaryAddressLine1, secondaryAddressLine2, secondaryAddressLine3, secondaryAddressLine4, secondaryAddressLine5;
    public AppCompatTextView primaryAddressText, secondaryAddressText;
    public String defaultBillingId = "", defaultShippingId = "";
    public final ArrayList<AddressEntry> addresses = new ArrayList<>();

    // Source document
    public AppCompatRadioButton radioNone, radioOrder, radioInvoice;
    /** "0" no source, "1" sales order, "2" invoice. */
    public String sourceType = "0";
    /**
     * Posted as "referencetypeid". The initial value equals the
     * ActivitySalesHistory.REFERENCE_TYPE_IDS entry that is labelled "No Reference" there.
     */
    public String returnTypeId = "eb636df2-1489-4084-89a7-6c0d7adbff24";
    public LinearLayout sourceLayout, productLayout;
    public AppCompatTextView sourceTitleView, sourceChooserView, sourceNumberView;
    public ArrayAdapter<String> sourceAdapter;
    public ArrayList<String> orderNumbers = new ArrayList<>(), orderIds = new ArrayList<>();
    public ArrayList<String> invoiceNumbers = new ArrayList<>(), invoiceIds = new ArrayList<>();
    /**
     * str_OrderId is also posted for an invoice-based return whenever it is set.
     */
    public String str_OrderNum = "", str_OrderId = "", str_InvoiceId = "";

    // Lines
    public final ArrayList<CartItem> cartItems = new ArrayList<>();
    public final ArrayList<String> deletedItemIds = new ArrayList<>();
    public ProductSpinnerAdapter cartAdapter;
    public RecyclerView cartRecycler;
    public AppCompatTextView noItemsText;
    /**
     * productList is the picker's full source; filteredProductList holds the search result.
     */
    public ArrayList<SerialRecord> productList = new ArrayList<>();
    public ArrayList<SerialRecord> filteredProductList = new ArrayList<>();
    public ProductPickerAdapter productAdapter;
    public RecyclerView productsRecyclerView;
    public AppCompatTextView noRecordText;
    public SearchView searchView;
    /**
     * Set to "false" once addItems has started a picker.
     */
    public String dialogDismissed = "true";

    // Other fields
    public AppCompatSpinner taxCodeSpinner, salesRepSpinner, warehouseSpinner, paymentTypeSpinner, routeSpinner;
    /**
     * Parallel lists of id, name and percent, with the placeholder at index 0 carrying percent
     * "0".
     */
    public final ArrayList<String> taxCodeIds = new ArrayList<>(), taxCodeNames = new ArrayList<>(), taxCodePercents = new ArrayList<>();
    public final ArrayList<String> salesRepIds = new ArrayList<>(), salesRepNames = new ArrayList<>();
    public final ArrayList<String> warehouseIds = new ArrayList<>(), warehouseNames = new ArrayList<>();
    public final ArrayList<String> paymentTypeIds = new ArrayList<>(), paymentTypeNames = new ArrayList<>();
    public final ArrayList<String> routeIds = new ArrayList<>(), routeNames = new ArrayList<>();
    public String userRole = "";
    public String taxCodeId = "0";
    public AppCompatEditText deliveryNoteField, shipNoteField, termsField, memoField;
    public AppCompatCheckBox markAsReturnedCheckBox;

    // Totals
    public String taxPercent = "0";
    /**
     * Written by calculateTotals; payload formats them when posting.
     */
    public double subtotalAmount, taxAmount, discountAmount, chargeAmount, totalAmount;
    public double amountValue;
    public AppCompatEditText discountInput, chargeInput;
    public AppCompatTextView subtotalView, taxAmountView, taxPercentView, discountView, chargeView, totalView;
    public AppCompatTextView percentText, amountText;
    public AppCompatRadioButton percentOption;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_create_salesreturn, null, false);
        contentLayout.addView(contentView, DEFAULT_CODE);
        titleText.setText("Create Sales Return");
        backButton.setVisibility(View.VISIBLE);

        progressDialog = ScreenParts.loadingDialog(this);

        // The pattern gives date, a 'T', time to milliseconds and a literal Z.
        createdOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        modifiedOn = createdOn;
        refreshView = createdOn;
        tenantId = AppUtils.getPreference(this, "TenantId", "");
        userRole = AppUtils.getPreference(this, "UserRole", "");

        // bindViews must run first, because loadLocalData fills and selects the spinners it finds
        // and the adapter setup below uses cartRecycler.
        bindViews();
        loadLocalData();

        // The adapter wraps cartItems itself, so changes to that list appear once the adapter is
        // notified.
        cartAdapter = new ProductSpinnerAdapter(this, cartItems);
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        cartRecycler.setAdapter(cartAdapter);

        ((RadioGroup) findViewById(R.id.sourceType_rg)).setOnCheckedChangeListener(new SourceTypeCheckedListener(this));
        taxCodeSpinner.setOnItemSelectedListener(new TaxCodeSelectedListener(this));
        discountInput.addTextChangedListener(new DiscountWatcher(this));
        chargeInput.addTextChangedListener(new ChargeWatcher(this));
        customerText.setOnClickListener(v -> showCustomerDialog());
        // A customer not yet held is made on the quick customer screen; "3" brings it back here.
        findViewById(R.id.srNewCustomer_img).setOnClickListener(v -> startActivity(new Intent(this, Activity_CreateQuickCustomer.class).putExtra("CusID", "3")));
        sourceChooserView.setOnClickListener(v -> showSourceDialog());
        secondaryAddressText.setOnClickListener(v -> editAddress("2"));
        primaryAddressText.setOnClickListener(v -> editAddress("1"));
        findViewById(R.id.addItems_btn).setOnClickListener(v -> addItems());
        findViewById(R.id.submitSalesReturn_btn).setOnClickListener(v -> submit());

        ScreenParts.bindBottomBar(this);

        try {
            // Delivery types come from the service, not the local database. Until the answer
            // arrives, routeIds is empty and payload posts null for "deliverytypeid".
            ApiRequests.getOptionSetWithToken("shipmenttype", authToken, new RouteListCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // With cartItems still empty, this shows zero amounts and the no-items text.
        calculateTotals();

        // A customer chosen on the screen that opened this one ("CusID") is taken at once.
        Bundle extras = getIntent().getExtras();
        // Only an id among the locally stored active customers is taken. The click listener is
        // driven directly, with index as both position and row id and an unshown dialog. Because
        // index counts the placeholder, the first real customer is index 1.
        if (extras != null && extras.getString("CusID") != null && customerIds.contains(extras.getString("CusID"))) {
            int index = customerIds.indexOf(extras.getString("CusID"));
            new CustomerSelectListener(this, customerAdapter, customerPosition, new AlertDialog.Builder(this).create())
                    .onItemClick(null, null, index, index);
        }
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void bindViews() {
        customerText = findViewById(R.id.srCustomer_tv);
        customerEmailText = findViewById(R.id.srCustomerEmail_tv);
        customerPhoneText = findViewById(R.id.srCustomerPhone_tv);
        secondaryAddressText = findViewById(R.id.srBilling_tv);
        primaryAddressText = findViewById(R.id.srShipping_tv);
        radioNone = findViewById(R.id.radioNone);
        radioOrder = findViewById(R.id.radioOrder);
        radioInvoice = findViewById(R.id.radioInvoice);
        sourceLayout = findViewById(R.id.srSource_ll);
        productLayout = findViewById(R.id.srProduct_ll);
        sourceTitleView = findViewById(R.id.srSourceTitle_tv);
        sourceChooserView = findViewById(R.id.srSourceChooser_tv);
        sourceNumberView = findViewById(R.id.srSourceNumber_tv);
        cartRecycler = findViewById(R.id.rc_srItems);
        noItemsText = findViewById(R.id.txt_srNoItems);
        taxCodeSpinner = findViewById(R.id.srTaxCode_sp);
        salesRepSpinner = findViewById(R.id.srSalesRep_sp);
        warehouseSpinner = findViewById(R.id.srWarehouse_sp);
        paymentTypeSpinner = findViewById(R.id.srPaymentType_sp);
        routeSpinner = findViewById(R.id.srDeliveryType_sp);
        deliveryNoteField = findViewById(R.id.srPickPackNotes_et);
        shipNoteField = findViewById(R.id.srShipNotes_et);
        termsField = findViewById(R.id.srTerms_et);
        memoField = findViewById(R.id.srMemo_et);
        markAsReturnedCheckBox = findViewById(R.id.srMarkReturned_chk);
        discountInput = findViewById(R.id.srDiscount_et);
        chargeInput = findViewById(R.id.srAdditional_et);
        subtotalView = findViewById(R.id.srSubtotal_tv);
        taxAmountView = findViewById(R.id.srTaxAmount_tv);
        taxPercentView = findViewById(R.id.srTaxPercent_tv);
        discountView = findViewById(R.id.srDiscountAmount_tv);
        chargeView = findViewById(R.id.srAdditionalAmount_tv);
        totalView = findViewById(R.id.srTotal_tv);
        percentText = findViewById(R.id.srDiscountPercent_tv);
        amountText = findViewById(R.id.srDiscountValue_tv);
        percentOption = findViewById(R.id.srDiscountPercent_rb);
    }

    /** The user, customers, taxes, sales reps and warehouses the master sync stored. */
    @SuppressLint("Range")
    private void loadLocalData() {
        // The placeholders are added before the database rows, so index 0 of every list means
        // "nothing chosen" and has id "0".
        customerNames.add("Choose Customer");
        customerIds.add("0");
        customerBillingIds.add("");
        customerShippingIds.add("");
        customerTaxables.add("false");
        customerTaxIds.add("0");
        taxCodeIds.add("0");
        taxCodeNames.add("Choose tax code");
        taxCodePercents.add("0");
        salesRepIds.add("0");
        salesRepNames.add("Choose Sales Rep");
        warehouseIds.add("0");
        warehouseNames.add("Choose Warehouse");
        paymentTypeIds.add("0");
        paymentTypeNames.add("Choose Payment Type");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            // Only the first user row is read. Without one, userId and createdBy stay empty and
            // authToken keeps its previous static value.
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
                userEmail = user.getString(user.getColumnIndex("Email"));
                createdBy = userId;
            }
            user.close();
            // Only active customers are loaded, sorted by name, so the dialog lists them
            // alphabetically after the placeholder.
            Cursor customers = db.rawQuery("select * from customer where isactive = ? ORDER BY customername ASC ;", new String[]{"true"});
            while (customers.moveToNext()) {
                customerNames.add(customers.getString(customers.getColumnIndex("customername")));
                customerIds.add(customers.getString(customers.getColumnIndex("Id")));
                customerBillingIds.add(customers.getString(customers.getColumnIndex("billingaddressid")));
                customerShippingIds.add(customers.getString(customers.getColumnIndex("shippingaddressid")));
                customerTaxables.add(customers.getString(customers.getColumnIndex("istaxable")));
                customerTaxIds.add(customers.getString(customers.getColumnIndex("taxID")));
            }
            customers.close();
            ScreenParts.addRows(db, "select * from cs_tax ;", new String[]{"cs_tax_id", "cs_tax_name", "cs_tax_percent"},
                    taxCodeIds, taxCodeNames, taxCodePercents);
            ScreenParts.addRows(db, "select * from salesrep ;", new String[]{"salesrep_id", "salesrep_name"}, salesRepIds, salesRepNames);
            ScreenParts.addRows(db, "select * from warehouse ;", new String[]{"warehouse_id", "warehouse_name"}, warehouseIds, warehouseNames);
        } finally {
            dbHelper.close();
        }
        // The adapter receives a copy of customerNames, so filtering it leaves customerNames and
        // the parallel id lists in step.
        customerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>(customerNames));
        ScreenParts.fillSpinner(this, taxCodeSpinner, taxCodeNames);
        ScreenParts.fillSpinner(this, salesRepSpinner, salesRepNames);
        ScreenParts.fillSpinner(this, warehouseSpinner, warehouseNames);
        ScreenParts.fillSpinner(this, paymentTypeSpinner, paymentTypeNames);
        // The sales rep defaults to the signed-in user when that user is also a sales rep.
        if (salesRepIds.contains(userId)) {
            salesRepSpinner.setSelection(salesRepIds.indexOf(userId));
        }
        // The first real warehouse is preselected whenever one exists, because submit rejects
        // position 0.
        if (warehouseIds.size() > 1) {
            warehouseSpinner.setSelection(1);
        }
    }

    /**
     * Fills the customer's part of the form from the stored customer at position: its billing
     * and shipping addresses and, for a taxable customer, its tax code. Mode "1" is a choice the
     * user just made; "0" a customer taken from a loaded order or invoice.
     */
    @SuppressLint("Range")
    public final void loadCustomerData(int position, String mode) {
        // position indexes the parallel customer lists; 0 is the placeholder.
        customerPosition[0] = position;
        customerTaxable = customerTaxables.get(position);
        billingAddressId = customerBillingIds.get(position);
        shippingAddressId = customerShippingIds.get(position);
        secondaryAddressId = billingAddressId;
        primaryAddressId = shippingAddressId;
        // Email and phone are reset to "-" and not filled in here.
        customerEmailText.setText("-");
        customerPhoneText.setText("-");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            String[] ids = {billingAddressId, shippingAddressId};
            // Pass 0 reads the billing address into the secondary view and fields; pass 1 reads
            // the shipping address into the primary ones. An id with no matching row leaves that
            // address's text and lines as they were.
            for (int i = 0; i < 2; i++) {
                Cursor address = db.rawQuery("select * from address where address_id = ? ;", new String[]{ids[i]});
                if (address.moveToFirst()) {
                    String line2 = address.getString(address.getColumnIndex("line2"));
                    String city = address.getString(address.getColumnIndex("city"));
                    String state = address.getString(address.getColumnIndex("stateorprovince"));
                    String country = address.getString(address.getColumnIndex("country"));
                    String zip = address.getString(address.getColumnIndex("postalcode"));
                    // Street (line2) and city form the first line, then state, country and postal
                    // code form the second. Any null column appears as the text "null".
                    String text = line2 + ", " + city + ", " + "\n" + state + ", " + country + ", " + zip;
                    if (i == 0) {
                        secondaryAddressText.setText(text);
                        secondaryAddressLine1 = line2; secondaryAddressLine2 = city; secondaryAddressLine3 = state;
                        secondaryAddressLine4 = country; secondaryAddressLine5 = zip;
                    } else {
                        primaryAddressText.setText(text);
                        primaryAddressLine1 = line2; primaryAddressLine2 = city; primaryAddressLine3 = state;
                        primaryAddressLine4 = country; primaryAddressLine5 = zip;
                    }
                }
                address.close();
            }
        } finally {
            dbHelper.close();
        }
        // A taxable customer whose tax code is stored gets it selected. Otherwise a choice the
        // user made ("1") resets the spinner to the placeholder, while mode "0" keeps the current
        // tax code.
        if (customerTaxable.equals("true") && taxCodeIds.contains(customerTaxIds.get(position))) {
            taxCodeSpinner.setSelection(taxCodeIds.indexOf(customerTaxIds.get(position)));
        } else if (mode.equals("1")) {
            taxCodeSpinner.setSelection(0);
        }
        // Recomputed because the customer's taxable flag changes whether tax applies.
        calculateTotals();
    }

    /** The customer list with its search field; a pick runs CustomerSelectListener. */
    public final void showCustomerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_salesreturn_list, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        AppCompatEditText search = view.findViewById(R.id.srListSearch_et);
        ListView list = view.findViewById(R.id.srList_lv);
        AppCompatTextView empty = view.findViewById(R.id.srListEmpty_tv);
        ((AppCompatTextView) view.findViewById(R.id.srListTitle_tv)).setText("Choose Customer");
        // A fresh adapter over a fresh copy each time, so a filter left over from an earlier
        // search does not carry into this dialog.
        customerAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, new ArrayList<>(customerNames));
        list.setAdapter(customerAdapter);
        search.addTextChangedListener(new CustomerFilterWatcher(this, empty));
        list.setOnItemClickListener(new CustomerSelectListener(this, customerAdapter, customerPosition, dialog));
        dialog.show();
    }

    /** The customer's order or invoice numbers; a pick runs OrderDropdownItemListener. */
    public final void showSourceDialog() {
        // Nothing opens until an order or invoice list has set sourceAdapter.
        if (sourceAdapter == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_salesreturn_list, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        AppCompatEditText search = view.findViewById(R.id.srListSearch_et);
        ListView list = view.findViewById(R.id.srList_lv);
        AppCompatTextView empty = view.findViewById(R.id.srListEmpty_tv);
        ((AppCompatTextView) view.findViewById(R.id.srListTitle_tv)).setText(sourceChooserView.getText());
        list.setAdapter(sourceAdapter);
        empty.setVisibility(sourceAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        search.addTextChangedListener(new AdapterFilterWatcher(sourceAdapter, empty));
        // A new position holder for each dialog.
        list.setOnItemClickListener(new OrderDropdownItemListener(this, new int[]{0}, dialog));
        dialog.show();
    }

    /** The product picker: the catalogue, or the lines of the chosen order or invoice. */
    public final void addItems() {
        if (customerName.equals("Choose Customer")) {
            Toast.makeText(this, "Please choose customer name!", Toast.LENGTH_SHORT).show();
            return;
        }
        if (sourceType.equals("1") || sourceType.equals("2")) {
            // An order source needs str_OrderId; an invoice source needs str_InvoiceId.
            if (sourceType.equals("1") ? str_OrderId.isEmpty() : str_InvoiceId.isEmpty()) {
                Toast.makeText(this, sourceType.equals("1") ? "Please choose sales order!" : "Please choose invoice!", Toast.LENGTH_SHORT).show();
                return;
            }
            // LoadOrder and InvoiceHandler first open the picker through AddMultipleItemsTask and
            // then fetch the chosen document's lines.
            runOnUiThread(sourceType.equals("1") ? new LoadOrder(this) : new InvoiceHandler(this));
        } else {
            runOnUiThread(new AddMultipleItemsTask(this));
        }
        // Reached only when a picker was started; the early returns leave the flag unchanged.
        dialogDismissed = "false";
    }

    /** Opens the address dialog prefilled with the billing ("2") or shipping ("1") address. */
    public final void editAddress(String type) {
        if (customerName.equals("Choose Customer")) {
            return;
        }
        if (type.equals("2")) {
            // ShowAddressDialog takes street, country, state, city and postal code, which are
            // fields 1, 4, 3, 2 and 5. A change to the stored field order needs the same change in
            // both calls.
            runOnUiThread(new ShowAddressDialog(this, type, secondaryAddressLine1, secondaryAddressLine4, secondaryAddressLine3, secondaryAddressLine2, secondaryAddressLine5));
        } else {
            runOnUiThread(new ShowAddressDialog(this, type, primaryAddressLine1, primaryAddressLine4, primaryAddressLine3, primaryAddressLine2, primaryAddressLine5));
        }
    }

    /** A line's reason changed. */
    public final void onItemsChanged() {
        calculateTotals();
    }

    /**
     * Subtotal of the ticked lines (quantity × price), the tax of the taxable ones for a taxable
     * customer, less the discount and plus the additional amount. A return credits the customer,
     * so a positive total is shown with a minus sign.
     */
    public final void calculateTotals() {
        double[] sums = lineSums(cartItems);
        subtotalAmount = AppUtils.round(sums[0]);
        // Tax applies only to taxable lines of a taxable customer; an empty or "null" taxPercent
        // counts as 0.
        taxAmount = customerTaxable.equals("true") ? AppUtils.round(sums[1] * number(taxPercent) / 100.0) : 0;
        // Discount and additional amount are read as plain numbers from their inputs; text that
        // does not parse counts as 0.
        discountAmount = number(discountInput.getText().toString());
        chargeAmount = number(chargeInput.getText().toString());
        totalAmount = subtotalAmount + taxAmount - discountAmount + chargeAmount;
        String currency = Activity_OrdersHistory.currencySymbol;
        subtotalView.setText(currency + AppUtils.formatAmount(subtotalAmount));
        taxAmountView.setText(currency + AppUtils.formatAmount(taxAmount));
        discountView.setText(currency + AppUtils.formatAmount(discountAmount));
        chargeView.setText(currency + AppUtils.formatAmount(chargeAmount));
        totalView.setText(creditText(currency, totalAmount));
        noItemsText.setVisibility(cartItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** Quantity x price summed over the ticked lines: of every one, and of the taxable ones. */
    static double[] lineSums(ArrayList<CartItem> items) {
        double[] sums = new double[2];
        for (CartItem item : items) {
            // Unticked lines count in neither sum.
            if (!item.selected.equals("true")) {
                continue;
            }
            // Quantity and price are parsed by number, so an empty quantity adds 0.
            double line = number(item.quantity) * number(item.price);
            sums[0] += line;
            if (item.taxable.equals("true")) {
                sums[1] += line;
            }
        }
        return sums;
    }

    /** A return credits the customer, so a positive total is shown with a minus sign. */
    static String creditText(String currency, double total) {
        // String.valueOf of a negative total starts with "-", so it gets no extra sign. Every
        // other total, including 0.0, is prefixed with "-"; -0.0 also starts with "-".
        return (String.valueOf(total).startsWith("-") ? "" : "-") + currency + AppUtils.formatAmount(total);
    }

    static double number(String text) {
        try {
            // null, empty, "null" and unparsable text all give 0; for example "12.5" gives 12.5
            // and "abc" gives 0.
            return text == null || text.isEmpty() || text.equals("null") ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Checks the form and asks to confirm the post of the sales return. */
    public final void submit() {
        // The keyboard is hidden first so that the message is not covered.
        AppUtils.getInstance().hideKeyboard(this);
        ArrayList<CartItem> lines = selectedLines(cartItems);
        String message = null;
        // The checks run in this order and only the first failure is reported; a missing customer
        // hides every other problem.
        if (customerName.equals("Choose Customer")) {
            message = "Please choose customer name!";
        } else if (!sourceType.equals("0") && (sourceType.equals("1") ? str_OrderId : str_InvoiceId).isEmpty()) {
            message = sourceType.equals("1") ? "Please choose sales order!" : "Please choose invoice!";
        } else if (lines.isEmpty()) {
            message = "Please add the items to return!";
        } else if (warehouseSpinner.getSelectedItemPosition() <= 0) {
            message = "Please choose warehouse!";
        } else {
            message = lineProblem(lines);
        }
        if (message != null) {
            AppUtils.showMessage(findViewById(R.id.submitSalesReturn_btn), message);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The payload is built before the dialog opens, so the confirmed post carries the form
            // as it stood when submit was pressed.
            String payload = payload(lines).toString();
            // The question quotes totalView's text, which is the credit-signed total.
            confirm(this, "Return " + lines.size() + " item(s) of " + customerName + " for " + totalView.getText() + "?",
                    dialog -> new CreateSalesReturnSubmitListener(this, payload, dialog));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The items marked to return. */
    static ArrayList<CartItem> selectedLines(ArrayList<CartItem> items) {
        ArrayList<CartItem> lines = new ArrayList<>();
        for (CartItem item : items) {
            // selected is compared as the text "true".
            if (item.selected.equals("true")) {
                lines.add(item);
            }
        }
        return lines;
    }

    /** The message for the first line without a return quantity or reason, or null. */
    static String lineProblem(ArrayList<CartItem> lines) {
        for (CartItem item : lines) {
            // A quantity of zero, a negative quantity or text that does not parse is rejected,
            // naming the line.
            if (number(item.quantity) <= 0) {
                return "Enter the return quantity of " + item.name + "!";
            }
            // A reasonId of "0" means no reason was chosen.
            if (item.reasonId.equals("0")) {
                return "Choose the return reason of " + item.name + "!";
            }
        }
        return null;
    }

    /** Makes a listener that needs the dialog it is in. */
    public interface DialogClick {
        /**
         * Lets confirm and showOptions create the dialog before the listener, because the listener
         * needs the dialog.
         */
        View.OnClickListener listener(AlertDialog dialog);
    }

    /** Asks to confirm the post with text; submit goes to the listener submit makes. */
    static void confirm(Activity activity, String text, DialogClick submit) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_salesreturn_confirm, null);
        builder.setView(view);
        // Not cancelable, so the dialog closes only through its buttons; cancel goes to
        // DialogCancelListener.
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ((AppCompatTextView) view.findViewById(R.id.srConfirm_tv)).setText(text);
        AppCompatButton submitButton = view.findViewById(R.id.btn_srConfirmSubmit);
        submitButton.setOnClickListener(submit.listener(dialog));
        view.findViewById(R.id.btn_srConfirmCancel).setOnClickListener(new DialogCancelListener(dialog));
        dialog.show();
    }

    /** The sales return as the service takes it. */
    public final JSONObject payload(ArrayList<CartItem> lines) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("customerid", customerId);
        body.put("customername", customerName);
        body.put("referencetypeid", returnTypeId);
        // An order source posts str_OrderId. An invoice source posts it only when it is non-empty.
        // Anything else posts JSON null; for example, sourceType "0" posts null.
        body.put("orderid", sourceType.equals("1") ? str_OrderId : (sourceType.equals("2") && !str_OrderId.isEmpty() ? str_OrderId : JSONObject.NULL));
        body.put("invoiceid", sourceType.equals("2") ? str_InvoiceId : JSONObject.NULL);
        // Device time without milliseconds or zone, taken when the payload is built.
        body.put("returneddate", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        body.put("returnstatus", "Open");
        // Math.max turns a missing selection (-1) into index 0, the placeholder id "0".
        body.put("salesrepid", salesRepIds.get(Math.max(0, salesRepSpinner.getSelectedItemPosition())));
        body.put("warehouseid", warehouseIds.get(Math.max(0, warehouseSpinner.getSelectedItemPosition())));
        // Null until the delivery types have loaded.
        body.put("deliverytypeid", routeIds.isEmpty() ? JSONObject.NULL : routeIds.get(Math.max(0, routeSpinner.getSelectedItemPosition())));
        body.put("taxid", taxCodeId);
        body.put("taxpercentage", taxPercent);
        // Commas are removed from the formatted text, so for example "1,234.50" is posted as
        // "1234.50".
        body.put("subtotal", AppUtils.formatAmount(subtotalAmount).replace(",", ""));
        body.put("taxamount", AppUtils.formatAmount(taxAmount).replace(",", ""));
        body.put("discountamount", AppUtils.formatAmount(discountAmount).replace(",", ""));
        body.put("adddeductionamount", AppUtils.formatAmount(discountAmount).replace(",", ""));
        body.put("additionalamount", AppUtils.formatAmount(chargeAmount).replace(",", ""));
        body.put("shippingamount", "0.00");
        body.put("totalamount", AppUtils.formatAmount(totalAmount).replace(",", ""));
        // Secondary is billing and primary is shipping.
        body.put("billingaddressid", secondaryAddressId);
        body.put("shippingaddressid", primaryAddressId);
        body.put("pickpacknotes", deliveryNoteField.getText().toString());
        body.put("shipnotes", shipNoteField.getText().toString());
        body.put("termsandconditions", termsField.getText().toString());
        body.put("memo", memoField.getText().toString());
        body.put("markasreturned", markAsReturnedCheckBox.isChecked());
        body.put("createdby", createdBy);
        body.put("createdon", createdOn);
        JSONArray products = new JSONArray();
        for (CartItem item : lines) {
            // Lines are posted without an id; the reason text comes from cartAdapter for the
            // line's reasonId.
            products.put(returnLine(item, null, cartAdapter.reasonOf(item.reasonId)));
        }
        body.put("salesreturnproduct", products);
        return body;
    }

    /** One line of the sales return as the service takes it; a null id is left out. */
    static JSONObject returnLine(CartItem item, String id, String reason) throws JSONException {
        JSONObject line = new JSONObject();
        if (id != null) {
            // A null id leaves the "id" key out entirely, which is what a new return's lines need.
            line.put("id", id);
        }
        line.put("productid", item.productId);
        line.put("productname", item.name);
        line.put("returnedquantity", item.quantity);
        line.put("priceperunit", item.price);
        // Computed from the line's own quantity and price; for example "3" and "2.5" give 7.5
        // before formatting.
        line.put("totalamount", AppUtils.formatAmount(number(item.quantity) * number(item.price)).replace(",", ""));
        line.put("isitemtaxable", item.taxable);
        line.put("returnreasonid", item.reasonId);
        line.put("returnreason", reason);
        line.put("upccode", item.upc);
        line.put("description", item.description);
        return line;
    }

    /**
     * The service took the sales return (data: its id): the return's invoice is generated next,
     * and the options dialog follows.
     */
    public static void showMessage(Activity_CreateSalesReturn activity, String message, String salesId) {
        // Stored before the invoice request so that later steps have the new return's id.
        activity.salesReturnId = salesId;
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        // The answer to the invoice request goes to CreateSalesReturnResponseCallback, which
        // carries the message and id forward.
        postInvoice(activity.progressDialog, salesId, authToken, new CreateSalesReturnResponseCallback(activity, message, salesId));
    }

    /** Asks, behind progressDialog, for the invoice of the sales return salesId; callback takes the answer. */
    static void postInvoice(AlertDialog progressDialog, String salesId, String token, okhttp3.Callback callback) {
        try {
            JSONObject body = new JSONObject();
            // The body carries only the sales return id.
            body.put("salesreturnid", salesId);
            // Shown before the request is sent; if building the body fails, nothing is shown or
            // sent.
            progressDialog.show();
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/invoice", body.toString(),
                    token, callback);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /** The return's invoice is saved: the dialog offers the list, the invoice preview and sharing. */
    public static void handleInvoiceSaved(Activity_CreateSalesReturn activity, String message, String salesId, String invoiceId) {
        activity.runOnUiThread(new DismissCreateDialogRunnable(activity));
        showOptions(activity, message, dialog -> new CreateSalesReturnOptionClick(activity, salesId, invoiceId, dialog),
                (history, previewMode) -> {
                    activity.navigateToHistory = history;
                    if (previewMode != null) {
                        activity.previewMode = previewMode;
                    }
                });
    }

    /** What a button of the options dialog chose: the list, or else the preview mode ("0" preview, "1" share). */
    public interface OptionChoice {
        void chosen(boolean history, String previewMode);
    }

    /**
     * Shows message with the options: the list, the invoice preview and sharing; each button
     * tells choice, then goes to the listener options makes.
     */
    static void showOptions(Activity activity, String message, DialogClick options, OptionChoice choice) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_salesreturn_options, null);
        builder.setView(view);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ((AppCompatTextView) view.findViewById(R.id.srOptionsTitle_tv)).setText(message);
        View.OnClickListener click = options.listener(dialog);
        // Each button records its choice before the shared listener runs, so the listener reads
        // the updated navigateToHistory and previewMode.
        view.findViewById(R.id.btn_srOptionsHistory).setOnClickListener(v -> {
            choice.chosen(true, null);
            click.onClick(v);
        });
        view.findViewById(R.id.btn_srOptionsPreview).setOnClickListener(v -> {
            choice.chosen(false, "0");
            click.onClick(v);
        });
        view.findViewById(R.id.btn_srOptionsShare).setOnClickListener(v -> {
            choice.chosen(false, "1");
            click.onClick(v);
        });
        dialog.show();
    }

    /** Posts a new or changed address of the customer; CreateAddressCallback shows it. */
    public static void saveAddress(Activity_CreateSalesReturn activity, String json, AlertDialog dialog, boolean isDefault, String addressType,
                                   String address, String country, String postalCode, String state, String city, String mode) {
        // Posts with the shared static authToken; CreateAddressCallback receives the fields to
        // show once the address is saved.
        ScreenParts.postAddress(activity, json, authToken,
                new CreateAddressCallback(activity, true, addressType, address, city, state, country, postalCode, mode, dialog));
    }

    public static ArrayList<SerialRecord> filterProducts(Activity_CreateSalesReturn activity, ArrayList<SerialRecord> products, String query) {
        return matching(products, query);
    }

    /** The catalogue records whose name, number or UPC holds the query (any case). */
    static ArrayList<SerialRecord> matching(ArrayList<SerialRecord> products, String query) {
        ArrayList<SerialRecord> found = new ArrayList<>();
        // An empty query matches every record, because every string contains "".
        String text = query.toLowerCase();
        for (SerialRecord product : products) {
            // Matches on kind always and on source only when it is non-null, ignoring case; for
            // example, the query "AB" matches a kind of "cable".
            if (product.kind.toLowerCase().contains(text) || (product.source != null && product.source.toLowerCase().contains(text))) {
                found.add(product);
            }
        }
        return found;
    }

    /** The picker holds the loaded lines: shows them, or the empty text when there are none. */
    public static void updateTotal(Activity_CreateSalesReturn activity, String requested) {
        showLoaded(requested, activity.productList, activity.productAdapter, activity.noRecordText);
    }

    /** Refreshes the picker's adapter and shows noRecordText when products is empty. */
    static void showLoaded(String requested, ArrayList<SerialRecord> products, RecyclerView.Adapter<?> adapter, View noRecordText) {
        // Logs the requested and loaded counts. The adapter and the empty text may each still be
        // null and are then skipped.
        System.out.println("Lines requested---" + requested + " loaded---" + products.size());
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (noRecordText != null) {
            noRecordText.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Delivery types (option set "shipmenttype") for the delivery type spinner. */
    public static final class RouteListCallback implements okhttp3.Callback {
        public final Activity_CreateSalesReturn activity;

        public RouteListCallback(Activity_CreateSalesReturn activity) {
            this.activity = activity;
        }

        /**
         * A failure is ignored: the delivery spinner stays empty and payload posts null.
         */
        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // The lists are filled on the network thread; only the spinner update is posted to the
            // UI thread.
            if (readOptions(response, activity.routeIds, activity.routeNames)) {
                activity.runOnUiThread(new RouteSpinnerTask(this));
            }
        }
    }

    /** Puts the ids and display names of an option set answer into ids and names; false when there is none to show. */
    static boolean readOptions(okhttp3.Response response, ArrayList<String> ids, ArrayList<String> names) throws IOException {
        if (!response.isSuccessful()) {
            return false;
        }
        try {
            // The lists are cleared only after the "options" array has been read, so an answer
            // without it leaves the previous lists. A row missing "id" or "displayname" stops the
            // loop part-way, and false is returned.
            JSONArray options = new JSONObject(response.body().string()).getJSONArray("options");
            ids.clear();
            names.clear();
            for (int i = 0; i < options.length(); i++) {
                ids.add(options.getJSONObject(i).getString("id"));
                names.add(options.getJSONObject(i).getString("displayname"));
            }
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /** The picker with the lines of the chosen sales order (at their sold price and quantity). */
    public static final class LoadOrder implements Runnable {
        public final Activity_CreateSalesReturn activity;

        public LoadOrder(Activity_CreateSalesReturn activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The picker opens first, then the loading dialog that the order callbacks dismiss.
            new AddMultipleItemsTask(activity).run();
            AlertDialog dialog = ScreenParts.loadingDialog(activity);
            dialog.show();
            new FetchOrder(this, dialog).run();
        }

        public static final class FetchOrder implements Runnable {
            public final LoadOrder loader;
            public final Dialog dialog;

            public FetchOrder(LoadOrder loader, Dialog dialog) {
                this.loader = loader;
                this.dialog = dialog;
            }

            @Override
            public void run() {
                try {
                    // Reads str_OrderId when run, not when the loader was created.
                    ApiRequests.getPresale(loader.activity.str_OrderId, authToken, new Callback(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            public static final class Callback implements ResponseCallback {
                public final FetchOrder fetch;

                public Callback(FetchOrder fetch) {
                    this.fetch = fetch;
                }

                @Override
                public void onFailure(IOException e) {
                    // A failure or a non-success answer only dismisses the loading dialog; the
                    // picker stays open.
                    fetch.loader.activity.runOnUiThread(new DismissOrderLoadDialogRunnable(this));
                }

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read on the callback thread and parsed on the UI thread.
                        String body = response.body.string();
                        fetch.loader.activity.runOnUiThread(new ParseOrderProductsRunnable(this, body));
                    } else {
                        fetch.loader.activity.runOnUiThread(new DismissOrderLoadDialogRunnable(this));
                    }
                }
            }
        }
    }

    /** The picker with the lines of the chosen invoice (at their invoiced price and quantity). */
    public static final class InvoiceHandler implements Runnable {
        public final Activity_CreateSalesReturn activity;

        public InvoiceHandler(Activity_CreateSalesReturn activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The same order as LoadOrder: picker first, then a loading dialog for the fetch.
            new AddMultipleItemsTask(activity).run();
            AlertDialog dialog = ScreenParts.loadingDialog(activity);
            dialog.show();
            new LoadInvoiceRunnable(this, dialog).run();
        }

        public static final class LoadInvoiceRunnable implements Runnable {
            public final InvoiceHandler handler;
            public final Dialog dialog;

            public LoadInvoiceRunnable(InvoiceHandler handler, Dialog dialog) {
                this.handler = handler;
                this.dialog = dialog;
            }

            @Override
            public void run() {
                try {
                    ApiRequests.getInvoice(handler.activity.str_InvoiceId, authToken, new InvoiceCallback(this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            public static final class InvoiceCallback implements ResponseCallback {
                public final LoadInvoiceRunnable load;

                public InvoiceCallback(LoadInvoiceRunnable load) {
                    this.load = load;
                }

                @Override
                public void onFailure(IOException e) {
                    // The dialog is dismissed directly on the UI thread, leaving the picker as it
                    // is.
                    load.handler.activity.runOnUiThread(() -> load.dialog.dismiss());
                }

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        String body = response.body.string();
                        load.handler.activity.runOnUiThread(new ParseInvoiceResponseTask(this, body));
                    } else {
                        load.handler.activity.runOnUiThread(() -> load.dialog.dismiss());
                    }
                }
            }
        }
    }

    /** How many lines the picker asked for; updateTotal reports it with what was loaded. */
    public static final class LineCount {
        /**
         * Mutable, so the count recorded before a request can be read once the answer is handled.
         */
        public int count;
    }

    /** The picker filled with the order's lines at the catalogue price. */
    public static final class LoadOrderRunnable implements Runnable {
        public final Activity_CreateSalesReturn activity;
        public final LineCount lineCount = new LineCount();

        public LoadOrderRunnable(Activity_CreateSalesReturn activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Records how many records productList held before the request.
            lineCount.count = activity.productList.size();
            try {
                ApiRequests.getPresale(activity.str_OrderId, authToken, new OrderCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public static final class OrderCallback implements ResponseCallback {
            public final LoadOrderRunnable load;

            public OrderCallback(LoadOrderRunnable load) {
                this.load = load;
            }

            /**
             * A failed request changes nothing and has no dialog to close.
             */
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body.string();
                    load.activity.runOnUiThread(new ParseOrderProductsTask(this, body));
                }
            }
        }
    }

    /** The picker filled with the invoice's lines at the catalogue price. */
    public static final class LoadInvoiceProductsRunnable implements Runnable {
        public final Activity_CreateSalesReturn activity;
        public final LineCount lineCount = new LineCount();

        public LoadInvoiceProductsRunnable(Activity_CreateSalesReturn activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Records how many records productList held before the request.
            lineCount.count = activity.productList.size();
            try {
                ApiRequests.getInvoice(activity.str_InvoiceId, authToken, new InvoiceProductsCallback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public static final class InvoiceProductsCallback implements ResponseCallback {
            public final LoadInvoiceProductsRunnable load;

            public InvoiceProductsCallback(LoadInvoiceProductsRunnable load) {
                this.load = load;
            }

            /**
             * A failed request changes nothing and has no dialog to close.
             */
            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body.string();
                    load.activity.runOnUiThread(new ParseInvoiceProductsTask(this, body));
                }
            }
        }
    }

    /** The customer's addresses of one type, to pick the return's billing or shipping address. */
    public static final class AddressPicker {
        /**
         * Holds the screen, the selected value, the adapter and the dialog together for the
         * address choice.
         */
        public final Activity_CreateSalesReturn outer;
        public final String selected;
        public final AddressAdapter adapter;
        public final Dialog dialog;

        public AddressPicker(Activity_CreateSalesReturn outer, String selected, AddressAdapter adapter, Dialog dialog) {
            this.outer = outer;
            this.selected = selected;
            this.adapter = adapter;
            this.dialog = dialog;
        }
    }
}
