/*
 * Turns an existing order into an invoice. onCreate builds the form and fills its lists from the
 * local database through loadLists. If the intent names a customer or order, onCreate applies that
 * customer and fetches the order through FetchInvoiceRunnable. Changes to the discount, charges,
 * taxable box or tax code call calculateTotals, which rewrites the shared total fields and their
 * second names. confirm checks the form before a confirmation whose OK goes to
 * DraftConfirmClickListener. postInvoice sends the invoice built from those fields, and
 * openInvoice shows the result once InvoiceFetchCallback has the new invoice.
 */
package com.example.arcomdriver.invoice;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.AddressAdapter;
import app.adapter.CustomerPriceAdapter;
import app.adapter.CartItemAdapter;
import app.database.DatabaseHelper;
import app.invoice.AddressRequestCallback;
import app.invoice.DraftConfirmClickListener;
import app.invoice.InvoiceFetchCallback;
import app.invoice.InvoiceItemClickListener;
import app.invoice.OpenHistoryAndDismissListener;
import app.invoice.OpenInvoiceHistoryListener;
import app.invoice.OrderItemClickListener;
import app.invoice.ShowDialogRunnable;
import app.model.AddressEntry;
import app.model.CustomerPriceItem;
import app.model.SerialRecord;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.example.arcomdriver.order.AddressEntriesCallback;
import com.example.arcomdriver.order.ScreenParts;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generates the invoice of an order: the order's lines, customer, sales rep, warehouse, payment
 * type, terms, discount and charges come from the service ("In_OrderID" of the intent, or the
 * order chosen on the screen) and can be changed before the invoice is posted. The next sync brings
 * the invoice into the local database.
 */
public class Activity_GenerateInvoice extends InvoiceFormActivity {
    /** How the customer-price lists are ordered by HistoryComparator. */
    public static int sortType = 0;

    /**
     * userEmail comes from loadUser in loadLists; paymentId is copied there from the token the
     * base form loaded.
     */
    public String userEmail = "", paymentId = "";
    /** The timestamp taken when the screen opens, under the name the address dialogs read it. */
    public String currentDate;
    /**
     * The loading dialog made in onCreate; postInvoice hands it to sendInvoice and openInvoice
     * hands it to showInvoiceDone.
     */
    public AlertDialog dialog;

    /** "1" when opened from an order ("In_Flag"); the reference the events name. */
    public String inFlag = "0";
    /**
     * Always holds the same value as orderId: onCreate and onOrderChanged copy it, and
     * onCustomerChanged resets both to "0".
     */
    public String referenceId = "0";
    /**
     * Bound to tv_orderNumber in onCreate; the order number itself is written through the base
     * form's orderNumberText.
     */
    public AppCompatTextView orderNumberInput;

    /** The customer, under the names its readers use. */
    public String selectedCustomerId = "0", selectedCustomerName = "";
    /**
     * Set to the base form's customerText view, so both names point at one view.
     */
    public AppCompatTextView customerNameView;
    /** "1" loads the customer's orders when it is picked; taxMode and loadCustomerFlag gate reloading the customer. */
    public String invoiceMode = "1", taxMode = "0", loadCustomerFlag = "1";

    /** Addresses: parts and views; an address added here is kept under the type2/other names. */
    public final ArrayList<AddressEntry> addresses = addressList;
    /**
     * The pencil icons pass these parts to UpdateAddressDialogRunnable as they stand at the moment
     * of the tap.
     */
    public String billingStreet = "", billingCity = "", billingState = "", billingZipCode = "", billingCountry = "";
    public String shippingStreet = "", shippingCity = "", shippingState = "", shippingZipCode = "", shippingCountry = "";
    /**
     * Start empty and are public; no method shown here writes them.
     */
    public String type2AddressId = "", type2Line1 = "", type2City = "", type2State = "", type2Postcode = "", type2Country = "";
    public String otherAddressId = "", otherLine1 = "", otherCity = "", otherState = "", otherPostcode = "", otherCountry = "";
    /**
     * In onCreate, type2AddressView and otherAddressView are set to the bill and ship views, so
     * writing through either name changes the same text.
     */
    public AppCompatTextView billingAddressText, shippingAddressText, type2AddressView, otherAddressView;

