package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.CustomerPriceAdapter;
import app.adapter.OrderItemAdapter2;
import app.adapter.OrderItemAdapter3;
import app.database.DatabaseHelper;
import app.invoice.AddressCallback;
import app.invoice.CreateInvoiceCallback;
import app.invoice.CreateInvoiceItemClickListener;
import app.invoice.GoToHistoryClickListener;
import app.invoice.HistoryButtonClickListener;
import app.invoice.InvoiceStatusClickListener;
import app.invoice.OrderNumberItemClickListener;
import app.adapter.AddressAdapter;
import app.model.AddressEntry;
import app.model.CartProduct;
import app.model.CustomerPriceItem;
import app.model.OrderItem2;
import app.model.SerialRecord;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import recycler.RecyclerItemClickListener;

import com.bmobile.order.R;
import com.example.arcomdriver.customer.Activity_CreateQuickCustomer;
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates an invoice for a customer: the customer (and optionally one of its orders), the bill and
 * ship addresses, dates, sales rep, payment type, terms, tax code, the products with quantities and
 * prices, a discount percent, shipping, additional and deduction amounts and notes. The totals are
 * computed here as the fields change; the invoice is posted to the service, and the next sync
 * brings it into the local database.
 */
public class Activity_CreateInvoice extends BaseActivity {
    /** How the customer-price lists are ordered by SortComparator. */
    public static int sortType = 0;

    public String userId = "", email = "", authToken = "", token = "", currentUserId = "";
    /** Taken once, when the screen opens: the created, modified and submit stamps of the invoice. */
    public String timestamp, createdOn, modifiedOn;
    public AlertDialog progressDialog;

    /** The customer chosen; index 0 of each list is the "Choose Customer" placeholder. */
    public String customerName = "", customerId = "0";
    public final ArrayList<String> customerNames = new ArrayList<>(), customerIds = new ArrayList<>(),
            customerBillTo = new ArrayList<>(), customerShipTo = new ArrayList<>(), customerTaxable = new ArrayList<>(),
            customerTax = new ArrayList<>(), customerTerms = new ArrayList<>();
    /** "1" loads the chosen customer's addresses and terms when it is picked. */
    public String customerDetailsFlag = "1";
    public String customerMode = "0", discountEnabled = "0", discountId = "";
    public AppCompatTextView customerText;

    /** An order of the customer the invoice is made from ("0" for none). */
    public String orderId = "0", presaleId = "0", selectedOrderNumber = "";
    public final ArrayList<String> orderNumbers = new ArrayList<>(), orderIds = new ArrayList<>();
    public AppCompatTextView orderNumberText, orderNumberField;
    /** The number the service gave the new invoice. */
    public String orderNumber = "";

    /**
     * Bill and ship addresses: the chosen ids, the parts of each, and the views they show in.
     * An address added on this screen is kept under the billTo and shipTo names.
     */
    public String billingAddressId = "", shippingAddressId = "", billToAddressId = "", shipToAddressId = "";
    public String billingContactName = "", billingStreet = "", billingCity = "", billingPostalCode = "", billingPhone = "";
    public String shippingContactName = "", shippingStreet = "", shippingCity = "", shippingPostalCode = "", shippingPhone = "";
    public String billToLine1 = "", billToLine2 = "", billToCity = "", billToState = "", billToPostalCode = "";
    public String shipToLine1 = "", shipToLine2 = "", shipToCity = "", shipToState = "", shipToPostalCode = "";
    public AppCompatTextView billingAddressView, shippingAddressView, billToAddressText, shipToAddressText;
    public final ArrayList<AddressEntry> addressList = new ArrayList<>();
    public final ArrayList<AddressEntry> addressEntries = addressList;

    /** Dates as shown (MM/dd/yyyy) and as sent. */
    public AppCompatTextView invoiceDateView, pricingDateView, submitDateField, fulfilledDateField;
    public String invoiceDate, pricingDate, submitIso, fulfilledIso;
    public int pickerYear, pickerMonth, pickerDay;

    /** Sales rep, payment type, warehouse and net terms: names shown, ids sent. */
    public Spinner salesRepSpinner, paymentTypeSpinner, warehouseSpinner, netTermsSpinner, taxSpinner;
    public final ArrayList<String> salesRepNames = new ArrayList<>(), salesRepList = new ArrayList<>();
    public final ArrayList<String> paymentTypeNames = new ArrayList<>(), paymentTypeList = new ArrayList<>();
    public final ArrayList<String> warehouseNames = new ArrayList<>(), warehouseList = new ArrayList<>();
    public final ArrayList<String> netTermsNames = new ArrayList<>(), netTermsList = new ArrayList<>();
    public String salesRepId = "0", paymentTypeId = "0", paymentTypeName = "", netTermsId = "0", defaultNetTerms = "";
    public String warehouseId = "00000000-0000-0000-0000-000000000000";

    /** Tax codes: index 0 is "Choose tax code"; the chosen percent applies to the taxable lines. */
    public final ArrayList<String> taxCodeNames = new ArrayList<>(), taxCodeIds = new ArrayList<>(), taxCodePercents = new ArrayList<>();
    public final ArrayList<String> taxIds = taxCodeIds;
    public String taxCodeId = "0", taxPercent = "0";
    /** "true" while the customer is taxed (the check box). */
    public String taxableFlag = "false";
    public CheckBox taxCheckBox;
    public AppCompatTextView taxPercentView, taxAmountView;

    /**
     * The invoice lines (the cart), under the names its listeners read them, and their adapter.
     */
    public final ArrayList<OrderItem2> cartItems = new ArrayList<>();
    public final ArrayList<OrderItem2> orderItems = cartItems;
    public final ArrayList<OrderItem2> itemList = cartItems;
    public final ArrayList<String> deletedItemIds = new ArrayList<>();
    /** The customer's priced products (its customer prices), filled when the customer is chosen. */
    public final ArrayList<CartProduct> cartProducts = new ArrayList<>();
    public OrderItemAdapter2 cartAdapter;
    public OrderItemAdapter2 orderItemAdapter;
    public RecyclerView itemsRecycler;
    public AppCompatTextView emptyView;

