package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAdapter;
import app.adapter.CustomerPriceAdapter;
import app.adapter.OrderItemAdapter2;
import app.database.DatabaseHelper;
import app.invoice.AddressRequestCallback;
import app.invoice.DraftConfirmClickListener;
import app.invoice.InvoiceFetchCallback;
import app.invoice.InvoiceItemClickListener;
import app.invoice.OpenHistoryAndDismissListener;
import app.invoice.OpenInvoiceHistoryListener;
import app.invoice.OrderItemClickListener;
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
import com.example.arcomdriver.customer.Activity_CustomerHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates the invoice of an order: the order's lines, customer, sales rep, warehouse, payment
 * type, terms, discount and charges come from the service ("In_OrderID" of the intent, or the
 * order chosen on the screen) and can be changed before the invoice is posted. The next sync brings
 * the invoice into the local database.
 */
public class Activity_GenerateInvoice extends BaseActivity {
    /** How the customer-price lists are ordered by HistoryComparator. */
    public static int sortType = 0;

    public String userId = "", userEmail = "", token = "", authToken = "", paymentId = "";
    /** Taken once, when the screen opens: the created, modified and submit stamps. */
    public String timestamp, currentDate;
    public AlertDialog dialog;

    /** "1" when opened from an order ("In_Flag"); the order, and the reference the events name. */
    public String inFlag = "0";
    public String orderId = "0", referenceId = "0", orderNumber = "";
    public final ArrayList<String> orderNumbers = new ArrayList<>(), orderIds = new ArrayList<>();
    public AppCompatTextView orderNumberText, orderNumberInput;

    /** The customer, under the names its readers use; index 0 of the lists is the placeholder. */
    public String customerId = "0", customerName = "", selectedCustomerId = "0", selectedCustomerName = "";
    public final ArrayList<String> customerNames = new ArrayList<>(), customerIds = new ArrayList<>(),
            customerBillTo = new ArrayList<>(), customerShipTo = new ArrayList<>(), customerTaxableList = new ArrayList<>();
    public AppCompatTextView customerText, customerNameView;
    /** "1" loads the customer's orders when it is picked; taxMode and loadCustomerFlag gate reloading the customer. */
    public String invoiceMode = "1", taxMode = "0", loadCustomerFlag = "1", discountId = "";

    /** Addresses: ids, parts and views; an address added here is kept under the type2/other names. */
    public final ArrayList<AddressEntry> addresses = new ArrayList<>();
    public final ArrayList<AddressEntry> addressList = addresses;
    public String billingAddressId = "", shippingAddressId = "";
    public String billingStreet = "", billingCity = "", billingState = "", billingZipCode = "", billingCountry = "";
    public String shippingStreet = "", shippingCity = "", shippingState = "", shippingZipCode = "", shippingCountry = "";
    public String type2AddressId = "", type2Line1 = "", type2City = "", type2State = "", type2Postcode = "", type2Country = "";
    public String otherAddressId = "", otherLine1 = "", otherCity = "", otherState = "", otherPostcode = "", otherCountry = "";
    public AppCompatTextView billingAddressText, shippingAddressText, type2AddressView, otherAddressView;

    /** Dates shown (MM/dd/yyyy) and sent. */
    public AppCompatTextView submitDateView, fulfilledDateView;
    public String submitDateIso, fulfilledDateIso;

    public Spinner salesRepSpinner, paymentTypeSpinner, warehouseSpinner, netTermsSpinner, taxSpinner;
    public final ArrayList<String> salesRepNames = new ArrayList<>(), salesRepIds = new ArrayList<>();
    public final ArrayList<String> paymentTypeNames = new ArrayList<>(), paymentTypeIds = new ArrayList<>();
    public final ArrayList<String> warehouseNames = new ArrayList<>(), warehouseIds = new ArrayList<>();
    public final ArrayList<String> netTermsNames = new ArrayList<>(), netTermsValues = new ArrayList<>();
    public String salesRepId = "0", paymentTypeId = "0", paymentTypeName = "", warehouseId = "00000000-0000-0000-0000-000000000000",
            netTermsId = "0", defaultNetTerms = "";