    /** Dates shown (MM/dd/yyyy) and sent. */
    public AppCompatTextView submitDateView, fulfilledDateView;
    /**
     * ISO forms of the two dates; postInvoice sends them as invoicedate and pricingdate.
     */
    public String submitDateIso, fulfilledDateIso;

    /**
     * Tax codes (the "terms code" lists, under this screen's names). The chosen percent is kept
     * as termsPercent and as taxRate.
     */
    public final ArrayList<String> termsCodeNames = taxCodeNames, termsCodeIds = taxCodeIds, termsCodePercents = taxCodePercents;
    /**
     * A termsCodeId of "0" means no tax code and is sent as JSON null. termsPercent and taxRate
     * are copied into each other by calculateTotals and recalculateTotals, so the copy direction
     * decides which rate wins.
     */
    public String termsCodeId = "0", termsPercent = "0", taxRate = "0";
    public AppCompatTextView termsPercentText;
    /** "true" while the customer is taxed (the check box). */
    public String customerTaxable = "false";
    /**
     * Its state is mirrored as the text "true" or "false" in customerTaxable, which computeTotals
     * reads.
     */
    public CheckBox taxableCheckBox;

    /** The lines' adapter under the name its readers use; a line of a priced product shows the customer-price tag. */
    public CartItemAdapter itemAdapter;
    public final ArrayList<SerialRecord> productList = new ArrayList<>();
    /**
     * A single instance whose refresh only notifies cartAdapter; it does not recompute the totals.
     */
    public final Refresher productAdapter = new Refresher();

    /** Customer prices of one product and the dialog that lists them (CustomerPricingLoader). */
    public JSONArray customerRuleProducts = new JSONArray();
    public ArrayList<CustomerPriceItem> filteredCustomerPrices = new ArrayList<>();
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
    public double taxableSubtotal, discountValue, chargeOneAmount, freightValue, chargeTwoAmount, deductionValue,
            chargeThreeAmount, additionalValue, totalAmount;
    /**
     * Set by computeTotals from the discount input, with "0" when the box is empty. It is sent as
     * discountpercentage and handed to confirmSend.
     */
    public String discountPercent = "0";
    public AppCompatEditText discountPercentInput, chargeOneInput, freightInput, chargeTwoInput, deductionInput,
            chargeThreeInput, additionalInput;
    public AppCompatTextView subTotalText, discountText, chargeOneText, chargeTwoText, chargeThreeText, totalText, totalAmountView;
    public AppCompatEditText deliveryNoteInput, termsInput, shipNoteInput, memoInput;

    /** How the generated invoice is followed up. */
    public String deliverInvoice = "false";
    public String shareInvoice = "Yes";

    /**
     * The order matters here: the form views must exist before their second names are set, and the
     * lists must be loaded before the intent's customer or order is looked up in them.
     */
    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the generate-invoice layout into the shared screen and sets its title.
        InvoiceScreens.open(this, R.layout.activity_invoicegenerate, "Generate Invoice");
        dialog = ScreenParts.loadingDialog(this);
        // The literal 'Z' is part of the pattern text, so the local time is written with a Z
        // suffix.
        timestamp = androidx.activity.ScreenUtils.formatDate("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", new Date());
        currentDate = timestamp;

        Bundle extras = getIntent().getExtras();
        String extraCustomer = "0";
        // Without extras, inFlag, orderId and the customer all stay "0", so nothing is preselected
        // and no order is fetched.
        if (extras != null) {
            inFlag = extras.getString("In_Flag", "0");
            orderId = extras.getString("In_OrderID", "0");
            extraCustomer = extras.getString("In_Customerid", "0");
        }
        referenceId = orderId;