    /**
     * The product picker: every active product and the ones the search matches, under the names
     * the picker's listeners read them (ProductPickerLoader sets them together).
     */
    public ArrayList<SerialRecord> productList = new ArrayList<>(), filteredProductList = new ArrayList<>();
    public ArrayList<SerialRecord> items = productList, selectedItems = filteredProductList, filteredItems = filteredProductList,
            listProducts = productList, searchProducts = filteredProductList;
    public OrderItemAdapter3 productAdapter = new OrderItemAdapter3(productList);
    public final PickerRefresher itemAdapter = new PickerRefresher();
    public RecyclerView productRecyclerView;
    public SearchView productSearchView;
    public AppCompatTextView noRecordTextView;
    public String productQueryFilter = "";
    public String productsAdded = "false";
    /** "true" once the picker was closed by one of its buttons. */
    public String dialogShown = "false";
    /** Product names and ids for a line picked by name (index 0 is the placeholder). */
    public final ArrayList<String> productNames = new ArrayList<>(), productIds = new ArrayList<>();
    public String selectedProductId = "", selectedProductName = "";
    public AppCompatEditText productSearchField;

    /** Customer prices: the rules of the customer, the ones a search matches, and the list dialog. */
    public String customerPricingRule = "0";
    public JSONArray ruleProducts = new JSONArray();
    public ArrayList<CustomerPriceItem> customerPrices = new ArrayList<>(), filteredPrices = new ArrayList<>(), customerPriceProducts;
    public CustomerPriceAdapter adapter;
    public RecyclerView recyclerView;
    public AppCompatTextView emptyTextView;

    /**
     * The totals. The line items sum to itemsTotal; the discount percent gives discountTotal;
     * the tax percent on the taxable lines gives taxTotal; the shipping charge (chargeAmount) and
     * the additional amount (subtotalAmount) are added and the deduction (lineDiscount) taken off:
     * grandTotal = itemsTotal + taxTotal + subtotalAmount - discountTotal - lineDiscount + chargeAmount.
     * The other names hold the same amounts for the readers that use them.
     */
    public double itemsTotal, subTotal, subtotal, taxableTotal;
    public double taxTotal, taxAmount;
    public double discountTotal, discountAmount;
    public double subtotalAmount, extraTotal;
    public double lineDiscount, depositTotal;
    public double chargeAmount, freightTotal;
    public double grandTotal;
    public String discountText = "0", discountPercentageValue = "0";
    public AppCompatEditText discountInput, discountPercentField, chargeInput, freightField, subtotalInput, additionalField,
            lineDiscountInput, deductionField;
    public AppCompatTextView subtotalView, discountView, chargeView, lineDiscountView, itemsTotalView, grandTotalView, totalView;
    public AppCompatEditText deliveryNoteField, termsField, shipNoteField, memoField;

    /** "Payment pending" for an invoice, "Draft" for a draft; how the created invoice is followed up. */
    public String invoiceStatus = "Payment pending";
    public String deliverFlag = "false";
    public String shareOption = "Yes";