    /**
     * Tax codes (the "terms code" lists): index 0 is "Choose tax code". The chosen percent is kept
     * as termsPercent and as taxRate.
     */
    public final ArrayList<String> termsCodeNames = new ArrayList<>(), termsCodeIds = new ArrayList<>(), termsCodePercents = new ArrayList<>();
    public final ArrayList<String> taxIds = termsCodeIds;
    public String termsCodeId = "0", termsPercent = "0", taxRate = "0";
    public AppCompatTextView termsPercentText, taxPercentView, taxAmountView;
    /** "true" while the customer is taxed (the check box). */
    public String customerTaxable = "false";
    public CheckBox taxableCheckBox;

    /** The invoice lines, under the names their readers use, and their adapter. */
    public final ArrayList<OrderItem2> cartItems = new ArrayList<>();
    public final ArrayList<OrderItem2> orderItems = cartItems;
    public final ArrayList<String> deletedItemIds = new ArrayList<>();
    public OrderItemAdapter2 cartAdapter, itemAdapter;
    public RecyclerView itemsRecycler;
    public AppCompatTextView emptyView;
    /** The customer's priced products; a line of one of them shows the customer-price tag. */
    public final ArrayList<CartProduct> cartProducts = new ArrayList<>();
    public final ArrayList<SerialRecord> productList = new ArrayList<>();
    public final Refresher productAdapter = new Refresher();

    /** Customer prices of one product and the dialog that lists them (CustomerPricingLoader). */
    public JSONArray customerRuleProducts = new JSONArray();
    public ArrayList<CustomerPriceItem> customerPrices = new ArrayList<>(), filteredCustomerPrices = new ArrayList<>();
    public CustomerPriceAdapter customerPriceAdapter;
    public RecyclerView customerPriceList;
    public AppCompatTextView noRecordText;

    /**
     * The totals: the lines sum to subTotal; the discount percent gives discountAmount; tax is the
     * rate on the taxable lines; charge one (shipping) and three (additional) are added and two
     * (deduction) taken off:
     * grandTotal = subTotal + taxAmount + chargeOneAmount - discountAmount - chargeTwoAmount + chargeThreeAmount.
     * The other names hold the same amounts for the readers that use them.
     */
    public double subTotal, subtotal, taxableSubtotal, taxAmount, discountAmount, discountValue,
            chargeOneAmount, freightValue, chargeTwoAmount, deductionValue, chargeThreeAmount, additionalValue,
            grandTotal, totalAmount;
    public String discountPercent = "0";
    public AppCompatEditText discountInput, discountPercentInput, chargeOneInput, freightInput, chargeTwoInput, deductionInput,
            chargeThreeInput, additionalInput;
    public AppCompatTextView subTotalText, discountText, chargeOneText, chargeTwoText, chargeThreeText, totalText, totalAmountView;
    public AppCompatEditText deliveryNoteInput, termsInput, shipNoteInput, memoInput;