        // The lines below copy base-form views such as customerText, taxPercentView and
        // discountInput, so findFormViews has to run first or they would copy whatever those
        // fields held before.
        findFormViews();
        customerNameView = customerText;
        orderNumberInput = findViewById(R.id.tv_orderNumber);
        billingAddressText = findViewById(R.id.bill_tv);
        shippingAddressText = findViewById(R.id.del_tv);
        type2AddressView = billingAddressText;
        otherAddressView = shippingAddressText;
        submitDateView = findViewById(R.id.et_orderDate);
        fulfilledDateView = findViewById(R.id.et_deliveryDate);
        taxableCheckBox = findViewById(R.id.CS_chkSelected);
        termsPercentText = taxPercentView;
        subTotalText = findViewById(R.id.txt_sub_total);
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
        // The add button and product search are hidden, so lines cannot be added by hand on this
        // screen.
        findViewById(R.id.fab_add).setVisibility(View.GONE);
        findViewById(R.id.et_productSearch).setVisibility(View.GONE);
        // The customer-tax row is visible only while Activity_OrdersHistory.customerTaxFlag is
        // "1"; otherwise the taxable box cannot be changed here.
        findViewById(R.id.CustomerTax_ll).setVisibility(Activity_OrdersHistory.customerTaxFlag.equals("1") ? View.VISIBLE : View.GONE);

        // Both dates start at today. The ISO form is worked out once with toIso and shared, so the
        // two sent dates match until one is changed.
        String today = androidx.activity.ScreenUtils.formatDate("MM/dd/yyyy", new Date());
        submitDateView.setText(today);
        fulfilledDateView.setText(today);
        submitDateIso = toIso(today);
        fulfilledDateIso = submitDateIso;

        // This fills customerIds, orderIds and the choice lists that the indexOf lookups at the
        // end of onCreate rely on.
        loadLists();

        // setUpLines creates cartAdapter, so itemAdapter can only be set after it; the first
        // calculateTotals then shows the totals of an empty line list.
        setUpLines(new CartItemBinder(this));
        itemAdapter = cartAdapter;
        calculateTotals();

        // Wires the base form's choosers before the address, pencil and total listeners below.
        bindChoosers();
        // "2" selects bill addresses and "1" ship addresses, both in the chooser and in
        // UpdateAddressDialogRunnable.
        billingAddressText.setOnClickListener(v -> chooseAddress(v, "2"));
        shippingAddressText.setOnClickListener(v -> chooseAddress(v, "1"));
        // The pencils update the chosen bill or ship address (UpdateAddressDialogRunnable).
        findViewById(R.id.img_editBilling).setOnClickListener(v -> withCustomer(v, () -> runOnUiThread(new UpdateAddressDialogRunnable(this, "2",
                billingStreet, billingCountry, billingState, billingCity, billingZipCode))));
        findViewById(R.id.img_editShipping).setOnClickListener(v -> withCustomer(v, () -> runOnUiThread(new UpdateAddressDialogRunnable(this, "1",
                shippingStreet, shippingCountry, shippingState, shippingCity, shippingZipCode))));
        // Stores the box state as "true" or "false" text, which computeTotals compares to decide
        // whether any tax applies.
        taxableCheckBox.setOnClickListener(v -> {
            customerTaxable = String.valueOf(taxableCheckBox.isChecked());
            calculateTotals();
        });
        // Each watcher and the tax-code listener receive this activity, so they can change its
        // fields and recompute its totals.
        taxSpinner.setOnItemSelectedListener(new TermsSelectedListener(this));
        discountInput.addTextChangedListener(new DiscountTextWatcher(this));
        chargeOneInput.addTextChangedListener(new ChargeOneWatcher(this));
        chargeTwoInput.addTextChangedListener(new ChargeTwoWatcher(this));
        chargeThreeInput.addTextChangedListener(new ChargeThreeWatcher(this));

        // The same checks guard both buttons; only the status handed on differs, "Payment pending"
        // or "Draft".
        findViewById(R.id.btn_orderComplete).setOnClickListener(v -> confirm(v, "Payment pending"));
        findViewById(R.id.btn_saveDraft).setOnClickListener(v -> confirm(v, "Draft"));