    /** Photos attached to the invoice (at most five). */
    public final ArrayList<String> imageList = new ArrayList<>();
    public int imageIndex = 0;
    public final int galleryRequestCode = 1;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_createinvoice, null, false);
        contentLayout.addView(view, 0);
        titleText.setText("Create Invoice");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        progressDialog = builder.create();

        timestamp = androidx.activity.z_2.n("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        createdOn = timestamp;
        modifiedOn = timestamp;
        Calendar calendar = Calendar.getInstance();
        pickerYear = calendar.get(Calendar.YEAR);
        pickerMonth = calendar.get(Calendar.MONTH);
        pickerDay = calendar.get(Calendar.DAY_OF_MONTH);

        customerText = findViewById(R.id.tv_customerInSp);
        orderNumberText = findViewById(R.id.tv_OrderInSp);
        orderNumberField = findViewById(R.id.tv_orderNumber);
        billingAddressView = findViewById(R.id.bill_tv);
        shippingAddressView = findViewById(R.id.del_tv);
        billToAddressText = billingAddressView;
        shipToAddressText = shippingAddressView;
        invoiceDateView = findViewById(R.id.et_orderDate);
        pricingDateView = findViewById(R.id.et_deliveryDate);
        submitDateField = invoiceDateView;
        fulfilledDateField = pricingDateView;
        salesRepSpinner = findViewById(R.id.sp_salesRep);
        paymentTypeSpinner = findViewById(R.id.spPaymentType);
        warehouseSpinner = findViewById(R.id.spWarehouse);
        netTermsSpinner = findViewById(R.id.spONetTerms);
        taxSpinner = findViewById(R.id.spTaxCode);
        taxCheckBox = findViewById(R.id.CS_chkSelected);
        taxPercentView = findViewById(R.id.tv_taxPercent);
        taxAmountView = findViewById(R.id.tv_tax);
        itemsRecycler = findViewById(R.id.rc_ItemsList);
        emptyView = findViewById(R.id.txt_no_record);
        itemsTotalView = findViewById(R.id.txt_sub_total);
        discountInput = findViewById(R.id.et_discount);
        discountPercentField = discountInput;
        discountView = findViewById(R.id.tv_discount);
        chargeInput = findViewById(R.id.et_shippingCharge);
        freightField = chargeInput;
        chargeView = findViewById(R.id.tv_shippingCharge);
        subtotalInput = findViewById(R.id.et_additionalAmount);
        additionalField = subtotalInput;
        subtotalView = findViewById(R.id.tv_additionalAmount);
        lineDiscountInput = findViewById(R.id.et_deductionAmount);
        deductionField = lineDiscountInput;
        lineDiscountView = findViewById(R.id.tv_deductionAmount);
        grandTotalView = findViewById(R.id.txt_payable_amount);
        totalView = grandTotalView;
        deliveryNoteField = findViewById(R.id.et_deliveryNotes);
        termsField = findViewById(R.id.et_terms);
        shipNoteField = findViewById(R.id.et_packShipNote);
        memoField = findViewById(R.id.et_memo);
        productSearchField = findViewById(R.id.et_productSearch);

        String symbol = Activity_OrdersHistory.currencySymbol;
        for (AppCompatTextView amount : new AppCompatTextView[]{itemsTotalView, discountView, taxAmountView, chargeView, subtotalView, lineDiscountView, grandTotalView}) {
            amount.setText(symbol + "0.00");
        }
        String today = androidx.activity.z_2.n("MM/dd/yyyy", new Date());
        invoiceDateView.setText(today);
        pricingDateView.setText(today);
        invoiceDate = toIso(today);
        pricingDate = invoiceDate;
        submitIso = invoiceDate;
        fulfilledIso = invoiceDate;
        // The customer tax section shows only when the tenant taxes invoices.
        findViewById(R.id.CustomerTax_ll).setVisibility(Activity_OrdersHistory.customerTaxFlag.equals("1") ? View.VISIBLE : View.GONE);

        loadLists();

        cartAdapter = new OrderItemAdapter2(cartItems);
        orderItemAdapter = cartAdapter;
        itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        itemsRecycler.setAdapter(cartAdapter);
        // Row taps go to CartItemBinder, which wires the tapped row's quantity, price and buttons.
        itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsRecycler, new CartItemBinder(this)));
        updateTotals();

        customerText.setOnClickListener(v -> showChooser("Select or Search Customer", "    Enter Customer Name", customerNames, true));
        // A customer not yet held is made on the quick customer screen; "2" brings it back here.
        findViewById(R.id.img_newCustomer).setOnClickListener(v -> startActivity(new Intent(this, Activity_CreateQuickCustomer.class).putExtra("CusID", "2")));
        orderNumberText.setOnClickListener(v -> {
            if (customerId.equals("0")) {
                AppUtils.showMessage(v, "Choose Customer!");
            } else {
                showChooser("Select or Search Order", "    Enter Order Number", orderNumbers, false);
            }
        });
        invoiceDateView.setOnClickListener(v -> {
            AppUtils.hideKeyboard(Activity_CreateInvoice.this);
            showDialog(1);
        });
        pricingDateView.setOnClickListener(v -> {
            AppUtils.hideKeyboard(Activity_CreateInvoice.this);
            showDialog(2);
        });
        findViewById(R.id.fab_add).setOnClickListener(v -> {
            if (customerId.equals("0")) {
                AppUtils.showMessage(v, "Choose Customer!");
            } else {
                runOnUiThread(new ProductPickerLoader(Activity_CreateInvoice.this));
            }
        });
        billingAddressView.setOnClickListener(v -> chooseAddress(v, "2"));
        shippingAddressView.setOnClickListener(v -> chooseAddress(v, "1"));
        taxCheckBox.setOnClickListener(v -> {
            taxableFlag = String.valueOf(taxCheckBox.isChecked());
            updateTotals();
        });
        taxSpinner.setOnItemSelectedListener(new TaxCodeSelectListener(this));
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        chargeInput.addTextChangedListener(new ChargeFieldWatcher(this));
        subtotalInput.addTextChangedListener(new SubtotalFieldWatcher(this));
        lineDiscountInput.addTextChangedListener(new LineFieldWatcher(this));

        findViewById(R.id.btn_orderComplete).setOnClickListener(v -> confirm(v, "Payment pending"));
        findViewById(R.id.btn_saveDraft).setOnClickListener(v -> confirm(v, "Draft"));

        findViewById(R.id.ll_order).setOnClickListener(v -> startActivity(new Intent(Activity_CreateInvoice.this, Activity_OrdersHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(v -> startActivity(new Intent(Activity_CreateInvoice.this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_route).setOnClickListener(v -> startActivity(new Intent(Activity_CreateInvoice.this, Activity_InvoiceHistory.class)));

        // A customer made on the quick customer screen comes as "In_Customerid" and is taken at once.
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getString("In_Customerid") != null && customerIds.contains(extras.getString("In_Customerid"))) {
            int index = customerIds.indexOf(extras.getString("In_Customerid"));
            new CreateInvoiceItemClickListener(this, new ArrayAdapter<>(this, R.layout.spinner_item, customerNames), new int[1],
                    new AlertDialog.Builder(this).create()).onItemClick(null, null, index, index);
        }
    }

    /**
     * The user, the active customers, the sales reps, warehouses, net terms and tax codes of the
     * local database; index 0 of each list is a placeholder, so a spinner position indexes a name
     * and its id together.
     */
    @SuppressLint("Range")
    public final void loadLists() {
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                token = user.getString(user.getColumnIndex("token"));
                email = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            authToken = token;
            currentUserId = token;
            Cursor settings = db.rawQuery("select invoice_name, invoice_value from invoiceformat ;", null);
            if (settings.moveToFirst()) {
                do {
                    if (settings.getString(0).equals("default-netterms")) {
                        defaultNetTerms = settings.getString(1);
                    } else if (settings.getString(0).equals("customerpricingsetup")) {
                        customerPricingRule = settings.getString(1);
                    }
                } while (settings.moveToNext());
            }
            settings.close();

            customerNames.add("Choose Customer");
            customerIds.add("0");
            customerBillTo.add("0");
            customerShipTo.add("0");
            customerTaxable.add("false");
            customerTax.add("0");
            customerTerms.add("0");
            Cursor customers = db.rawQuery("select * from customer where status = ? order by customername ;", new String[]{"Active"});
            if (customers.moveToFirst()) {
                do {
                    customerNames.add(customers.getString(customers.getColumnIndex("customername")));
                    customerIds.add(customers.getString(customers.getColumnIndex("Id")));
                    customerBillTo.add(customers.getString(customers.getColumnIndex("billingaddressid")));
                    customerShipTo.add(customers.getString(customers.getColumnIndex("shippingaddressid")));
                    customerTaxable.add(customers.getString(customers.getColumnIndex("istaxable")));
                    customerTax.add(customers.getString(customers.getColumnIndex("taxID")));
                    customerTerms.add(customers.getString(customers.getColumnIndex("netTermsID")));
                } while (customers.moveToNext());
            }
            customers.close();

            salesRepNames.add("Choose Sales Rep");
            salesRepList.add("0");
            Cursor reps = db.rawQuery("select salesrep_id, salesrep_name from salesrep ;", null);
            if (reps.moveToFirst()) {
                do {
                    salesRepList.add(reps.getString(0));
                    salesRepNames.add(reps.getString(1));
                } while (reps.moveToNext());
            }
            reps.close();

            warehouseNames.add("Choose Warehouse");
            warehouseList.add("0");
            Cursor warehouses = db.rawQuery("select warehouse_id, warehouse_name, isprimarywarehouse from warehouse ;", null);
            if (warehouses.moveToFirst()) {
                do {
                    warehouseList.add(warehouses.getString(0));
                    warehouseNames.add(warehouses.getString(1));
                    if (warehouses.getString(2).equals("true")) {
                        warehouseId = warehouses.getString(0);
                    }
                } while (warehouses.moveToNext());
            }
            warehouses.close();

            netTermsNames.add("Choose Net Terms");
            netTermsList.add("0");
            Cursor terms = db.rawQuery("select terms_id, terms_name from terms ;", null);
            if (terms.moveToFirst()) {
                do {
                    netTermsList.add(terms.getString(0).toLowerCase(Locale.ROOT));
                    netTermsNames.add(terms.getString(1));
                } while (terms.moveToNext());
            }
            terms.close();

            taxCodeNames.add("Choose tax code");
            taxCodeIds.add("0");
            taxCodePercents.add("0");
            Cursor taxes = db.rawQuery("select cs_tax_id, cs_tax_name, cs_tax_percent from cs_tax ;", null);
            if (taxes.moveToFirst()) {
                do {
                    taxCodeIds.add(taxes.getString(0));
                    taxCodeNames.add(taxes.getString(1));
                    taxCodePercents.add(taxes.getString(2));
                } while (taxes.moveToNext());
            }
            taxes.close();

            productNames.add("Choose Product");
            productIds.add("0");
            Cursor products = db.rawQuery("select all_product_id, all_product_name from all_product order by all_product_name ;", null);
            if (products.moveToFirst()) {
                do {
                    productIds.add(products.getString(0));
                    productNames.add(products.getString(1));
                } while (products.moveToNext());
            }
            products.close();
        } finally {
            dbHelper.close();
        }

        paymentTypeNames.add("Cash");
        paymentTypeNames.add("Check");
        paymentTypeNames.add("Charge");
        paymentTypeList.add("4e142367-5f99-4aa7-99ed-931756978ee5");
        paymentTypeList.add("7e1c2265-33c4-4f38-a1b3-55a80662a99c");
        paymentTypeList.add("9554c957-06f1-4eef-b3bb-b12800c845b0");
        paymentTypeName = paymentTypeNames.get(0);
        paymentTypeId = paymentTypeList.get(0);

        bind(this, salesRepSpinner, salesRepNames, position -> salesRepId = salesRepList.get(position));
        // The signed-in user is the sales rep unless another is chosen.
        int self = salesRepList.indexOf(userId.toLowerCase(Locale.ROOT));
        salesRepSpinner.setSelection(Math.max(self, 0));
        salesRepId = salesRepList.get(Math.max(self, 0));
        bind(this, paymentTypeSpinner, paymentTypeNames, position -> {
            paymentTypeName = paymentTypeNames.get(position);
            paymentTypeId = paymentTypeList.get(position);
        });
        bind(this, warehouseSpinner, warehouseNames, position -> {
            if (position > 0) {
                warehouseId = warehouseList.get(position);
            }
        });
        warehouseSpinner.setSelection(Math.max(warehouseList.indexOf(warehouseId), 0));
        bind(this, netTermsSpinner, netTermsNames, position -> netTermsId = netTermsList.get(position));
        netTermsSpinner.setSelection(Math.max(netTermsList.indexOf(defaultNetTerms.toLowerCase(Locale.ROOT)), 0));
        ArrayAdapter<String> taxAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, taxCodeNames);
        taxAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        taxSpinner.setAdapter(taxAdapter);
    }

    /** What a spinner does with the position chosen. */
    public interface Choice {
        void chosen(int position);
    }

    /** Fills spinner with names; a position chosen goes to choice. */
    static void bind(Context context, Spinner spinner, ArrayList<String> names, Choice choice) {
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(context, R.layout.spinner_item, names);
        spinnerAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // setSelection(-1), for an id not in the list, keeps the current choice.
                if (position >= 0) {
                    choice.chosen(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The searchable list of customers (or of the customer's orders): the text typed filters it,
     * and a tap picks the entry through CreateInvoiceItemClickListener or
     * OrderNumberItemClickListener.
     */
    public final void showChooser(String title, String hint, ArrayList<String> entries, boolean customers) {
        showChooser(this, title, hint, entries, (listAdapter, selected, dialog) -> customers
                ? new CreateInvoiceItemClickListener(this, listAdapter, selected, dialog)
                : new OrderNumberItemClickListener(this, listAdapter, selected, dialog));
    }

    /** Makes the listener of a chooser's list. */
    public interface ChooserClick {
        AdapterView.OnItemClickListener listener(ArrayAdapter<String> listAdapter, int[] selected, AlertDialog dialog);
    }

    /**
     * The searchable list of entries but the placeholder at 0: the text typed filters it, and a
     * tap goes to the listener click makes.
     */
    static void showChooser(Activity activity, String title, String hint, ArrayList<String> entries, ChooserClick click) {
        AlertDialog.Builder chooser = new AlertDialog.Builder(activity);
        View chooserView = activity.getLayoutInflater().inflate(R.layout.activity_searchdislog, null);
        chooser.setView(chooserView);
        chooser.setCancelable(false);
        AlertDialog dialog = androidx.activity.z_2.i(chooser, false);
        ListView list = chooserView.findViewById(R.id.list);
        EditText searchBox = chooserView.findViewById(R.id.searchBox);
        ((AppCompatTextView) chooserView.findViewById(R.id.ald_tittle_tv)).setText(title);
        searchBox.setHint(hint);
        ArrayAdapter<String> listAdapter = new ArrayAdapter<>(activity, R.layout.spinner_item, new ArrayList<>(entries.subList(1, entries.size())));
        list.setAdapter(listAdapter);
        list.setOnItemClickListener(click.listener(listAdapter, new int[1], dialog));
        searchBox.addTextChangedListener(new FilterTextWatcher(listAdapter, (AppCompatTextView) chooserView.findViewById(R.id.txt_no_record)));
        chooserView.findViewById(R.id.close).setOnClickListener(v -> dialog.dismiss());
    }

    /** The customer changed: its lines and photos no longer apply. */
    public final void camera_count() {
        imageList.clear();
        imageIndex = 0;
    }

    /** The customer changed: the lines chosen for the previous customer are dropped. */
    @SuppressLint("NotifyDataSetChanged")
    public final void onCustomerSelected() {
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
        orderId = "0";
        presaleId = "0";
        orderNumberText.setText("Choose Order Number");
        updateTotals();
    }

    /**
     * The chosen customer's taxability, tax code, terms and bill and ship addresses, and its open
     * orders for the order chooser.
     */
    public final void updateSelection(int position, String source) {
        billingAddressId = customerBillTo.get(position);
        shippingAddressId = customerShipTo.get(position);
        billingAddressView.setText(addressText(billingAddressId));
        shippingAddressView.setText(addressText(shippingAddressId));
        loadCustomerPrices();
        taxableFlag = String.valueOf(customerTaxable.get(position).equals("true"));
        taxCheckBox.setChecked(taxableFlag.equals("true"));
        int tax = taxCodeIds.indexOf(customerTax.get(position));
        if (tax > 0) {
            taxSpinner.setSelection(tax);
        }
        int terms = netTermsList.indexOf(customerTerms.get(position).toLowerCase(Locale.ROOT));
        if (terms > 0) {
            netTermsSpinner.setSelection(terms);
        }
        updateTotals();
    }

    /** Loads the customer's orders that have no paid or pending invoice, newest first. */
    public final void loadCustomerDetails(String customer) {
        loadOrders(this, customer, orderNumbers, orderIds);
    }

    /**
     * The customer's orders that have no paid or pending invoice, newest first, after the
     * placeholder: their numbers and ids.
     */
    static void loadOrders(Context context, String customer, ArrayList<String> orderNumbers, ArrayList<String> orderIds) {
        orderNumbers.clear();
        orderIds.clear();
        orderNumbers.add("Choose Order Number");
        orderIds.add("0");
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor orders = db.rawQuery("select order_id, ordernumber from orders where customerid = ? and submitstatus <> ?"
                    + " and order_id not in (select orderid from invoices where Insubmitstatus in (?, ?)) order by creratedon desc ;",
                    new String[]{customer, "Cancelled", "Paid", "Payment pending"});
            if (orders.moveToFirst()) {
                do {
                    orderIds.add(orders.getString(0));
                    orderNumbers.add(orders.getString(1));
                } while (orders.moveToNext());
            }
            orders.close();
        } finally {
            dbHelper.close();
        }
    }

    /**
     * The customer's prices, for the price tags of the lines and the customer pricing dialog;
     * CartProductsCallback keeps them.
     */
    public final void loadCustomerPrices() {
        cartProducts.clear();
        customerPrices = new ArrayList<>();
        try {
            ApiRequests.getCustomerPricing(customerId, androidx.activity.z_2.n("yyyy-MM-dd", new Date()), token, new CartProductsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The bill ("2") or ship ("1") address chooser of the chosen customer. */
    public final void chooseAddress(View view, String addressType) {
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose Customer!");
        } else {
            runOnUiThread(new AddressChooser(this, addressType));
        }
    }

    /** The customer's addresses and orders (InvoiceDetailsRunnable, when an order is loaded). */
    public final void loadCustomer(String customer) {
        int position = customerIds.indexOf(customer);
        if (position > 0) {
            customerId = customer;
            customerName = customerNames.get(position);
            customerText.setText(customerName);
            updateSelection(position, "0");
        }
    }

    /** Fills the lines and fields from the chosen order (LoadDataRunnable and InvoiceDetailsRunnable). */
    public final void loadOrderDetails() {
        presaleId = orderId;
        runOnUiThread(new LoadDataRunnable(this));
    }

    /** A line picked by name: nothing is typed in the line fields yet. */
    public final void clearLineFields() {
        productSearchField.setText("");
    }

    /** Shows the product of the given position as the one picked by name. */
    public final void selectProductAt(int position, String source) {
        selectedProductId = productIds.get(position);
        selectedProductName = productNames.get(position);
    }

    @SuppressLint("Range")
    private String addressText(String addressId) {
        String text = "No address found!";
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor address = db.rawQuery("select * from address where address_id = ? ;", new String[]{addressId});
            if (address.moveToFirst()) {
                text = address.getString(address.getColumnIndex("line2")) + ", " + address.getString(address.getColumnIndex("stateorprovince"))
                        + ", \n" + address.getString(address.getColumnIndex("city")) + ", " + address.getString(address.getColumnIndex("postalcode"))
                        + ", " + address.getString(address.getColumnIndex("country"));
            }
            address.close();
        } finally {
            dbHelper.close();
        }
        return text;
    }

    /**
     * Recomputes the totals from the lines and the fields (see the totals' fields) and shows them.
     */
    public final void updateTotals() {
        boolean any = cartItems.size() > 0;
        itemsRecycler.setVisibility(any ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(any ? View.GONE : View.VISIBLE);
        itemsTotal = 0;
        taxableTotal = 0;
        for (OrderItem2 item : cartItems) {
            double line = number(item.quantity) * number(item.price);
            itemsTotal += line;
            if (item.taxable.equals("true")) {
                taxableTotal += line;
            }
        }
        subTotal = itemsTotal;
        subtotal = itemsTotal;
        discountText = discountInput.getText().toString();
        discountPercentageValue = discountText.isEmpty() ? "0" : discountText;
        discountTotal = itemsTotal * number(discountText) / 100;
        discountAmount = discountTotal;
        taxTotal = taxableFlag.equals("true") ? number(taxPercent) * taxableTotal / 100 : 0;
        taxAmount = taxTotal;
        chargeAmount = number(chargeInput.getText().toString());
        freightTotal = chargeAmount;
        subtotalAmount = number(subtotalInput.getText().toString());
        extraTotal = subtotalAmount;
        lineDiscount = number(lineDiscountInput.getText().toString());
        depositTotal = lineDiscount;
        grandTotal = itemsTotal + taxTotal + subtotalAmount - discountTotal - lineDiscount + chargeAmount;
        String symbol = Activity_OrdersHistory.currencySymbol;
        itemsTotalView.setText(symbol + AppUtils.formatAmount(itemsTotal));
        discountView.setText(symbol + AppUtils.formatAmount(discountTotal));
        taxAmountView.setText(symbol + AppUtils.formatAmount(taxTotal));
        chargeView.setText(symbol + AppUtils.formatAmount(chargeAmount));
        subtotalView.setText(symbol + AppUtils.formatAmount(subtotalAmount));
        lineDiscountView.setText(symbol + AppUtils.formatAmount(lineDiscount));
        grandTotalView.setText(symbol + AppUtils.formatAmount(grandTotal));
    }

    public final void calculateTotals() {
        updateTotals();
    }

    public final void recalcTotals() {
        updateTotals();
    }

    /** A JSON null ("null"), an empty field or other text counts as zero. */
    public static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /** "MM/dd/yyyy" as the service's date text (midnight local time with a literal Z). */
    public static String toIso(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new SimpleDateFormat("MM/dd/yyyy").parse(date));
        } catch (ParseException e) {
            return date;
        }
    }

    /**
     * The checks before an invoice (or draft) is sent, in order, the first failure shown; then a
     * confirmation whose OK sends it through InvoiceStatusClickListener.
     */
    public final void confirm(View view, String status) {
        AppUtils.hideKeyboard(this);
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose Customer!");
        } else if (invoiceDateView.getText().toString().equals("MM/DD/YYYY")) {
            AppUtils.showMessage(view, "Choose Invoice Date!");
        } else if (salesRepId.equals("0")) {
            AppUtils.showMessage(view, "Choose Sales Rep!");
        } else if (cartItems.isEmpty()) {
            AppUtils.showMessage(view, "Select the Products!");
        } else if (itemsTotal == 0) {
            AppUtils.showMessage(view, "Sub total amount greater than zero!");
        } else if (billingAddressView.getText().toString().equals("No address found!")
                || shippingAddressView.getText().toString().equals("No address found!")) {
            AppUtils.showMessage(view, "Please update the customer address!");
        } else if (number(discountText) > 100.00) {
            AppUtils.showMessage(view, "Enter the valid discount %");
        } else if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
        } else {
            invoiceStatus = status;
            new AlertDialog.Builder(this)
                    .setTitle(status.equals("Draft") ? "Save Draft" : "Create Invoice")
                    .setMessage(status.equals("Draft") ? "Save this invoice as a draft?" : "Create this invoice for " + customerName + "?")
                    .setPositiveButton("OK", new InvoiceStatusClickListener(this))
                    .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    /**
     * One invoice line of a cart item; withOrder adds the order and the order line it bills.
     */
    static JSONObject invoiceLine(OrderItem2 item, boolean withOrder, String orderId, String warehouseId, String userId,
                                  String timestamp) throws JSONException {
        JSONObject line = new JSONObject();
        line.put("id", "00000000-0000-0000-0000-000000000000");
        line.put("isactive", true);
        if (withOrder) {
            line.put("orderid", orderId);
            line.put("orderpid", item.id.equals("null") ? "00000000-0000-0000-0000-000000000000" : item.id);
        }
        line.put("productid", item.productId);
        line.put("name", item.name);
        line.put("productname", item.name);
        line.put("quantity", item.quantity);
        line.put("priceperunit", item.price);
        line.put("baseamount", number(item.quantity) * number(item.price));
        line.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
        line.put("uomname", "Each");
        line.put("warehouseid", warehouseId);
        line.put("itemistaxable", item.taxable.equals("true"));
        line.put("customerpriceid", item.customerPriceId);
        line.put("modifiedby", userId);
        line.put("modifiedon", timestamp);
        return line;
    }

    public final void submitInvoice() {
        postInvoice("Payment pending");
    }

    public final void saveDraftInvoice() {
        postInvoice("Draft");
    }

    /**
     * Posts the invoice with its lines; CreateInvoiceCallback reads the new invoice's id and
     * number and onInvoiceCreated follows up.
     */
    public final void postInvoice(String status) {
        JSONObject invoice = new JSONObject();
        JSONArray lines = new JSONArray();
        try {
            for (OrderItem2 item : cartItems) {
                lines.put(invoiceLine(item, !orderId.equals("0"), orderId, warehouseId, userId, timestamp));
            }
            invoice.put("orderid", orderId.equals("0") ? "00000000-0000-0000-0000-000000000000" : orderId);
            invoice.put("paymenttypeid", paymentTypeId);
            invoice.put("paymentid", "00000000-0000-0000-0000-000000000000");
            invoice.put("paymentmethod", paymentTypeName);
            invoice.put("name", "");
            invoice.put("customerid", customerId);
            invoice.put("billtoaddressid", billingAddressId);
            invoice.put("shiptoaddressid", shippingAddressId);
            invoice.put("description", "");
            invoice.put("discountpercentage", discountPercentageValue);
            invoice.put("discountamount", String.valueOf(discountTotal));
            invoice.put("freightamount", String.valueOf(chargeAmount));
            invoice.put("additionalamount", String.valueOf(subtotalAmount));
            invoice.put("deductionamount", String.valueOf(lineDiscount));
            invoice.put("totallineitemamount", String.valueOf(itemsTotal));
            invoice.put("totaltax", String.valueOf(taxTotal));
            invoice.put("totaltaxbase", taxPercent);
            invoice.put("totalamount", String.valueOf(grandTotal));
            invoice.put("invoicedate", invoiceDate);
            invoice.put("pricingdate", pricingDate);
            invoice.put("submitstatus", status);
            invoice.put("salesrepid", salesRepId);
            invoice.put("warehouseid", warehouseId);
            invoice.put("taxid", taxCodeId.equals("0") ? JSONObject.NULL : taxCodeId);
            invoice.put("netterms", netTermsId.equals("0") ? JSONObject.NULL : netTermsId);
            invoice.put("customeristaxable", taxableFlag.equals("true"));
            invoice.put("deliverynote", deliveryNoteField.getText().toString());
            invoice.put("shipnote", shipNoteField.getText().toString());
            invoice.put("termsconditions", termsField.getText().toString());
            invoice.put("memo", memoField.getText().toString());
            invoice.put("referenceorder", selectedOrderNumber);
            invoice.put("createdby", userId);
            invoice.put("createdon", timestamp);
            invoice.put("modifiedby", userId);
            invoice.put("modifiedon", timestamp);
            invoice.put("isactive", true);
            invoice.put("invoiceproduct", lines);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        progressDialog.show();
        try {
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/invoice", invoice.toString(), authToken, new CreateInvoiceCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    /**
     * The service made the invoice: a sync brings it into the local database, and the success
     * dialog offers to share (or deliver) it or to go to the invoices.
     */
    public static void onInvoiceCreated(Activity_CreateInvoice activity, String invoiceId) {
        AppUtils.getInstance().startSync(activity, "CreateInvoice", activity.progressDialog, activity.timestamp);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View alertView = activity.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(alertView);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        AppCompatButton shareButton = alertView.findViewById(R.id.btn_Okalrt);
        AppCompatButton historyButton = alertView.findViewById(R.id.btn_AlertInvoice);
        boolean draft = activity.invoiceStatus.equals("Draft");
        ((AppCompatTextView) alertView.findViewById(R.id.tittleAlert_tv)).setText(draft
                ? "Draft Saved Successfully" : "Invoice " + activity.orderNumber + " Created Successfully");
        shareButton.setText(draft ? "OK" : "Share Invoice");
        historyButton.setText("Invoices");
        shareButton.setOnClickListener(new ShareOrDeliverListener(dialog, activity, invoiceId));
        historyButton.setOnClickListener(new HistoryButtonClickListener(activity, dialog));
        dialog.show();
    }

    /**
     * Saves an address the user added for the customer; AddressCallback shows it as the invoice's
     * bill or ship address.
     */
    public static void saveAddress(Activity_CreateInvoice activity, String json, AlertDialog dialog, boolean isDefault,
                                   String addressType, String line1, String country, String state, String city,
                                   String postalCode, String action) {
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/customer/address", json, activity.authToken,
                    new AddressCallback(activity, true, addressType, line1, city + ", " + state, country, state, postalCode, action, dialog));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }

    /** Saves a change to one of the customer's addresses, answered like saveAddress. */
    public static void updateAddress(Activity_CreateInvoice activity, String json, AlertDialog dialog, boolean isDefault,
                                     String addressType, String line1, String country, String state, String city,
                                     String postalCode, String action) {
        saveAddress(activity, json, dialog, isDefault, addressType, line1, country, state, city, postalCode, action);
    }

    /**
     * The customer prices of one product: all its rules, or only the lowest when the tenant's
     * customer pricing setup ("1") allows the lowest price only.
     */
    public static ArrayList<CustomerPriceItem> filterCustomerPrices(ArrayList<CustomerPriceItem> prices, boolean lowestOnly, String productId) {
        ArrayList<CustomerPriceItem> found = new ArrayList<>();
        for (CustomerPriceItem price : prices) {
            if (price.cpId.equals(productId)) {
                found.add(price);
            }
        }
        if (lowestOnly && found.size() > 1) {
            CustomerPriceItem lowest = found.get(0);
            for (CustomerPriceItem price : found) {
                if (number(price.price) < number(lowest.price)) {
                    lowest = price;
                }
            }
            found.clear();
            found.add(lowest);
        }
        return found;
    }

    /** The customer prices whose name contains the text, ignoring case. */
    public final ArrayList<CustomerPriceItem> filter(ArrayList<CustomerPriceItem> prices, String text) {
        ArrayList<CustomerPriceItem> found = new ArrayList<>();
        for (CustomerPriceItem price : prices) {
            if (price.priceName.toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))) {
                found.add(price);
            }
        }
        return found;
    }

    /** A cart line's quantity is over the stock: AvailableQuantityDialog offers to keep or adjust it. */
    public final void showQuantityAlert(int position, View row, String available, String mode) {
        runOnUiThread(new AvailableQuantityDialog(this, mode, row, position, available));
    }

    public final void showMaxQuantityAlert(int position, View row, String available, String mode) {
        showQuantityAlert(position, row, available, mode);
    }

    /** A picker row's quantity is over the stock: the same dialog, for the picker's rows. */
    public final void updateQuantityFromSearch(int position, View row, String available, String mode) {
        runOnUiThread(new AvailableQuantityDialog(this, mode, row, position, available));
    }

    /** Makes the OK listener of an address chooser. */
    public interface AddressOk {
        View.OnClickListener listener(AlertDialog dialog);
    }

    /**
     * Shows the bill ("2") or ship ("1") address chooser over adapter's entries and returns it: OK
     * goes to the listener ok makes, and "Add Address" closes the chooser and runs add.
     */
    static AlertDialog showAddressChooser(Activity activity, String addressType, AddressAdapter adapter, AddressOk ok, Runnable add) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_invoice_address, null);
        builder.setView(view);
        AlertDialog dialog = androidx.activity.z_2.i(builder, true);
        ((AppCompatTextView) view.findViewById(R.id.invAddressTitle_tv)).setText(addressType.equals("2") ? "Billing Address" : "Shipping Address");
        RecyclerView list = view.findViewById(R.id.invAddress_rv);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        view.findViewById(R.id.btn_invAddressOk).setOnClickListener(ok.listener(dialog));
        view.findViewById(R.id.btn_invAddressAdd).setOnClickListener(v -> {
            dialog.dismiss();
            add.run();
        });
        return dialog;
    }

    /**
     * Lists the customer's bill ("2") or ship ("1") addresses to choose from: the address service
     * answers to CreateInvoiceProgressCallback, which adds the entries; OK applies the chosen one
     * through AddressSelectListener, and "Add Address" opens AddAddressDialog.
     */
    public static final class AddressChooser implements Runnable {
        public final Activity_CreateInvoice activity;
        public final String addressType;
        public AddressAdapter adapter;
        public AlertDialog dialog;

        public AddressChooser(Activity_CreateInvoice activity, String addressType) {
            this.activity = activity;
            this.addressType = addressType;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void run() {
            activity.addressEntries.clear();
            adapter = new AddressAdapter(activity.addressEntries);
            dialog = showAddressChooser(activity, addressType, adapter, chooser -> new AddressSelectListener(chooser, activity, addressType),
                    () -> activity.runOnUiThread(new AddAddressDialog(activity, addressType)));
            try {
                JSONObject json = new JSONObject();
                json.put("customerid", activity.customerId);
                ApiRequests.getShippingAddress(json.toString(), activity.token, new CreateInvoiceProgressCallback(this));
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Keeps the customer's prices: each becomes a priced product (AddProductItemRunnable) and an
     * entry of customerPrices, and the whole answer is kept for the customer pricing dialog.
     */
    public static final class CartProductsCallback implements okhttp3.Callback {
        public final Activity_CreateInvoice activity;

        public CartProductsCallback(Activity_CreateInvoice activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            if (!response.isSuccessful()) {
                return;
            }
            try {
                JSONArray prices = new JSONObject(response.body().string()).getJSONArray("data");
                activity.runOnUiThread(() -> activity.ruleProducts = prices);
                for (int i = 0; i < prices.length(); i++) {
                    JSONObject price = prices.getJSONObject(i);
                    String customerPriceId = price.getString("customerpriceid");
                    CustomerPriceItem item = new CustomerPriceItem(price.getString("pricename"), price.getString("cpvalue"),
                            price.getString("productname"), price.getString("pricecode"), price.getString("price"),
                            price.getString("differenceprice"), price.getString("productimage"), price.getString("productid"),
                            customerPriceId);
                    activity.runOnUiThread(() -> activity.customerPrices.add(item));
                    activity.runOnUiThread(new AddProductItemRunnable(this, customerPriceId, price.getString("productid"),
                            price.getString("cpvalue"), price.getString("createdon"), price.getString("productname"), "",
                            price.getString("price"), "", "", customerPriceId));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }
    }

    /** The picker's rows show again after a change to one or all of them. */
    public final class PickerRefresher {
        @SuppressLint("NotifyDataSetChanged")
        public void refresh() {
            if (productAdapter != null) {
                productAdapter.notifyDataSetChanged();
            }
        }

        public void refreshItem(int position) {
            if (productAdapter != null) {
                productAdapter.notifyItemChanged(position);
            }
        }

        public void notifyDataSetChanged() {
            refresh();
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Leave this invoice without saving it?")
                .setPositiveButton("Yes", new GoToHistoryClickListener(this))
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public Dialog onCreateDialog(int id) {
        DatePickerDialog picker;
        if (id == 1) {
            picker = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                String date = (month + 1) + "/" + day + "/" + year;
                invoiceDateView.setText(new SimpleDateFormat("MM/dd/yyyy").format(parse(date)));
                invoiceDate = toIso(invoiceDateView.getText().toString());
                submitIso = invoiceDate;
            }, pickerYear, pickerMonth, pickerDay);
        } else if (id == 2) {
            picker = new DatePickerDialog(this, (datePicker, year, month, day) -> {
                String date = (month + 1) + "/" + day + "/" + year;
                pricingDateView.setText(new SimpleDateFormat("MM/dd/yyyy").format(parse(date)));
                pricingDate = toIso(pricingDateView.getText().toString());
                fulfilledIso = pricingDate;
            }, pickerYear, pickerMonth, pickerDay);
        } else {
            return null;
        }
        picker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        return picker;
    }

    private static Date parse(String date) {
        try {
            return new SimpleDateFormat("MM/dd/yyyy").parse(date);
        } catch (ParseException e) {
            return new Date();
        }
    }
}
