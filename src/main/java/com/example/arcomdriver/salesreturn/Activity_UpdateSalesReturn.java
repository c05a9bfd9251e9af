/*
 * Edits an existing sales return. onCreate binds the views, fills the customer, tax code, sales
 * rep and warehouse lists from local SQLite tables, and then asks the service for the delivery
 * types and for the return itself, using the token read from the user table. The picker adds lines
 * from the catalogue or from the referenced order or invoice, and every line, reason or amount
 * change runs updateTotals again. submit checks the chosen lines, builds payload and asks for
 * confirmation. After the post, showMessage has the invoice generated again and handleInvoiceSaved
 * offers the follow-up options.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bmobile.order.R;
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
import app.adapter.SalesReturnItemsAdapter;
import app.database.DatabaseHelper;
import app.model.AddressEntry;
import app.model.CartItem;
import app.model.SerialRecord;
import app.salesreturn.ui.DismissUpdateDialogRunnable;
import app.salesreturn.ui.UpdateAddressCallback;
import app.salesreturn.ui.UpdateInvoiceCallback;
import app.salesreturn.ui.UpdateSalesReturnOptionClick;
import app.salesreturn.ui.UpdateSalesReturnSubmitListener;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import http.HttpResponse;
import http.ResponseCallback;
import recycler.ItemSpacingDecoration;

/**
 * Edits a sales return: it is loaded from the service ("SalesID"), its lines, quantities, reasons,
 * tax, discount, additional amount, notes and the "mark as returned" tick can be changed, and it is
 * posted back with its id; its invoice is generated again after the save.
 */
public class Activity_UpdateSalesReturn extends BaseActivity {
    /**
     * Index at which the inflated layout is inserted into the base activity's contentLayout; 0
     * places it first.
     */
    public static final int DEFAULT_CODE = 0;
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at that activity. A
     * newer instance therefore keeps its reference when an older one is destroyed after it.
     */
    public static Activity_UpdateSalesReturn instance;
    /**
     * Static so that the static helpers and nested callbacks can send it. loadLocalData fills it
     * from the user table, so any request made before that runs carries the empty default.
     */
    public static String authToken = "";

    public String userId = "", userEmail = "";
    /**
     * createdBy and modifiedBy get the user id from the user table. createdOn and modifiedOn get
     * the time the screen was opened.
     */
    public String createdBy = "", createdOn, modifiedBy = "", modifiedOn;
    public String refreshView;
    public AlertDialog progressDialog;
    /**
     * Both are written by the options callback in handleInvoiceSaved once the invoice is saved.
     */
    public boolean navigateToHistory = false;
    public String previewMode = "0";
    public String salesReturnId = "";
    public String returnNumber = "";
    /**
     * A reference counts only when its id is neither empty nor the text "null"; addItems tests
     * both cases.
     */
    public String orderId = "", invoiceId = "";
    public String returnedDate = "";
    public AppCompatTextView returnedDateView;

    // Customer
    public final ArrayList<String> customerIdList = new ArrayList<>(), customerNameList = new ArrayList<>();
    /**
     * These lists run parallel to customerIdList: index i of each describes the same customer, and
     * index 0 is the "Choose Customer" placeholder.
     */
    public final ArrayList<String> customerEmailList = new ArrayList<>(), customerPhoneList = new ArrayList<>();
    public final ArrayList<String> customerTaxableList = new ArrayList<>(), customerPriceListIds = new ArrayList<>();
    public final ArrayList<String> customerTaxIds = new ArrayList<>();
    public String selectedCustomerName = "", selectedCustomerId = "";
    /**
     * updateTotals charges tax only when taxableFlag is exactly "true".
     */
    public String customerEmail = "", customerPhone = "", customerTaxable = "false", priceListId = "", taxableFlag = "false";
    public AppCompatTextView customerNameView;
    public AppCompatCheckBox taxableCheckBox;