        ScreenParts.bindBottomBar(this);

        // Opened from an order: its customer is chosen and its lines and fields come from the service.
        int customer = customerIds.indexOf(extraCustomer);
        // indexOf gives -1 for an unknown id and 0 for the placeholder of loadLists, so both cases
        // leave the customer unchosen.
        if (customer > 0) {
            customerId = extraCustomer;
            customerName = customerNames.get(customer);
            customerText.setText(customerName);
            // The customer's details are loaded before applyCustomer fills its addresses, prices
            // and taxability, with source "0".
            loadCustomerDetails(customerId);
            applyCustomer(customer, "0");
        }
        if (!orderId.equals("0")) {
            // The number is shown only if the order is listed past the placeholder, but the fetch
            // below runs for any order id other than "0".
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
        // The finally block closes the helper even if a query throws; bindChoices runs after the
        // database is closed because it works only on the filled lists.
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            userEmail = loadUser(db);
            paymentId = token;
            // The query looks up the "default-netterms" setting; when no row exists,
            // defaultNetTerms keeps the value it already had.
            Cursor settings = db.rawQuery("select invoice_value from invoiceformat where invoice_name = ? ;", new String[]{"default-netterms"});
            if (settings.moveToFirst()) {
                defaultNetTerms = settings.getString(0);
            }
            settings.close();

            // The per-customer callback does nothing here, because customers are applied later
            // through applyCustomer.
            loadCustomers(db, customer -> { });
            loadChoices(db);
        } finally {
            dbHelper.close();
        }
        bindChoices();
    }

    /**
     * The searchable list of customers (or of the customer's orders): typing filters it, and a tap
     * picks the entry through InvoiceItemClickListener or OrderItemClickListener.
     */
    @Override
    public final void showChooser(String title, String hint, ArrayList<String> entries, boolean customers) {
        // customers chooses the click listener: true picks a customer through
        // InvoiceItemClickListener, false picks one of the customer's orders through
        // OrderItemClickListener.
        showChooser(title, hint, entries, (listAdapter, selected, chooserDialog) -> customers
                ? new InvoiceItemClickListener(this, listAdapter, selected, chooserDialog)
                : new OrderItemClickListener(this, listAdapter, selected, chooserDialog));
    }

    /** The customer changed: the lines and totals of the previous one are dropped. */
    @SuppressLint("NotifyDataSetChanged")
    public final void resetTotals() {
        // The lines are cleared before the adapter is notified, so no rows of the previous
        // customer remain; the recompute then gives a subtotal of zero.
        cartItems.clear();
        cartAdapter.notifyDataSetChanged();
        calculateTotals();
    }

    /**
     * The chosen order belonged to the previous customer, so it is dropped; confirm then refuses
     * with "Choose Order Number!" until a new order is picked.
     */
    public final void onCustomerChanged() {
        // orderId and referenceId are reset together, because referenceId always mirrors orderId.
        orderId = "0";
        referenceId = "0";
        orderNumberText.setText("Choose Order Number");
    }

    /** The chosen customer's bill and ship addresses and taxability. */
    public final void applyCustomer(int position, String source) {
        // The customer lists run in parallel, so one position indexes the id, name, bill-to,
        // ship-to and taxable flag of the same customer.
        selectedCustomerId = customerIds.get(position);
        selectedCustomerName = customerNames.get(position);
        billingAddressId = customerBillTo.get(position);
        shippingAddressId = customerShipTo.get(position);
        // addressText looks up the address id and shows it using its "city" and "stateorprovince"
        // parts.
        billingAddressText.setText(addressText(billingAddressId, "city", "stateorprovince"));
        shippingAddressText.setText(addressText(shippingAddressId, "city", "stateorprovince"));
        loadCustomerPrices();
        // Any stored value other than "true", null excepted, makes the customer not taxable.
        customerTaxable = String.valueOf(customerTaxableList.get(position).equals("true"));
        taxableCheckBox.setChecked(customerTaxable.equals("true"));
        // Taxability changes the tax amount, so the totals are recomputed right after the box is
        // set.
        calculateTotals();
    }

    /** The bill ("2") or ship ("1") address chooser of the chosen customer. */
    public final void chooseAddress(View view, String addressType) {
        // withCustomer decides whether the chooser opens for the current customer before the
        // AddressDialog runs.
        withCustomer(view, () -> runOnUiThread(new AddressDialog(this, addressType)));
    }

    /** The customer's priced products, for the price tags of the order's lines (ItemAddHolder). */
    public final void loadCustomerPrices() {
        // cartProducts is cleared before the request, so prices of the previous customer never mix
        // with the new ones.
        cartProducts.clear();
        requestPrices(new ItemAddHolder(this));
    }

    /** InvoiceDetailsLoader: the order's customer is shown as chosen. */
    public final void applyCustomerSelection(int position, String source) {
        // Sets the base form's customerId and customerName, which confirm and postInvoice read;
        // applyCustomer sets only the selected names.
        customerId = customerIds.get(position);
        customerName = customerNames.get(position);
        applyCustomer(position, source);
    }

    /**
     * Reloads the details of the customer held in selectedCustomerId.
     */
    public final void updateCustomerInfo() {
        loadCustomerDetails(selectedCustomerId);
    }

    /** InvoiceDetailsLoader: the customer named in the order. */
    public final void loadCustomer(String customer) {
        // An id that is unknown or that matches the placeholder is ignored, and the current
        // customer stays.
        int position = customerIds.indexOf(customer);
        if (position > 0) {
            customerText.setText(customerNames.get(position));
            applyCustomerSelection(position, "0");
        }
    }

    /** An order was chosen: its lines and fields come from the service. */
    public final void onOrderChanged() {
        // The new order's id becomes the reference before its lines and fields are fetched.
        referenceId = orderId;
        runOnUiThread(new FetchInvoiceRunnable(this));
    }

    /**
     * Recomputes the totals from the lines and the fields (see the totals' fields) and shows them;
     * the tax rate is the one last chosen (termsPercent).
     */
    public final void calculateTotals() {
        // The user's last tax-code percent is copied over whatever rate the fetched order set.
        taxRate = termsPercent;
        computeTotals();
    }

    /** The same, after InvoiceDetailsLoader set taxRate from the order. */
    public final void recalculateTotals() {
        // The copy runs the other way here, so the order's rate survives later recomputes until
        // another tax code is chosen.
        termsPercent = taxRate;
        computeTotals();
    }

    /**
     * Recomputes the totals after the lines change, using the tax rate last chosen.
     */
    public final void refreshItems() {
        calculateTotals();
    }

    private void computeTotals() {
        showLinesOrEmpty();
        subTotal = linesTotal(false);
        taxableSubtotal = linesTotal(true);
        subtotal = subTotal;
        discountPercent = discountInput.getText().toString().isEmpty() ? "0" : discountInput.getText().toString();
        discountAmount = subTotal * number(discountPercent) / 100;
        discountValue = discountAmount;
        // When the customer is not taxable, the tax is 0 whatever rate is chosen.
        taxAmount = customerTaxable.equals("true") ? number(taxRate) * taxableSubtotal / 100 : 0;
        chargeOneAmount = number(chargeOneInput.getText().toString());
        freightValue = chargeOneAmount;
        chargeTwoAmount = number(chargeTwoInput.getText().toString());
        deductionValue = chargeTwoAmount;
        chargeThreeAmount = number(chargeThreeInput.getText().toString());
        additionalValue = chargeThreeAmount;
        grandTotal = subTotal + taxAmount + chargeOneAmount - discountAmount - chargeTwoAmount + chargeThreeAmount;
        totalAmount = grandTotal;
        // Every amount is shown with Activity_OrdersHistory.currencySymbol prefixed to
        // AppUtils.formatAmount.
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
        // The checks run in a fixed order, and only the first failing one is shown.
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
        } else {
            // The discount percent and the button's status go to confirmSend, and the dialog asks
            // about this order's number.
            confirmSend(view, discountPercent, status, "Generate Invoice", "Generate the invoice of order " + orderNumber + "?",
                    new DraftConfirmClickListener(this));
        }
    }

    public final void submitInvoice() {
        // Called for the completed invoice; the status sent is "Payment pending".
        postInvoice("Payment pending");
    }

    public final void updateDraft() {
        // Called for a draft; the status sent is "Draft".
        postInvoice("Draft");
    }

    /**
     * Posts the invoice with its lines, each naming the order line it bills; InvoiceFetchCallback
     * reads the new invoice's id and number and openInvoice follows up.
     */
    public final void postInvoice(String status) {
        // The lambda adds the header fields to the invoice that sendInvoice builds for orderId.
        // The amounts come from the last computeTotals, so they are only as current as the last
        // recompute.
        sendInvoice(orderId, true, invoice -> {
            invoice.put("discountpercentage", discountPercent);
            invoice.put("discountamount", String.valueOf(discountAmount));
            invoice.put("freightamount", String.valueOf(chargeOneAmount));
            invoice.put("deductionamount", String.valueOf(chargeTwoAmount));
            invoice.put("additionalamount", String.valueOf(chargeThreeAmount));
            invoice.put("totallineitemamount", String.valueOf(subTotal));
            invoice.put("totaltax", String.valueOf(taxAmount));
            // totaltaxbase carries the tax rate percent, not an amount.
            invoice.put("totaltaxbase", taxRate);
            invoice.put("totalamount", String.valueOf(grandTotal));
            invoice.put("invoicedate", submitDateIso);
            invoice.put("pricingdate", fulfilledDateIso);
            invoice.put("submitstatus", status);
            invoice.put("salesrepid", salesRepId);
            invoice.put("warehouseid", warehouseId);
            // Tax code and net terms ids of "0" are sent as JSON null rather than as "0".
            invoice.put("taxid", termsCodeId.equals("0") ? JSONObject.NULL : termsCodeId);
            invoice.put("netterms", netTermsId.equals("0") ? JSONObject.NULL : netTermsId);
            invoice.put("discountid", discountId);
            invoice.put("customeristaxable", customerTaxable.equals("true"));
            invoice.put("deliverynote", deliveryNoteInput.getText().toString());
            invoice.put("shipnote", shipNoteInput.getText().toString());
            invoice.put("termsconditions", termsInput.getText().toString());
            invoice.put("memo", memoInput.getText().toString());
            // The order is referenced by its number here, while the lines name their order lines.
            invoice.put("referenceorder", orderNumber);
        }, dialog, new ShowDialogRunnable(this), new InvoiceFetchCallback(this));
    }

    /** The service made the invoice (InvoiceFetchCallback): the sync and success dialog of showInvoiceDone. */
    public static void openInvoice(Activity_GenerateInvoice activity, String invoiceId) {
        // The success dialog offers InvoiceActionClickListener for the new invoice id and
        // OpenHistoryAndDismissListener for leaving to the history.
        activity.showInvoiceDone(activity.dialog, "Generated", successDialog -> new InvoiceActionClickListener(successDialog, activity, invoiceId),
                successDialog -> new OpenHistoryAndDismissListener(activity, successDialog));
    }

    /**
     * Saves an address the user added for the customer; AddressRequestCallback shows it as the
     * invoice's bill or ship address.
     */
    public static void saveAddress(Activity_GenerateInvoice activity, String json, AlertDialog dialog, boolean isDefault,
                                   String addressType, String line1, String country, String postcode, String state,
                                   String city, String mode) {
        // The callback gets every entered part plus the mode and the dialog, so it can show the
        // address and close the dialog when the service answers.
        activity.postAddress(json, new AddressRequestCallback(activity, isDefault, addressType, line1, city, state, postcode, country, mode, dialog));
    }

    /**
     * Lists the customer's bill ("2") or ship ("1") addresses to choose from: AddressCallback adds
     * the service's entries; OK applies the chosen one through AddressSelectListener, and "Add
     * Address" opens AddAddressDialogRunnable.
     */
    public static final class AddressDialog implements Runnable {
        /**
         * The chooser's owner; its shared addresses list backs the adapter.
         */
        public final Activity_GenerateInvoice activity;
        /**
         * "2" for bill addresses and "1" for ship addresses; AddressSelectListener and
         * AddAddressDialogRunnable get the same value.
         */
        public final String selectedType;
        public AddressAdapter adapter;
        public AlertDialog dialog;

        /**
         * Keeps the activity and the address type; nothing is shown until run is called on the UI
         * thread.
         */
        public AddressDialog(Activity_GenerateInvoice activity, String selectedType) {
            this.activity = activity;
            this.selectedType = selectedType;
        }

        @Override
        public void run() {
            // addresses is the base form's addressList, so clearing it drops the previous
            // chooser's entries before the new adapter wraps the same list.
            activity.addresses.clear();
            adapter = new AddressAdapter(activity.addresses);
            dialog = activity.showAddressChooser(selectedType, adapter,
                    chooser -> new AddressSelectListener(chooser, activity, selectedType),
                    () -> activity.runOnUiThread(new AddAddressDialogRunnable(activity, selectedType)));
            // The request runs after the dialog is shown, so the entries arrive into the adapter
            // that is already visible; it uses the base form's customerId and token.
            ScreenParts.requestAddresses(activity.customerId, activity.token, new AddressCallback(this));
        }

        /** The customer's addresses: each becomes an entry (AddressListUpdateRunnable). */
        public static final class AddressCallback extends AddressEntriesCallback {
            public final AddressDialog outer;

            /**
             * The base callback gets the activity, and the dialog is kept for the tasks below.
             */
            public AddressCallback(AddressDialog outer) {
                super(outer.activity);
                this.outer = outer;
            }

            /**
             * The dismiss task is given this callback, so it can reach the dialog through outer.
             */
            @Override
            protected Runnable dismissTask() {
                return new DismissAddressDialogRunnable(this);
            }

            /**
             * Each address the service returns becomes one AddressListUpdateRunnable that adds it
             * to the chooser's list.
             */
            @Override
            protected Runnable addTask(String type, String id, String line2, String country, String state, String city, String zip, String primary) {
                return new AddressListUpdateRunnable(this, type, id, line2, country, state, city, zip, primary);
            }
        }
    }

    /**
     * The customer's prices: each priced product becomes an entry of cartProducts (AddItemTask), and
     * the whole answer is kept for the customer pricing dialog.
     */
    public static final class ItemAddHolder extends PricesCallback {
        /**
         * The activity whose customerRuleProducts and cartProducts the answers fill.
         */
        public final Activity_GenerateInvoice activity;

        public ItemAddHolder(Activity_GenerateInvoice activity) {
            this.activity = activity;
        }

        /**
         * The field is assigned on the UI thread, which is the thread the pricing dialog reads it
         * from.
         */
        @Override
        void keep(JSONArray prices) {
            activity.runOnUiThread(() -> activity.customerRuleProducts = prices);
        }

        /**
         * getString throws JSONException when a price lacks one of the named keys, and that price
         * is not added.
         */
        @Override
        void add(JSONObject price) throws JSONException {
            // customerpriceid is passed twice and two arguments are empty. The price is tagged
            // with the base form's current customerId.
            activity.runOnUiThread(new AddItemTask(this, price.getString("customerpriceid"), price.getString("productid"),
                    price.getString("cpvalue"), price.getString("createdon"), price.getString("productname"), "",
                    price.getString("price"), activity.customerId, "", price.getString("customerpriceid")));
        }
    }

    /** Refreshes the lines after the customer's products were cleared. */
    public final class Refresher {
        /**
         * Notifies the whole list, because the clearing touched every row.
         */
        @SuppressLint("NotifyDataSetChanged")
        public void refresh() {
            cartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Leaving this screen is handled by OpenInvoiceHistoryListener.
     */
    @Override
    DialogInterface.OnClickListener leaveListener() {
        return new OpenInvoiceHistoryListener(this);
    }
}