    /** "Payment pending" or "Draft", and how the generated invoice is followed up. */
    public String invoiceStatus = "Payment pending";
    public String deliverInvoice = "false";
    public String shareInvoice = "Yes";

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_invoicegenerate, null, false);
        contentLayout.addView(view, 0);
        titleText.setText("Generate Invoice");
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        dialog = builder.create();
        timestamp = androidx.activity.z_2.n("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        currentDate = timestamp;

        Bundle extras = getIntent().getExtras();
        String extraCustomer = "0";
        if (extras != null) {
            inFlag = extras.getString("In_Flag", "0");
            orderId = extras.getString("In_OrderID", "0");
            extraCustomer = extras.getString("In_Customerid", "0");
        }
        referenceId = orderId;

        customerText = findViewById(R.id.tv_customerInSp);
        customerNameView = customerText;
        orderNumberText = findViewById(R.id.tv_OrderInSp);
        orderNumberInput = findViewById(R.id.tv_orderNumber);
        billingAddressText = findViewById(R.id.bill_tv);
        shippingAddressText = findViewById(R.id.del_tv);
        type2AddressView = billingAddressText;
        otherAddressView = shippingAddressText;
        submitDateView = findViewById(R.id.et_orderDate);
        fulfilledDateView = findViewById(R.id.et_deliveryDate);
        salesRepSpinner = findViewById(R.id.sp_salesRep);
        paymentTypeSpinner = findViewById(R.id.spPaymentType);
        warehouseSpinner = findViewById(R.id.spWarehouse);
        netTermsSpinner = findViewById(R.id.spONetTerms);
        taxSpinner = findViewById(R.id.spTaxCode);
        taxableCheckBox = findViewById(R.id.CS_chkSelected);
        termsPercentText = findViewById(R.id.tv_taxPercent);
        taxPercentView = termsPercentText;
        taxAmountView = findViewById(R.id.tv_tax);
        itemsRecycler = findViewById(R.id.rc_ItemsList);
        emptyView = findViewById(R.id.txt_no_record);
        subTotalText = findViewById(R.id.txt_sub_total);
        discountInput = findViewById(R.id.et_discount);
        discountPercentInput = discountInput;
        discountText = findViewById(R.id.tv_discount);
        chargeOneInput = findViewById(R.id.et_shippingCharge);
        freightInput = chargeOneInput;
        chargeOneText = findViewById(R.id.tv_shippingCharge);
        chargeTwoInput = findViewById(R.id.et_deductionAmount);
        deductionInput = chargeTwoInput;
        chargeTwoText = findViewById(R.id.tv_deductionAmount);
        chargeThreeInput = findViewById(R.id.et_additionalAmount);
        additionalInput = chargeThreeInput;
        chargeThreeText = findViewById(R.id.tv_additionalAmount);
        totalText = findViewById(R.id.txt_payable_amount);
        totalAmountView = totalText;
        deliveryNoteInput = findViewById(R.id.et_deliveryNotes);
        termsInput = findViewById(R.id.et_terms);
        shipNoteInput = findViewById(R.id.et_packShipNote);
        memoInput = findViewById(R.id.et_memo);
        findViewById(R.id.fab_add).setVisibility(View.GONE);
        findViewById(R.id.et_productSearch).setVisibility(View.GONE);
        findViewById(R.id.CustomerTax_ll).setVisibility(Activity_OrdersHistory.customerTaxFlag.equals("1") ? View.VISIBLE : View.GONE);

        String today = androidx.activity.z_2.n("MM/dd/yyyy", new Date());
        submitDateView.setText(today);
        fulfilledDateView.setText(today);
        submitDateIso = Activity_CreateInvoice.toIso(today);
        fulfilledDateIso = submitDateIso;

        loadLists();

        cartAdapter = new OrderItemAdapter2(cartItems);
        itemAdapter = cartAdapter;
        itemsRecycler.setLayoutManager(new LinearLayoutManager(this));
        itemsRecycler.setAdapter(cartAdapter);
        // Row taps go to CartItemBinder, which wires the tapped row's quantity, price and buttons.
        itemsRecycler.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsRecycler, new CartItemBinder(this)));
        calculateTotals();

        customerText.setOnClickListener(v -> showChooser("Select or Search Customer", "    Enter Customer Name", customerNames, true));
        orderNumberText.setOnClickListener(v -> {
            if (customerId.equals("0")) {
                AppUtils.showMessage(v, "Choose Customer!");
            } else {
                showChooser("Select or Search Order", "    Enter Order Number", orderNumbers, false);
            }
        });
        billingAddressText.setOnClickListener(v -> chooseAddress(v, "2"));
        shippingAddressText.setOnClickListener(v -> chooseAddress(v, "1"));
        taxableCheckBox.setOnClickListener(v -> {
            customerTaxable = String.valueOf(taxableCheckBox.isChecked());
            calculateTotals();
        });
        taxSpinner.setOnItemSelectedListener(new TermsSelectedListener(this));
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        chargeOneInput.addTextChangedListener(new ChargeOneWatcher(this));
        chargeTwoInput.addTextChangedListener(new ChargeTwoWatcher(this));
        chargeThreeInput.addTextChangedListener(new ChargeThreeWatcher(this));

        findViewById(R.id.btn_orderComplete).setOnClickListener(v -> confirm(v, "Payment pending"));
        findViewById(R.id.btn_saveDraft).setOnClickListener(v -> confirm(v, "Draft"));

        findViewById(R.id.ll_order).setOnClickListener(v -> startActivity(new Intent(Activity_GenerateInvoice.this, Activity_OrdersHistory.class)));
        findViewById(R.id.ll_home).setOnClickListener(v -> startActivity(new Intent(Activity_GenerateInvoice.this, Activity_CustomerHistory.class)));
        findViewById(R.id.ll_route).setOnClickListener(v -> startActivity(new Intent(Activity_GenerateInvoice.this, Activity_InvoiceHistory.class)));

        // Opened from an order: its customer is chosen and its lines and fields come from the service.
        int customer = customerIds.indexOf(extraCustomer);
        if (customer > 0) {
            customerId = extraCustomer;
            customerName = customerNames.get(customer);
            customerText.setText(customerName);
            loadCustomerDetails(customerId);
            applyCustomer(customer, "0");
        }
        if (!orderId.equals("0")) {
            int order = orderIds.indexOf(orderId);
            if (order > 0) {
                orderNumber = orderNumbers.get(order);
                orderNumberText.setText(orderNumber);
            }
            runOnUiThread(new FetchInvoiceRunnable(this));
        }
    }

    /**
     * The user and the lists of the local database; index 0 of each is a placeholder, so a
     * spinner position indexes a name and its id together.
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
                userEmail = user.getString(user.getColumnIndex("Email"));
            }
            user.close();
            authToken = token;
            paymentId = token;
            Cursor settings = db.rawQuery("select invoice_value from invoiceformat where invoice_name = ? ;", new String[]{"default-netterms"});
            if (settings.moveToFirst()) {
                defaultNetTerms = settings.getString(0);
            }
            settings.close();

            customerNames.add("Choose Customer");
            customerIds.add("0");
            customerBillTo.add("0");
            customerShipTo.add("0");
            customerTaxableList.add("false");
            Cursor customers = db.rawQuery("select * from customer where status = ? order by customername ;", new String[]{"Active"});
            if (customers.moveToFirst()) {
                do {
                    customerNames.add(customers.getString(customers.getColumnIndex("customername")));
                    customerIds.add(customers.getString(customers.getColumnIndex("Id")));
                    customerBillTo.add(customers.getString(customers.getColumnIndex("billingaddressid")));
                    customerShipTo.add(customers.getString(customers.getColumnIndex("shippingaddressid")));
                    customerTaxableList.add(customers.getString(customers.getColumnIndex("istaxable")));
                } while (customers.moveToNext());
            }
            customers.close();

            salesRepNames.add("Choose Sales Rep");
            salesRepIds.add("0");
            Cursor reps = db.rawQuery("select salesrep_id, salesrep_name from salesrep ;", null);
            if (reps.moveToFirst()) {
                do {
                    salesRepIds.add(reps.getString(0));
                    salesRepNames.add(reps.getString(1));
                } while (reps.moveToNext());
            }
            reps.close();

            warehouseNames.add("Choose Warehouse");
            warehouseIds.add("0");
            Cursor warehouses = db.rawQuery("select warehouse_id, warehouse_name, isprimarywarehouse from warehouse ;", null);
            if (warehouses.moveToFirst()) {
                do {
                    warehouseIds.add(warehouses.getString(0));
                    warehouseNames.add(warehouses.getString(1));
                    if (warehouses.getString(2).equals("true")) {
                        warehouseId = warehouses.getString(0);
                    }
                } while (warehouses.moveToNext());
            }
            warehouses.close();

            netTermsNames.add("Choose Net Terms");
            netTermsValues.add("0");
            Cursor terms = db.rawQuery("select terms_id, terms_name from terms ;", null);
            if (terms.moveToFirst()) {
                do {
                    netTermsValues.add(terms.getString(0).toLowerCase(Locale.ROOT));
                    netTermsNames.add(terms.getString(1));
                } while (terms.moveToNext());
            }
            terms.close();

            termsCodeNames.add("Choose tax code");
            termsCodeIds.add("0");
            termsCodePercents.add("0");
            Cursor taxes = db.rawQuery("select cs_tax_id, cs_tax_name, cs_tax_percent from cs_tax ;", null);
            if (taxes.moveToFirst()) {
                do {
                    termsCodeIds.add(taxes.getString(0));
                    termsCodeNames.add(taxes.getString(1));
                    termsCodePercents.add(taxes.getString(2));
                } while (taxes.moveToNext());
            }
            taxes.close();
        } finally {
            dbHelper.close();
        }
        paymentTypeNames.add("Cash");
        paymentTypeNames.add("Check");
        paymentTypeNames.add("Charge");
        paymentTypeIds.add("4e142367-5f99-4aa7-99ed-931756978ee5");
        paymentTypeIds.add("7e1c2265-33c4-4f38-a1b3-55a80662a99c");
        paymentTypeIds.add("9554c957-06f1-4eef-b3bb-b12800c845b0");
        paymentTypeName = paymentTypeNames.get(0);
        paymentTypeId = paymentTypeIds.get(0);

        Activity_CreateInvoice.bind(this, salesRepSpinner, salesRepNames, position -> salesRepId = salesRepIds.get(position));
        int self = salesRepIds.indexOf(userId.toLowerCase(Locale.ROOT));
        salesRepSpinner.setSelection(Math.max(self, 0));
        salesRepId = salesRepIds.get(Math.max(self, 0));
        Activity_CreateInvoice.bind(this, paymentTypeSpinner, paymentTypeNames, position -> {
            paymentTypeName = paymentTypeNames.get(position);
            paymentTypeId = paymentTypeIds.get(position);
        });
        Activity_CreateInvoice.bind(this, warehouseSpinner, warehouseNames, position -> {
            if (position > 0) {
                warehouseId = warehouseIds.get(position);
            }
        });
        warehouseSpinner.setSelection(Math.max(warehouseIds.indexOf(warehouseId), 0));
        Activity_CreateInvoice.bind(this, netTermsSpinner, netTermsNames, position -> netTermsId = netTermsValues.get(position));
        netTermsSpinner.setSelection(Math.max(netTermsValues.indexOf(defaultNetTerms.toLowerCase(Locale.ROOT)), 0));
        ArrayAdapter<String> taxAdapter = new ArrayAdapter<>(this, R.layout.spinner_item, termsCodeNames);
        taxAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        taxSpinner.setAdapter(taxAdapter);
    }

    /**
     * The searchable list of customers (or of the customer's orders): typing filters it, and a tap
     * picks the entry through InvoiceItemClickListener or OrderItemClickListener.
     */
    public final void showChooser(String title, String hint, ArrayList<String> entries, boolean customers) {
        Activity_CreateInvoice.showChooser(this, title, hint, entries, (listAdapter, selected, chooserDialog) -> customers
                ? new InvoiceItemClickListener(this, listAdapter, selected, chooserDialog)
                : new OrderItemClickListener(this, listAdapter, selected, chooserDialog));
    }

    /** The customer changed: the lines and totals of the previous one are dropped. */
    @SuppressLint("NotifyDataSetChanged")
    public final void resetTotals() {
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
        calculateTotals();
    }

    public final void onCustomerChanged() {
        orderId = "0";
        referenceId = "0";
        orderNumberText.setText("Choose Order Number");
    }

    /** Loads the customer's orders that have no paid or pending invoice, newest first. */
    public final void loadCustomerDetails(String customer) {
        Activity_CreateInvoice.loadOrders(this, customer, orderNumbers, orderIds);
    }

    /** The chosen customer's bill and ship addresses and taxability. */
    public final void applyCustomer(int position, String source) {
        selectedCustomerId = customerIds.get(position);
        selectedCustomerName = customerNames.get(position);
        billingAddressId = customerBillTo.get(position);
        shippingAddressId = customerShipTo.get(position);
        billingAddressText.setText(addressText(billingAddressId));
        shippingAddressText.setText(addressText(shippingAddressId));
        loadCustomerPrices();
        customerTaxable = String.valueOf(customerTaxableList.get(position).equals("true"));
        taxableCheckBox.setChecked(customerTaxable.equals("true"));
        calculateTotals();
    }

    /** The bill ("2") or ship ("1") address chooser of the chosen customer. */
    public final void chooseAddress(View view, String addressType) {
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose Customer!");
        } else {
            runOnUiThread(new AddressDialog(this, addressType));
        }
    }

    /** The customer's priced products, for the price tags of the order's lines (ItemAddHolder). */
    public final void loadCustomerPrices() {
        cartProducts.clear();
        try {
            ApiRequests.getCustomerPricing(customerId, androidx.activity.z_2.n("yyyy-MM-dd", new Date()), token, new ItemAddHolder(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** InvoiceDetailsLoader: the order's customer is shown as chosen. */
    public final void applyCustomerSelection(int position, String source) {
        customerId = customerIds.get(position);
        customerName = customerNames.get(position);
        applyCustomer(position, source);
    }

    public final void updateCustomerInfo() {
        loadCustomerDetails(selectedCustomerId);
    }

    /** InvoiceDetailsLoader: the customer named in the order. */
    public final void loadCustomer(String customer) {
        int position = customerIds.indexOf(customer);
        if (position > 0) {
            customerText.setText(customerNames.get(position));
            applyCustomerSelection(position, "0");
        }
    }

    /** An order was chosen: its lines and fields come from the service. */
    public final void onOrderChanged() {
        referenceId = orderId;
        runOnUiThread(new FetchInvoiceRunnable(this));
    }

    @SuppressLint("Range")
    private String addressText(String addressId) {
        String text = "No address found!";
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            Cursor address = db.rawQuery("select * from address where address_id = ? ;", new String[]{addressId});
            if (address.moveToFirst()) {
                text = address.getString(address.getColumnIndex("line2")) + ", " + address.getString(address.getColumnIndex("city"))
                        + ", \n" + address.getString(address.getColumnIndex("stateorprovince")) + ", " + address.getString(address.getColumnIndex("postalcode"))
                        + ", " + address.getString(address.getColumnIndex("country"));
            }
            address.close();
        } finally {
            dbHelper.close();
        }
        return text;
    }

    /**
     * Recomputes the totals from the lines and the fields (see the totals' fields) and shows them;
     * the tax rate is the one last chosen (termsPercent).
     */
    public final void calculateTotals() {
        taxRate = termsPercent;
        computeTotals();
    }

    /** The same, after InvoiceDetailsLoader set taxRate from the order. */
    public final void recalculateTotals() {
        termsPercent = taxRate;
        computeTotals();
    }

    public final void refreshItems() {
        calculateTotals();
    }

    private void computeTotals() {
        boolean any = cartItems.size() > 0;
        itemsRecycler.setVisibility(any ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(any ? View.GONE : View.VISIBLE);
        subTotal = 0;
        taxableSubtotal = 0;
        for (OrderItem2 item : cartItems) {
            double line = Activity_CreateInvoice.number(item.quantity) * Activity_CreateInvoice.number(item.price);
            subTotal += line;
            if (item.taxable.equals("true")) {
                taxableSubtotal += line;
            }
        }
        subtotal = subTotal;
        discountPercent = discountInput.getText().toString().isEmpty() ? "0" : discountInput.getText().toString();
        discountAmount = subTotal * Activity_CreateInvoice.number(discountPercent) / 100;
        discountValue = discountAmount;
        taxAmount = customerTaxable.equals("true") ? Activity_CreateInvoice.number(taxRate) * taxableSubtotal / 100 : 0;
        chargeOneAmount = Activity_CreateInvoice.number(chargeOneInput.getText().toString());
        freightValue = chargeOneAmount;
        chargeTwoAmount = Activity_CreateInvoice.number(chargeTwoInput.getText().toString());
        deductionValue = chargeTwoAmount;
        chargeThreeAmount = Activity_CreateInvoice.number(chargeThreeInput.getText().toString());
        additionalValue = chargeThreeAmount;
        grandTotal = subTotal + taxAmount + chargeOneAmount - discountAmount - chargeTwoAmount + chargeThreeAmount;
        totalAmount = grandTotal;
        String symbol = Activity_OrdersHistory.currencySymbol;
        subTotalText.setText(symbol + AppUtils.formatAmount(subTotal));
        discountText.setText(symbol + AppUtils.formatAmount(discountAmount));
        taxAmountView.setText(symbol + AppUtils.formatAmount(taxAmount));
        chargeOneText.setText(symbol + AppUtils.formatAmount(chargeOneAmount));
        chargeTwoText.setText(symbol + AppUtils.formatAmount(chargeTwoAmount));
        chargeThreeText.setText(symbol + AppUtils.formatAmount(chargeThreeAmount));
        totalText.setText(symbol + AppUtils.formatAmount(grandTotal));
    }

    /**
     * The checks before the invoice (or draft) is sent, the first failure shown; then a
     * confirmation whose OK sends it through DraftConfirmClickListener.
     */
    public final void confirm(View view, String status) {
        AppUtils.hideKeyboard(this);
        if (customerId.equals("0")) {
            AppUtils.showMessage(view, "Choose Customer!");
        } else if (orderId.equals("0")) {
            AppUtils.showMessage(view, "Choose Order Number!");
        } else if (salesRepId.equals("0")) {
            AppUtils.showMessage(view, "Choose Sales Rep!");
        } else if (cartItems.isEmpty() || subTotal == 0) {
            AppUtils.showMessage(view, "Sub total amount greater than zero!");
        } else if (billingAddressText.getText().toString().equals("No address found!")
                || shippingAddressText.getText().toString().equals("No address found!")) {
            AppUtils.showMessage(view, "Please update the customer address!");
        } else if (Activity_CreateInvoice.number(discountPercent) > 100.00) {
            AppUtils.showMessage(view, "Enter the valid discount %");
        } else if (!AppUtils.isNetworkConnected(this)) {
            AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
        } else {
            invoiceStatus = status;
            new AlertDialog.Builder(this)
                    .setTitle(status.equals("Draft") ? "Save Draft" : "Generate Invoice")
                    .setMessage(status.equals("Draft") ? "Save this invoice as a draft?" : "Generate the invoice of order " + orderNumber + "?")
                    .setPositiveButton("OK", new DraftConfirmClickListener(this))
                    .setNegativeButton("Cancel", (confirmDialog, which) -> confirmDialog.dismiss())
                    .show();
        }
    }

    public final void submitInvoice() {
        postInvoice("Payment pending");
    }

    public final void updateDraft() {
        postInvoice("Draft");
    }

    /**
     * Posts the invoice with its lines, each naming the order line it bills; InvoiceFetchCallback
     * reads the new invoice's id and number and openInvoice follows up.
     */
    public final void postInvoice(String status) {
        JSONObject invoice = new JSONObject();
        JSONArray lines = new JSONArray();
        try {
            for (OrderItem2 item : cartItems) {
                lines.put(Activity_CreateInvoice.invoiceLine(item, true, orderId, warehouseId, userId, timestamp));
            }
            invoice.put("orderid", orderId);
            invoice.put("paymenttypeid", paymentTypeId);
            invoice.put("paymentid", "00000000-0000-0000-0000-000000000000");
            invoice.put("paymentmethod", paymentTypeName);
            invoice.put("name", "");
            invoice.put("customerid", customerId);
            invoice.put("billtoaddressid", billingAddressId);
            invoice.put("shiptoaddressid", shippingAddressId);
            invoice.put("description", "");
            invoice.put("discountpercentage", discountPercent);
            invoice.put("discountamount", String.valueOf(discountAmount));
            invoice.put("freightamount", String.valueOf(chargeOneAmount));
            invoice.put("deductionamount", String.valueOf(chargeTwoAmount));
            invoice.put("additionalamount", String.valueOf(chargeThreeAmount));
            invoice.put("totallineitemamount", String.valueOf(subTotal));
            invoice.put("totaltax", String.valueOf(taxAmount));
            invoice.put("totaltaxbase", taxRate);
            invoice.put("totalamount", String.valueOf(grandTotal));
            invoice.put("invoicedate", submitDateIso);
            invoice.put("pricingdate", fulfilledDateIso);
            invoice.put("submitstatus", status);
            invoice.put("salesrepid", salesRepId);
            invoice.put("warehouseid", warehouseId);
            invoice.put("taxid", termsCodeId.equals("0") ? JSONObject.NULL : termsCodeId);
            invoice.put("netterms", netTermsId.equals("0") ? JSONObject.NULL : netTermsId);
            invoice.put("discountid", discountId);
            invoice.put("customeristaxable", customerTaxable.equals("true"));
            invoice.put("deliverynote", deliveryNoteInput.getText().toString());
            invoice.put("shipnote", shipNoteInput.getText().toString());
            invoice.put("termsconditions", termsInput.getText().toString());
            invoice.put("memo", memoInput.getText().toString());
            invoice.put("referenceorder", orderNumber);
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
        dialog.show();
        try {
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/invoice", invoice.toString(), authToken, new InvoiceFetchCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
            dialog.dismiss();
        }
    }

    /**
     * The service made the invoice: a sync brings it into the local database, and the success
     * dialog offers to share (or deliver) it or to go to the invoices.
     */
    public static void openInvoice(Activity_GenerateInvoice activity, String invoiceId) {
        AppUtils.getInstance().startSync(activity, "CreateInvoice", activity.dialog, activity.timestamp);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View alertView = activity.getLayoutInflater().inflate(R.layout.activity_successalert_payment, null);
        builder.setView(alertView);
        builder.setCancelable(false);
        AlertDialog successDialog = builder.create();
        AppCompatButton shareButton = alertView.findViewById(R.id.btn_Okalrt);
        AppCompatButton historyButton = alertView.findViewById(R.id.btn_AlertInvoice);
        boolean draft = activity.invoiceStatus.equals("Draft");
        ((AppCompatTextView) alertView.findViewById(R.id.tittleAlert_tv)).setText(draft
                ? "Draft Saved Successfully" : "Invoice " + activity.orderNumber + " Generated Successfully");
        shareButton.setText(draft ? "OK" : "Share Invoice");
        historyButton.setText("Invoices");
        shareButton.setOnClickListener(new InvoiceActionClickListener(successDialog, activity, invoiceId));
        historyButton.setOnClickListener(new OpenHistoryAndDismissListener(activity, successDialog));
        successDialog.show();
    }

    /**
     * Saves an address the user added for the customer; AddressRequestCallback shows it as the
     * invoice's bill or ship address.
     */
    public static void saveAddress(Activity_GenerateInvoice activity, String json, AlertDialog dialog, boolean isDefault,
                                   String addressType, String line1, String country, String state, String city,
                                   String postcode, String mode) {
        AppUtils.getInstance().showProgress(activity);
        try {
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/customer/address", json, activity.authToken,
                    new AddressRequestCallback(activity, isDefault, addressType, line1, city, state, postcode, country, mode, dialog));
        } catch (IOException e) {
            e.printStackTrace();
            AppUtils.getInstance().hideProgress();
        }
    }

    /**
     * Lists the customer's bill ("2") or ship ("1") addresses to choose from: AddressCallback adds
     * the service's entries; OK applies the chosen one through AddressSelectListener, and "Add
     * Address" opens AddAddressDialogRunnable.
     */
    public static final class AddressDialog implements Runnable {
        public final Activity_GenerateInvoice activity;
        public final String selectedType;
        public AddressAdapter adapter;
        public AlertDialog dialog;

        public AddressDialog(Activity_GenerateInvoice activity, String selectedType) {
            this.activity = activity;
            this.selectedType = selectedType;
        }

        @Override
        public void run() {
            activity.addresses.clear();
            adapter = new AddressAdapter(activity.addresses);
            dialog = Activity_CreateInvoice.showAddressChooser(activity, selectedType, adapter,
                    chooser -> new AddressSelectListener(chooser, activity, selectedType),
                    () -> activity.runOnUiThread(new AddAddressDialogRunnable(activity, selectedType)));
            try {
                JSONObject json = new JSONObject();
                json.put("customerid", activity.customerId);
                ApiRequests.getShippingAddress(json.toString(), activity.token, new AddressCallback(this));
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
        }

        /** The customer's addresses: each becomes an entry (AddressListUpdateRunnable). */
        public static final class AddressCallback extends AddressEntriesCallback {
            public final AddressDialog outer;

            public AddressCallback(AddressDialog outer) {
                super(outer.activity);
                this.outer = outer;
            }

            @Override
            Runnable dismissTask() {
                return new DismissDialogRunnable2(this);
            }

            @Override
            Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
                return new AddressListUpdateRunnable(this, type, id, line2, country, state, city, zip, primary);
            }
        }
    }

    /**
     * The customer's prices: each priced product becomes an entry of cartProducts (AddItemTask), and
     * the whole answer is kept for the customer pricing dialog.
     */
    public static final class ItemAddHolder implements okhttp3.Callback {
        public final Activity_GenerateInvoice activity;

        public ItemAddHolder(Activity_GenerateInvoice activity) {
            this.activity = activity;
        }

        @Override
        public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
            if (!response.isSuccessful()) {
                return;
            }
            try {
                JSONArray prices = new JSONObject(response.body().string()).getJSONArray("data");
                activity.runOnUiThread(() -> activity.customerRuleProducts = prices);
                for (int i = 0; i < prices.length(); i++) {
                    JSONObject price = prices.getJSONObject(i);
                    activity.runOnUiThread(new AddItemTask(this, price.getString("customerpriceid"), price.getString("productid"),
                            price.getString("cpvalue"), price.getString("createdon"), price.getString("productname"), "",
                            price.getString("price"), activity.customerId, "", price.getString("customerpriceid")));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailure(okhttp3.Call call, IOException e) {
        }
    }

    /** Refreshes the lines after the customer's products were cleared. */
    public final class Refresher {
        @SuppressLint("NotifyDataSetChanged")
        public void refresh() {
            cartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage("Leave this invoice without saving it?")
                .setPositiveButton("Yes", new OpenInvoiceHistoryListener(this))
                .setNegativeButton("No", (backDialog, which) -> backDialog.dismiss())
                .show();
    }
}