    // Addresses (after the load they hold the shipping address)
    public String addressLine2 = "", addressState = "", addressCity = "", addressPostalCode = "", addressCountry = "";
    public String billingAddressId = "", shippingAddressId = "";
    /**
     * Only the view aliases set in bindViews connect primary with shipping and secondary with
     * billing.
     */
    public String primaryAddressId = "", secondaryAddressId = "";
    public String primaryAddressLine1, primaryAddressLine2, primaryAddressLine3, primaryAddressLine4, primaryAddressLine5;
    public String secondaryAddressLine1, secondaryAddressLine2, secondaryAddressLine3, secondaryAddressLine4, secondaryAddressLine5;
    public AppCompatTextView billingAddressView, shippingAddressView;
    public AppCompatTextView primaryAddressText, secondaryAddressText;
    public String billingCode = "", shippingCode = "";
    public final ArrayList<AddressEntry> addressEntries = new ArrayList<>();

    // Reference
    public AppCompatRadioButton noneReferenceRadio, orderReferenceRadio, invoiceReferenceRadio;
    /** "0" no reference, "1" sales order, "2" invoice; with a reference the quantities are limited. */
    public String referenceType = "0";
    /**
     * Sent unchanged as referencetypeid by payload.
     */
    public String referenceTypeId = "eb636df2-1489-4084-89a7-6c0d7adbff24";
    public LinearLayout referenceLayout;
    public AppCompatTextView referenceNumberView;

    // Lines
    public final ArrayList<CartItem> cartItems = new ArrayList<>();
    /**
     * Ids of the lines the user removed; payload sends them as deletedproductids.
     */
    public final ArrayList<String> removedItemIds = new ArrayList<>();
    public SalesReturnItemsAdapter cartAdapter;
    public RecyclerView cartRecycler;
    /**
     * productList holds what the picker loaded, and filteredProducts holds the result of a search
     * over it.
     */
    public ArrayList<SerialRecord> productList = new ArrayList<>();
    public ArrayList<SerialRecord> filteredProducts = new ArrayList<>();
    public ProductPickerAdapter productsAdapter;
    public RecyclerView productsRecyclerView;
    public AppCompatTextView noRecordText;
    public SearchView productSearchView;
    /**
     * Set to "false" by addItems while the picker is open; it is a string, not a boolean.
     */
    public String dialogDismissed = "true";

    // Other fields
    public AppCompatSpinner taxSpinner, salesRepSpinner, warehouseSpinner, deliveryTypeSpinner;
    /**
     * Parallel tax code lists. Index 0 is the placeholder "Choose tax code" with id "0" and
     * percent "0", so positions match the spinner entries.
     */
    public final ArrayList<String> taxIdList = new ArrayList<>(), termsNames = new ArrayList<>(), termsPercents = new ArrayList<>();
    public final ArrayList<String> salesRepIds = new ArrayList<>(), salesRepNames = new ArrayList<>();
    public final ArrayList<String> warehouseIds = new ArrayList<>(), warehouseNames = new ArrayList<>();
    public final ArrayList<String> deliveryTypeIds = new ArrayList<>(), deliveryTypeNames = new ArrayList<>();
    public String userRole = "";
    /**
     * "0" stands for no tax code selected, the same id as the spinner's placeholder.
     */
    public String taxId = "0";
    public AppCompatCheckBox markAsReturnedCheckBox;
    public AppCompatEditText pickPackNotesView, shipNotesView, termsView, memoView;

    // Totals
    public String taxPercentage = "0";
    /**
     * Every input change recomputes these through updateTotals. payload reads them directly, so
     * the posted amounts match the last totals shown on screen.
     */
    public double subtotal, taxableAmount, taxAmount, discountAmount, freight, grandTotal;
    public AppCompatEditText discountInput, additionalAmountView, taxInput;
    public AppCompatTextView subtotalView, taxAmountView, taxPercentageView, taxLabelView, discountAmountView, grandTotalView;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to the base activity's content area, under its
        // title bar and back button.
        View contentView = inflater.inflate(R.layout.activity_update_salesreturn, null, false);
        contentLayout.addView(contentView, DEFAULT_CODE);
        titleText.setText("Edit Sales Return");
        backButton.setVisibility(View.VISIBLE);

        progressDialog = ScreenParts.loadingDialog(this);

        // A single timestamp taken when the screen opens serves as modifiedOn, createdOn and
        // refreshView.
        modifiedOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        createdOn = modifiedOn;
        refreshView = modifiedOn;
        userRole = AppUtils.getPreference(this, "UserRole", "");
        Bundle extras = getIntent().getExtras();
        // Without the "SalesID" extra, salesReturnId stays empty and the load request below is
        // made with an empty id.
        if (extras != null && extras.getString("SalesID") != null) {
            salesReturnId = extras.getString("SalesID");
        }

        // bindViews has to run first, because loadLocalData fills the spinners it looks up and the
        // listeners below attach to its views.
        bindViews();
        loadLocalData();

        // The adapter shares the cartItems list itself, so lines added to or removed from that
        // list appear in the recycler.
        cartAdapter = new SalesReturnItemsAdapter(this, cartItems);
        cartRecycler.setLayoutManager(new LinearLayoutManager(this));
        cartRecycler.addItemDecoration(new ItemSpacingDecoration(this));
        cartRecycler.setAdapter(cartAdapter);

        // Choosing a tax code or editing the discount or tax fields each lead back to a
        // recalculation of the totals.
        taxSpinner.setOnItemSelectedListener(new ItemSelectedListener(this));
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        taxInput.addTextChangedListener(new TaxTextWatcher(this));
        additionalAmountView.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Totals are recalculated on every keystroke in the additional amount field, not
                // only when it loses focus.
                updateTotals();
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
        // Tapping the billing address opens the add-address dialog with type "2". Tapping the
        // shipping address opens the edit dialog with type "1", filled with the shipping fields as
        // they are at the time of the tap.
        billingAddressView.setOnClickListener(v -> runOnUiThread(new AddAddressDialog(this, "2")));
        shippingAddressView.setOnClickListener(v -> runOnUiThread(new AddressEditDialog(this, "1", addressLine2, addressCountry,
                addressState, addressCity, addressPostalCode)));
        findViewById(R.id.addItems_btn).setOnClickListener(v -> addItems());
        findViewById(R.id.updateSalesReturn_btn).setOnClickListener(v -> submit());

        ScreenParts.bindBottomBar(this);

        try {
            // Delivery types are fetched separately; SpinnerSetup fills their lists and spinner
            // when the answer arrives.
            ApiRequests.getOptionSetWithToken("shipmenttype", authToken, new SpinnerSetup(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The loading dialog stays on screen while the sales return is fetched.
        progressDialog.show();
        try {
            // Written with its full name so that the package's own ResponseCallback class is used,
            // not the imported http.ResponseCallback interface.
            ApiRequests.getSalesReturn(salesReturnId, authToken, new com.example.arcomdriver.salesreturn.ResponseCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Compares before clearing, so a newer screen's reference survives the late destruction of
        // an older one.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void bindViews() {
        customerNameView = findViewById(R.id.srCustomer_tv);
        taxableCheckBox = findViewById(R.id.srTaxable_chk);
        returnedDateView = findViewById(R.id.srReturnedDate_tv);
        billingAddressView = findViewById(R.id.srBilling_tv);
        shippingAddressView = findViewById(R.id.srShipping_tv);
        // These are aliases: the secondary address text is the billing view and the primary
        // address text is the shipping view.
        secondaryAddressText = billingAddressView;
        primaryAddressText = shippingAddressView;
        noneReferenceRadio = findViewById(R.id.radioNone);
        orderReferenceRadio = findViewById(R.id.radioOrder);
        invoiceReferenceRadio = findViewById(R.id.radioInvoice);
        referenceLayout = findViewById(R.id.srSource_ll);
        referenceNumberView = findViewById(R.id.srSourceNumber_tv);
        cartRecycler = findViewById(R.id.rc_srItems);
        taxSpinner = findViewById(R.id.srTaxCode_sp);
        salesRepSpinner = findViewById(R.id.srSalesRep_sp);
        warehouseSpinner = findViewById(R.id.srWarehouse_sp);
        deliveryTypeSpinner = findViewById(R.id.srDeliveryType_sp);
        pickPackNotesView = findViewById(R.id.srPickPackNotes_et);
        shipNotesView = findViewById(R.id.srShipNotes_et);
        termsView = findViewById(R.id.srTerms_et);
        memoView = findViewById(R.id.srMemo_et);
        markAsReturnedCheckBox = findViewById(R.id.srMarkReturned_chk);
        discountInput = findViewById(R.id.srDiscount_et);
        additionalAmountView = findViewById(R.id.srAdditional_et);
        taxInput = findViewById(R.id.srTaxInput_et);
        subtotalView = findViewById(R.id.srSubtotal_tv);
        taxAmountView = findViewById(R.id.srTaxAmount_tv);
        taxPercentageView = findViewById(R.id.srTaxPercent_tv);
        taxLabelView = findViewById(R.id.srTaxLabel_tv);
        discountAmountView = findViewById(R.id.srDiscountAmount_tv);
        grandTotalView = findViewById(R.id.srTotal_tv);
    }

    @SuppressLint("Range")
    private void loadLocalData() {
        // Index 0 of every list is a placeholder, so spinner position 0 means nothing chosen and
        // the parallel lists stay aligned. For example, customerTaxIds[0] is "0" to match
        // customerIdList[0].
        customerIdList.add("0");
        customerNameList.add("Choose Customer");
        customerEmailList.add("");
        customerPhoneList.add("");
        customerTaxableList.add("false");
        customerPriceListIds.add("null");
        customerTaxIds.add("0");
        taxIdList.add("0");
        termsNames.add("Choose tax code");
        termsPercents.add("0");
        salesRepIds.add("0");
        salesRepNames.add("Choose Sales Rep");
        warehouseIds.add("0");
        warehouseNames.add("Choose Warehouse");
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        // getWritableDatabase creates or upgrades the database when needed, so the tables exist
        // before the reads below.
        dbHelper.getWritableDatabase();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            // Only the first row of the user table is read. If the table is empty, userId and
            // authToken keep their empty defaults.
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
                userEmail = user.getString(user.getColumnIndex("Email"));
                createdBy = userId;
                modifiedBy = userId;
            }
            user.close();
            Cursor customers = db.rawQuery("select * from customer ;", null);
            while (customers.moveToNext()) {
                customerIdList.add(customers.getString(customers.getColumnIndex("Id")));
                customerNameList.add(customers.getString(customers.getColumnIndex("customername")));
                // The customer table query supplies no email, phone or price list, so placeholders
                // keep these lists the same length as customerIdList.
                customerEmailList.add("");
                customerPhoneList.add("");
                customerTaxableList.add(customers.getString(customers.getColumnIndex("istaxable")));
                customerPriceListIds.add("null");
                customerTaxIds.add(customers.getString(customers.getColumnIndex("taxID")));
            }
            customers.close();
            // These rows are appended after the placeholders added above, so a spinner position
            // indexes all the lists of its group alike.
            ScreenParts.addRows(db, "select * from cs_tax ;", new String[]{"cs_tax_id", "cs_tax_name", "cs_tax_percent"},
                    taxIdList, termsNames, termsPercents);
            ScreenParts.addRows(db, "select * from salesrep ;", new String[]{"salesrep_id", "salesrep_name"}, salesRepIds, salesRepNames);
            ScreenParts.addRows(db, "select * from warehouse ;", new String[]{"warehouse_id", "warehouse_name"}, warehouseIds, warehouseNames);
        } finally {
            // The helper is closed even if a query throws; the cursors are closed earlier in the
            // normal path.
            dbHelper.close();
        }
        // The spinners are filled only after all rows are in the lists, so each shows every entry.
        ScreenParts.fillSpinner(this, taxSpinner, termsNames);
        ScreenParts.fillSpinner(this, salesRepSpinner, salesRepNames);
        ScreenParts.fillSpinner(this, warehouseSpinner, warehouseNames);
    }

    /** The product picker: the catalogue, or the lines of the referenced order or invoice. */
    public final void addItems() {
        dialogDismissed = "false";
        // Reference type "1" with a real order id loads that order's lines. For example, type "2"
        // with invoiceId "null" falls through to the plain catalogue picker.
        if (referenceType.equals("1") && !orderId.equals("null") && !orderId.isEmpty()) {
            runOnUiThread(new ProductLoader(this, "1"));
        } else if (referenceType.equals("2") && !invoiceId.equals("null") && !invoiceId.isEmpty()) {
            runOnUiThread(new ProductLoader(this, "2"));
        } else {
            runOnUiThread(new AddProductDialogSetup(this));
        }
    }

    /** A line's reason changed. */
    public final void onReasonSelected() {
        updateTotals();
    }

    /**
     * Subtotal of the ticked lines, the tax of the taxable ones when the return is taxable, less
     * the discount and plus the additional amount; a return's total is shown with a minus sign.
     */
    public final void updateTotals() {
        // lineSums returns the sum of the chosen lines in [0] and the taxable part of it in [1].
        double[] sums = Activity_CreateSalesReturn.lineSums(cartItems);
        subtotal = AppUtils.round(sums[0]);
        taxableAmount = sums[1];
        // Example: with a taxable sum of 200 and taxPercentage "8.25", the tax is round(200 × 8.25
        // / 100) = 16.5. When taxableFlag is "false" the tax is 0 whatever the percentage.
        taxAmount = taxableFlag.equals("true") ? AppUtils.round(sums[1] * number(taxPercentage) / 100.0) : 0;
        discountAmount = number(discountInput.getText().toString());
        freight = number(additionalAmountView.getText().toString());
        // Example: subtotal 100, additional amount 5, discount 10 and tax 8 give 100 + 5 − 10 + 8
        // = 103.
        grandTotal = subtotal + freight - discountAmount + taxAmount;
        String currency = Activity_OrdersHistory.currencySymbol;
        subtotalView.setText(currency + AppUtils.formatAmount(subtotal));
        taxAmountView.setText(currency + AppUtils.formatAmount(taxAmount));
        discountAmountView.setText(currency + AppUtils.formatAmount(discountAmount));
        // creditText formats the total as a credit, with the minus sign described above.
        grandTotalView.setText(Activity_CreateSalesReturn.creditText(currency, grandTotal));
    }

    /**
     * Parsing is left to Activity_CreateSalesReturn.number, so both screens read amounts the same
     * way.
     */
    private static double number(String text) {
        return Activity_CreateSalesReturn.number(text);
    }

    /** Checks the form and asks to confirm the post of the changed sales return. */
    public final void submit() {
        AppUtils.getInstance().hideKeyboard(this);
        // Only the lines selectedLines returns are checked and posted; the other lines in
        // cartItems are left out of the payload.
        ArrayList<CartItem> lines = Activity_CreateSalesReturn.selectedLines(cartItems);
        String message = null;
        if (lines.isEmpty()) {
            message = "Please add the items to return!";
        } else {
            // lineProblem returns null when the lines are acceptable, and otherwise the text to
            // show.
            message = Activity_CreateSalesReturn.lineProblem(lines);
        }
        if (message != null) {
            // The same message appears twice: anchored to the update button and as a toast.
            AppUtils.showMessage(findViewById(R.id.updateSalesReturn_btn), message);
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // The payload is built before the confirmation opens, so a JSONException stops the
            // flow before anything is asked.
            String payload = payload(lines).toString();
            // The question quotes grandTotalView's text, so the amount confirmed is the one on
            // screen.
            Activity_CreateSalesReturn.confirm(this, "Update sales return " + returnNumber + " for " + grandTotalView.getText() + "?",
                    dialog -> new UpdateSalesReturnSubmitListener(this, payload, dialog));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** The changed sales return as the service takes it: its id, its lines and the lines removed. */
    public final JSONObject payload(ArrayList<CartItem> lines) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("id", salesReturnId);
        body.put("returnnumber", returnNumber);
        body.put("customerid", selectedCustomerId);
        body.put("customername", selectedCustomerName);
        body.put("referencetypeid", referenceTypeId);
        body.put("orderid", orderId);
        body.put("invoiceid", invoiceId);
        body.put("returneddate", returnedDate);
        // getSelectedItemPosition returns -1 when nothing is selected. Math.max turns that into 0,
        // the placeholder id "0".
        body.put("salesrepid", salesRepIds.get(Math.max(0, salesRepSpinner.getSelectedItemPosition())));
        body.put("warehouseid", warehouseIds.get(Math.max(0, warehouseSpinner.getSelectedItemPosition())));
        // deliveryTypeIds has no placeholder entry and stays empty if the option set never
        // arrived, in which case JSON null is sent.
        body.put("deliverytypeid", deliveryTypeIds.isEmpty() ? JSONObject.NULL : deliveryTypeIds.get(Math.max(0, deliveryTypeSpinner.getSelectedItemPosition())));
        body.put("taxid", taxId);
        body.put("taxpercentage", taxPercentage);
        // Grouping commas from formatAmount are removed so the service receives a plain number,
        // for example "1,234.50" becomes "1234.50".
        body.put("subtotal", AppUtils.formatAmount(subtotal).replace(",", ""));
        body.put("taxamount", AppUtils.formatAmount(taxAmount).replace(",", ""));
        body.put("discountamount", AppUtils.formatAmount(discountAmount).replace(",", ""));
        // adddeductionamount carries the same value as discountamount.
        body.put("adddeductionamount", AppUtils.formatAmount(discountAmount).replace(",", ""));
        body.put("additionalamount", AppUtils.formatAmount(freight).replace(",", ""));
        // The shipping amount is always sent as "0.00"; the additional amount goes in
        // additionalamount.
        body.put("shippingamount", "0.00");
        body.put("totalamount", AppUtils.formatAmount(grandTotal).replace(",", ""));
        body.put("pickpacknotes", pickPackNotesView.getText().toString());
        body.put("shipnotes", shipNotesView.getText().toString());
        body.put("termsandconditions", termsView.getText().toString());
        body.put("memo", memoView.getText().toString());
        body.put("markasreturned", markAsReturnedCheckBox.isChecked());
        body.put("modifiedby", modifiedBy);
        body.put("modifiedon", modifiedOn);
        JSONArray products = new JSONArray();
        for (CartItem item : lines) {
            // Each line is built with its own itemId and reason by the shared returnLine helper.
            products.put(Activity_CreateSalesReturn.returnLine(item, item.itemId, item.reason));
        }
        body.put("salesreturnproduct", products);
        // Lines removed during editing are listed so the service deletes them along with the
        // update.
        body.put("deletedproductids", new JSONArray(removedItemIds));
        return body;
    }

    /** The service took the change: the return's invoice is generated again. */
    public static void showMessage(Activity_UpdateSalesReturn activity, String message, String data) {
        // After the toast, postInvoice regenerates the invoice for this return behind the progress
        // dialog, and UpdateInvoiceCallback receives the result.
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        Activity_CreateSalesReturn.postInvoice(activity.progressDialog, activity.salesReturnId, authToken,
                new UpdateInvoiceCallback(activity, message, activity.salesReturnId));
    }

    /** The invoice is saved: the dialog offers the list, the invoice preview and sharing. */
    public static void handleInvoiceSaved(Activity_UpdateSalesReturn activity, String message, String salesId, String invoiceId) {
        // The earlier dialog is closed on the UI thread before the options dialog opens.
        activity.runOnUiThread(new DismissUpdateDialogRunnable(activity));
        Activity_CreateSalesReturn.showOptions(activity, message,
                dialog -> new UpdateSalesReturnOptionClick(activity, salesId, invoiceId, dialog), (history, previewMode) -> {
                    activity.navigateToHistory = history;
                    if (previewMode != null) {
                        activity.previewMode = previewMode;
                    }
                });
    }

    public static void saveAddress(Activity_UpdateSalesReturn activity, String json, AlertDialog dialog, boolean isDefault, String addressType,
                                   String address, String country, String postalCode, String state, String city, String mode) {
        // The address is posted with the shared token, and UpdateAddressCallback receives the
        // type, address parts, mode and dialog.
        ScreenParts.postAddress(activity, json, authToken,
                new UpdateAddressCallback(activity, true, addressType, address, city, state, country, postalCode, mode, dialog));
    }

    public static void updateAddress(Activity_UpdateSalesReturn activity, String json, AlertDialog dialog, boolean isDefault, String addressType,
                                     String address, String country, String postalCode, String state, String city, String mode) {
        // updateAddress and saveAddress post in exactly the same way.
        saveAddress(activity, json, dialog, isDefault, addressType, address, country, postalCode, state, city, mode);
    }

    public static ArrayList<SerialRecord> filterProducts(Activity_UpdateSalesReturn activity, ArrayList<SerialRecord> products, String query) {
        // Matching against the query is done entirely by Activity_CreateSalesReturn.matching over
        // the given list.
        return Activity_CreateSalesReturn.matching(products, query);
    }

    /** The picker holds the loaded lines: shows them, or the empty text when there are none. */
    public static void onProductsLoaded(Activity_UpdateSalesReturn activity, String requested) {
        // showLoaded either fills the picker adapter from productList or shows noRecordText,
        // depending on what was loaded.
        Activity_CreateSalesReturn.showLoaded(requested, activity.productList, activity.productsAdapter, activity.noRecordText);
    }

    public static void populateItems(Activity_UpdateSalesReturn activity, String requested) {
        onProductsLoaded(activity, requested);
    }

    /** Delivery types (option set "shipmenttype") for the delivery type spinner. */
    public static final class SpinnerSetup implements okhttp3.Callback {
        public final Activity_UpdateSalesReturn activity;

        public SpinnerSetup(Activity_UpdateSalesReturn activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            // readOptions fills both lists, and the spinner is only updated when it reports
            // success.
            if (Activity_CreateSalesReturn.readOptions(response, activity.deliveryTypeIds, activity.deliveryTypeNames)) {
                activity.runOnUiThread(new SpinnerAdapterSetter(this));
            }
        }
    }

    /** The picker with the lines of the referenced order ("1") or invoice ("2"). */
    public static final class ProductLoader implements Runnable {
        public final Activity_UpdateSalesReturn activity;
        public final String type;

        public ProductLoader(Activity_UpdateSalesReturn activity, String type) {
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void run() {
            // The picker dialog is built first, and a separate loading dialog is shown above it
            // while the lines are fetched.
            new AddProductDialogSetup(activity).run();
            AlertDialog dialog = ScreenParts.loadingDialog(activity);
            dialog.show();
            try {
                if (type.equals("1")) {
                    // The handler is an inner instance of OrderRequest, which gives it the loader
                    // and the loading dialog it has to dismiss.
                    ApiRequests.getPresale(activity.orderId, authToken, new OrderRequest(this, dialog).new ResponseHandler());
                } else {
                    ApiRequests.getInvoice(activity.invoiceId, authToken, new InvoiceRequest(this, dialog).new ResponseHandler());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public static final class OrderRequest {
            public final ProductLoader owner;
            public final Dialog dialog;

            public OrderRequest(ProductLoader owner, Dialog dialog) {
                this.owner = owner;
                this.dialog = dialog;
            }

            public final class ResponseHandler implements ResponseCallback {
                public final OrderRequest wrapper = OrderRequest.this;

                @Override
                public void onFailure(IOException e) {
                    // Both UI actions are posted to the main thread, because this callback runs on
                    // the network thread.
                    owner.activity.runOnUiThread(dialog::dismiss);
                    owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, "The order could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        // The body is read here on the callback thread; only the parsed lines are
                        // handed to the UI thread.
                        String body = response.body.string();
                        owner.activity.runOnUiThread(new OrderProductsLoader(this, body));
                    } else {
                        owner.activity.runOnUiThread(dialog::dismiss);
                        owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, "The order could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
                    }
                }
            }
        }

        public static final class InvoiceRequest {
            public final ProductLoader owner;
            public final Dialog dialog;

            public InvoiceRequest(ProductLoader owner, Dialog dialog) {
                this.owner = owner;
                this.dialog = dialog;
            }

            public final class ResponseHandler implements ResponseCallback {
                public final InvoiceRequest wrapper = InvoiceRequest.this;

                @Override
                public void onFailure(IOException e) {
                    // DismissInvoiceRequestDialogTask closes the loading dialog before the error
                    // toast appears.
                    owner.activity.runOnUiThread(new DismissInvoiceRequestDialogTask(this));
                    owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, "The invoice could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
                }

                @Override
                public void onResponse(HttpResponse response) throws IOException {
                    if (response.isSuccessful()) {
                        String body = response.body.string();
                        // InvoiceProductsLoader receives the raw invoice body and fills the picker
                        // on the UI thread.
                        owner.activity.runOnUiThread(new InvoiceProductsLoader(this, body));
                    } else {
                        owner.activity.runOnUiThread(new DismissInvoiceRequestDialogTask(this));
                        owner.activity.runOnUiThread(() -> Toast.makeText(owner.activity, "The invoice could not be loaded. Please try again later.", Toast.LENGTH_SHORT).show());
                    }
                }
            }
        }
    }

    /** How many lines the picker asked for; onProductsLoaded reports it with what was loaded. */
    public static final class LineCount {
        /**
         * id holds the number of loaded products recorded before the request; value is filled by
         * code not in this class.
         */
        public int id;
        public int value;
    }

    /** The picker filled with the referenced invoice's lines at the catalogue price. */
    public static final class LoadProducts implements Runnable {
        public final Activity_UpdateSalesReturn activity;
        public final LineCount lineCount = new LineCount();

        public LoadProducts(Activity_UpdateSalesReturn activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // productList's size is recorded before the invoice is requested.
            lineCount.id = activity.productList.size();
            try {
                ApiRequests.getInvoice(activity.invoiceId, authToken, new Callback(this));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public static final class Callback implements ResponseCallback {
            public final LoadProducts load;

            public Callback(LoadProducts load) {
                this.load = load;
            }

            @Override
            public void onFailure(IOException e) {
            }

            @Override
            public void onResponse(HttpResponse response) throws IOException {
                if (response.isSuccessful()) {
                    String body = response.body.string();
                    // The invoice body is parsed into the picker on the UI thread by
                    // ProductListParser.
                    load.activity.runOnUiThread(new ProductListParser(this, body));
                }
            }
        }
    }

    /** A post that waits behind a progress dialog; the handler closes it. */
    public static final class UpdateRequest {
        public final Activity_UpdateSalesReturn activity;
        public final Dialog dialog;

        public UpdateRequest(Activity_UpdateSalesReturn activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        public final class UpdateCallback {
            public final class ResponseHandler {
                public final UpdateRequest outer = UpdateRequest.this;
            }
        }
    }

    /** The customer's addresses of one type ("1" shipping, "2" billing), to pick from. */
    public static final class AddressPicker {
        public final Activity_UpdateSalesReturn activity;
        public final String action;
        public final AddressAdapter adapter;
        public final Dialog dialog;

        public AddressPicker(Activity_UpdateSalesReturn activity, String action, AddressAdapter adapter, Dialog dialog) {
            this.activity = activity;
            this.action = action;
            this.adapter = adapter;
            this.dialog = dialog;
        }
    }
}
