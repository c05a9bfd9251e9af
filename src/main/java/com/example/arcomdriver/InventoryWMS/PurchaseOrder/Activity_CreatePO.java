/*
 * Lets the user compose a new purchase order and post it to the order API. onCreate loads the
 * signed-in user and settings from the local database, fills the bill and delivery addresses for
 * the customer passed in the intent, wires the spinners, date pickers and text watchers, and
 * starts requests for warehouses, vendors, sales reps, payment terms and signatures. Product rows
 * live in productLines, which CartAdapter and the row listeners in this package share; quantity,
 * price, delete and select actions call recalculateTotals, and the discount, shipping and tax
 * watchers fold their amounts into grandTotal. Each of the three action buttons runs
 * validateAndSubmit with its own status, which builds the JSON body and hands it to
 * submitPurchaseOrder.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import app.cart.CartAdapter;
import app.cart.CartItem;
import app.cart.OrderLine;
import app.database.DatabaseAccess;
import app.host.AddProductsCallback;
import app.host.CreatePoPaymentTermsCallback;
import app.host.CreatePoSalesRepCallback;
import app.host.CreatePoSubmitCallback;
import app.host.CreatePoVendorListCallback;
import app.host.DialogDismissClickListener;
import app.host.PoSpinnerItemListener;
import app.host.TotalsUpdater;
import app.host.WarehouseListCallback;
import app.order.adapter.CardViewAdapter;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import app.sync.IntRangeInputFilter;

import com.bmobile.order.R;
import com.example.arcomdriver.recyclerhelper.WrapContentLinearLayoutManager;

import recycler.ItemSpacingDecoration;
import recycler.RecyclerItemClickListener;

import java.io.IOException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_CreatePO extends BaseActivity
{
    public static final int DEFAULT_INDEX = 0;

    /**
     * Parallel lists for netTermsSpinner, indexed by spinner position: the code is sent as
     * paymenttermscode, the name is shown, and the days string (it may carry decimals) sets the
     * due date. An entry named "Choose Payment Terms" resets the due date label, and position 0
     * counts as no selection in validateAndSubmit.
     */
    public final ArrayList<String> paymentTermCodes = new ArrayList<String>();
    public final ArrayList<String> paymentTermNames = new ArrayList<String>();
    public final ArrayList<String> paymentTermDays = new ArrayList<String>();
    /**
     * Filled with two fixed entries in onCreate; the spinner that shows them is disabled, so the
     * user cannot change the choice.
     */
    public ArrayList<String> fulfillmentTypeIds;
    public ArrayList<String> fulfillmentTypeNames;
    /**
     * Sales rep ids, indexed by selectedSalesRepIndex; the chosen id is sent as salesrepid.
     */
    public ArrayList<String> salesRepIds = new ArrayList<>();
    public ArrayList<String> salesRepNames = new ArrayList<>();
    /**
     * Warehouse ids and names, indexed by selectedWarehouseIndex; the declarations leave them
     * null, and validateAndSubmit reads both lists at that index.
     */
    public ArrayList<String> warehouseIds;
    public ArrayList<String> warehouseNames;
    /**
     * Vendor ids, indexed by selectedVendorIndex; the chosen id is sent in the header and on every
     * product line, and it selects the vendor's product list for the add button.
     */
    public ArrayList<String> vendorIds;
    public ArrayList<String> vendorNames;
    /**
     * The approver id at selectedApproverIndex is sent twice, as confirmedby and as approverid.
     */
    public ArrayList<String> approverIds = new ArrayList<>();
    public ArrayList<String> approverNames = new ArrayList<>();

    /**
     * Both lists are read at selectedVendorIndex, not at an address index of their own, so their
     * order must match vendorIds.
     */
    public ArrayList<String> shipAddressIds;
    public ArrayList<String> billAddressIds;

    /**
     * Non-cancelable progress dialog built in onCreate; it is shown before the startup requests,
     * the add-products request and the submit.
     */
    public AlertDialog loadingDialog;

    public final String currencySymbol = "$";
    /**
     * Replaced by the In_OrderID extra when the intent carries extras; it keeps "0" otherwise.
     */
    public String orderId = "0";
    public String inFlag = "0";
    /**
     * Starts as "0"; the tax box's inline watcher sets it to "true" on any non-empty text, and
     * TaxUpdateTask computes tax only while it equals "true".
     */
    public String taxEnabled = "0";
    /**
     * Running totals shared with the watcher tasks. subTotal and taxableTotal come from
     * recalculateTotals; taxAmount, discountAmount and shippingAmount come from their boxes;
     * grandTotal is always rebuilt as subTotal + taxAmount + shippingAmount − discountAmount.
     * Fields without an initializer start at 0.0 as Java defaults.
     */
    public double taxableTotal = 0, subTotal, taxAmount, grandTotal, discountAmount, shippingAmount;
    /**
     * currentDateTime is stamped once in onCreate. submitDate and deliveryDate hold the order and
     * delivery days in yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form, and an empty deliveryDate means no
     * delivery day has been chosen.
     */
    public String currentDateTime, deliveryDate, submitDate;
    public String customerDisplayName = "", customerId= "", aggregateId= "";
    /**
     * Each spinner's chosen position is mirrored in the matching selected...Index field, which
     * indexes the parallel id lists.
     */
    public Spinner vendorSpinner, approverSpinner, netTermsSpinner, fulfillmentTypeSpinner, salesRepSpinner, warehouseSpinner;
    public AppCompatButton sendToVendorButton, sendApprovalButton, draftCompleteButton;
    public AppCompatEditText shippingChargeEdit, taxEdit, packShipNoteEdit;
    public AppCompatTextView customerLabelText, dueDateText, orderDateText;
    public AppCompatTextView noRecordText, discountEdit, taxText, statusText;
    public AppCompatTextView shippingChargeText, discountText, deliveryDateText, payableAmountText;
    public AppCompatTextView billAddressText, deliveryAddressText, subTotalText;
    /**
     * Today's date taken in onCreate and used as the first selection of both date pickers; month
     * is zero-based, as Calendar returns it.
     */
    public int year, month, day;
    /**
     * selectedItems backs the product selection dialog: the selection-mode plus and minus handlers
     * drive its entries' enabled, version and category fields, and validateAndSubmit reads
     * .comment at the same index it checks in productLines.
     */
    public ArrayList<OrderLine> selectedItems, filteredItems;
    /**
     * Shows productLines through CartAdapter; validateAndSubmit counts its attached child views to
     * decide whether any product was added.
     */
    public RecyclerView itemsRecyclerView;
    /**
     * Runs when a day is picked in dialog 1: it writes the label, converts it to submitDate and
     * then forces the delivery day to be picked again.
     */
    public final DatePickerDialog.OnDateSetListener orderDateListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            DateFormat sdf34 = new SimpleDateFormat("MM/dd/yyyy");
            // monthOfYear is zero-based, hence the + 1; the text is not zero-padded, so month
            // index 2 becomes "3", which the MM/dd/yyyy parser still accepts.
            String date = (monthOfYear + 1) + "/" + dayOfMonth + "/" + year;
            orderDateText.setText(date);
            Date date1 = null;
            try {
                // Parsing the label back gives midnight of the picked day, so submitDate always
                // ends in 00:00:00.000. The quoted 'Z' is a literal letter, and the fields are
                // formatted in the device's default time zone.
                date1 = sdf34.parse(orderDateText.getText().toString().toString());
                SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                submitDate = sdf1.format(date1);

            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Clearing deliveryDate makes validateAndSubmit report "Expected Delivery Date
            // required!" until a new delivery day is picked.
            deliveryDate = "";
            deliveryDateText.setText("MM/DD/YYYY");
        }
    };


    /**
     * Runs when a day is picked in dialog 2 or 10: it stores the day as deliveryDate, then clears
     * it again if it falls before the order date.
     */
    public final DatePickerDialog.OnDateSetListener deliveryDateListener = new DatePickerDialog.OnDateSetListener()
    {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            final Calendar c = Calendar.getInstance();
            DateFormat sdf4 = new SimpleDateFormat("MM/dd/yyyy");
            String date = (monthOfYear + 1) + "/" + (dayOfMonth) + "/" + year;
            deliveryDateText.setText(date);
            Date date1 = null;
            try {
                date1 = sdf4.parse(deliveryDateText.getText().toString().toString());
                DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                // Same conversion as for the order date: the picked day at midnight, in the
                // ISO-like form the request sends as datefulfilled.
                deliveryDate = sdf1.format(date1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            System.out.println("et_orderDate:" + orderDateText.getText().toString());
            System.out.println("et_deliveryDate:" + deliveryDateText.getText().toString());
            String oldDateString = orderDateText.getText().toString();
            String newDateString = deliveryDateText.getText().toString();

            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            Date parsedOrderDate = null;
            Date parsedDeliveryDate = null;

            try {
                parsedOrderDate = sdf.parse(oldDateString);
                parsedDeliveryDate = sdf.parse(newDateString);

                // compareTo is positive only when the order day comes after the delivery day, so a
                // delivery on the same day as the order is accepted.
                int diffdays = parsedOrderDate.compareTo(parsedDeliveryDate);
                if (diffdays>0)
                {
                    System.out.println("earlier");
                    Toast.makeText(activity, "Delivery Date should not before the PO Date ", Toast.LENGTH_SHORT).show();
                    deliveryDate = "";
                    deliveryDateText.setText("MM/DD/YYYY");

                }

            } catch (ParseException e) {
                // A parse failure here is rethrown as an unchecked exception rather than printed
                // like the other date parses.
                throw new RuntimeException(e);
            }


        }
    };
    public String userName ="";
    /**
     * Read from the first user row of the local database in onCreate; it is sent as createdby on
     * the header and on every line.
     */
    public String userId;
    public AppCompatImageView paymentSignImage;
    /**
     * Wraps productLines; the row listeners change that list and then call notifyDataSetChanged or
     * recalculateTotals on it.
     */
    public CartAdapter productAdapter;
    /**
     * The selection-mode plus and minus handlers call notifyItemChanged on it when an item's
     * enabled flag flips.
     */
    public CardViewAdapter searchResultAdapter;
    public RecyclerView productsRecyclerView;
    /**
     * Lines of the order. Going by the row listeners, unitPrice holds the quantity box's text and
     * quantity holds the price box's text, and recalculateTotals multiplies the two. Both must
     * stay numeric strings, because every reader calls parseDouble or parseInt on them.
     */
    public final ArrayList<CartItem> productLines = new ArrayList<>();
    /**
     * Set to this in onCreate; the anonymous listeners use it as the Context for their toasts.
     */
    public Activity_CreatePO activity;
    public SearchView searchView;
    public CheckBox itemCheckBox;
    public String emptyPlaceholder = "";
    /**
     * For every one of these indices 0 means nothing chosen: validateAndSubmit and the add-product
     * button refuse to go on while a required one is 0.
     */
    public int selectedWarehouseIndex = 0, selectedVendorIndex = 0, selectedSalesRepIndex = 0, selectedPaymentTermIndex = 0, selectedApproverIndex = 0;
    /**
     * Token from the local user row; it is passed with the submit request and the signature
     * request.
     */
    public String accessToken;
    /**
     * Sent as useresignid in the request header.
     */
    public String userEsignId = "";
    /**
     * Written into the request's id fields and the by-fields that this screen does not fill
     * itself.
     */
    public final String EMPTY_GUID = "00000000-0000-0000-0000-000000000000";
    public String headerNote = "", lineNote = "", footerNote = "", referenceNumber = "";
    public int sequenceCounter = 0;
    /**
     * Set in onCreate when the AddinList setting contains "MultiWarehouse"; it is never reset to
     * false here.
     */
    public boolean multiWarehouseEnabled = false;
    /** Sales rep names for salesRepSpinner, after the "Choose Sales rep" prompt. */
    public ArrayList<String> billAddressNames = new ArrayList<>();
    /** The select-all box of the product selection dialog. */
    public CheckBox selectAllCheckBox;


    /**
     * Recomputes subTotal and taxableTotal from every line and toggles the list against its "no
     * record" text. Both sums use the same quantity × unitPrice product over all lines, so they
     * are always equal. Example: lines ("2.50", "4") and ("1", "10") give 10 + 10 = 20 for both.
     * Afterwards it posts a TotalsUpdater on the UI thread.
     */
    public static void recalculateTotals(Activity_CreatePO createe) {
        int itemCount = createe.productLines.size();
        // An empty order hides the list and shows the "no record" text instead.
        if (itemCount > 0) {
            createe.itemsRecyclerView.setVisibility(View.VISIBLE);
            createe.noRecordText.setVisibility(View.GONE);
        } else {
            createe.itemsRecyclerView.setVisibility(View.GONE);
            createe.noRecordText.setVisibility(View.VISIBLE);
        }

        double totalAmount = 0.0; // temporary accumulator
        // Both accumulators are reset before the loops, so repeated calls don't add onto earlier
        // sums.
        createe.subTotal = 0;
        createe.taxableTotal = 0;

        // Calculate subtotal
        for (int z = 0; z < createe.productLines.size(); z++) {
            System.out.println();

            // parseDouble throws on blank text, which is why the watchers store "0" rather than an
            // empty string when a box is cleared.
            double qty = Double.parseDouble(createe.productLines.get(z).quantity);
            double price = Double.parseDouble(createe.productLines.get(z).unitPrice);
            totalAmount = qty * price;
            createe.subTotal = createe.subTotal + totalAmount;
        }

        // Calculate taxable total
        for (int i = 0; i < createe.productLines.size(); i++) {
            double qty = Double.parseDouble(createe.productLines.get(i).quantity);
            double price = Double.parseDouble(createe.productLines.get(i).unitPrice);
            totalAmount = qty * price;
            createe.taxableTotal = createe.taxableTotal + totalAmount;
        }
        // Only the subtotal label is written here; the tax, discount, shipping and payable labels
        // are updated by their own watchers and tasks.
        createe.subTotalText.setText(createe.currencySymbol + AppUtils.formatAmount(createe.subTotal));

        createe.runOnUiThread(new TotalsUpdater(createe));
    }


    // Logs the message in chunks of 3000 characters; the tag is always "Submitparams"
    public final void logLongMessage(String message, String tagName) {
        // Recurses on the remainder, so a 7000-character body is logged as 3000, 3000 and 1000
        // characters under the same tag.
        if (message.length() > 3000) {
            Log.i("Submitparams", message.substring(0, 3000));
            logLongMessage(message.substring(3000), "Submitparams");
        } else {
            Log.i("Submitparams", message);
        }
    }


    /**
     * Shows the loading dialog and posts the serialized body with accessToken. SubmitCallback
     * receives the outcome on OkHttp's thread and posts its UI work back to the main thread.
     */
    public final void submitPurchaseOrder(JSONObject jsonObject) {
        loadingDialog.show();
        ApiRequests restService = null;
        try {
            restService = ApiRequests.getInstance();
            restService.postJsonWithToken("https://api.orders.example/orderapi/api/v1/order/purchaseorder", jsonObject.toString(), accessToken,
                    new SubmitCallback(this));
        } catch (IOException e) {
            // An IOException at this point is only printed; no callback runs for it.
            e.printStackTrace();
        }
    }

    /**
     * Checks the form in a fixed order and reports only the first problem. For example, with a
     * vendor chosen but sales rep and payment terms both at 0, only "Requested By required!"
     * appears. When every check passes, it builds a header object with a nested
     * purchaseorderproduct array, one object per line, and submits it with the status passed in by
     * the button.
     */
    public final void validateAndSubmit(View v, String status) {
        System.out.println("etdel:" + deliveryDateText.getText().toString());

        AppUtils appUtils;
        String iDregMan = "";
        boolean priceValidate = true;
        // A line whose unitPrice is "0" fails the check; QuantityWatcher writes "0" there when the
        // quantity box is blank or 0. The message reads selectedItems at the same index, so
        // selectedItems needs at least as many entries as productLines.
        for (int in = 0; in < productLines.size(); in++) {
            if (productLines.get(in).unitPrice.equals("0")) {
                iDregMan = "Min quantity for " + productLines.get(in).name + " is " + selectedItems.get(in).comment + " !";
                priceValidate = false;
                break;
            }
        }
        boolean isValid = true;

        if (selectedVendorIndex == 0) {
            iDregMan = "Vendor required!";
            isValid = false;

        } else if (selectedSalesRepIndex == 0) {
            iDregMan = "Requested By required!";
            isValid = false;

        } else if (selectedPaymentTermIndex == 0) {
            iDregMan = "Payment Terms required!";
            isValid = false;
        }  else if (selectedApproverIndex == 0) {
            iDregMan = "Approver required!";
            isValid = false;
        } else if (!(itemsRecyclerView.getChildCount() > 0)) {
            iDregMan = "Product required!";
            isValid = false;
        } else if (!(billAddressText.getText().toString().length() > 0)) {
            iDregMan = "Bill Address required!";
            isValid = false;
        } else if (!(deliveryAddressText.getText().toString().length() > 0)) {
            iDregMan = "Delivery Address required!";
            isValid = false;
        } else if (!(deliveryDate.length() != 0)) {
            iDregMan = "Expected Delivery Date required!";
            isValid = false;
        }

        // A missing required field takes priority; the price message shows only when every
        // required field passes, because any failing field overwrites iDregMan.
        if (!isValid) {
            appUtils = AppUtils.getInstance();
            appUtils.showMessage(v, iDregMan);

        } else if (!priceValidate) {
            ad.ViewTextUtils.showMessage(v, iDregMan);

        } else {

            // This submit-time stamp shadows the field: timestamp, lastbackofficesubmit and each
            // line's createdon use it, while the header's confirmeddate and createdon use
            // this.currentDateTime from onCreate.
            String currentDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
            JSONObject postData = new JSONObject();
            JSONArray purchaseorderProduct = new JSONArray();
            String I_base = this.EMPTY_GUID;
            for (int inlistCount = 0; inlistCount < productLines.size(); inlistCount++) {
                System.out.println("ProductName---" + productLines.get(inlistCount).name);
                System.out.println("selectedAdvanceWarehouse:" + warehouseNames.get(selectedWarehouseIndex));
                double i_quantity = Double.parseDouble(productLines.get(inlistCount).quantity);
                double inextendedamt = Double.parseDouble(productLines.get(inlistCount).unitPrice);
                // The line amount is the product of the two fields' current contents; for example,
                // unitPrice "3" and quantity "2.50" give 7.5.
                double i_baseamt = i_quantity * inextendedamt;
                System.out.println("user_id:" + userId);
                JSONObject productOrder2 = new JSONObject();
                try {
                    productOrder2.put("id", I_base);
                    productOrder2.put("purchaseorderid", I_base);
                    // The product id comes from the line's status field, trimmed.
                    productOrder2.put("productid", productLines.get(inlistCount).status.trim());
                    productOrder2.put("transactioncurrencyid", I_base);
                    productOrder2.put("productdescription", productLines.get(inlistCount).code);
                    productOrder2.put("productname", productLines.get(inlistCount).name.trim());
                    productOrder2.put("vendorid", vendorIds.get(selectedVendorIndex));
                    productOrder2.put("baseamount", i_baseamt);
                    // priceperunit takes the line's quantity field and quantity takes unitPrice,
                    // which matches what PriceWatcher and the plus and minus buttons store in
                    // them.
                    productOrder2.put("priceperunit", productLines.get(inlistCount).quantity.trim());
                    productOrder2.put("unitofmeasurementid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                    productOrder2.put("uomname", "Each");
                    productOrder2.put("modifiedby", null);
                    productOrder2.put("modifiedon", null);
                    productOrder2.put("quantity", productLines.get(inlistCount).unitPrice.trim());
                    productOrder2.put("quantitybackordered", 0);
                    productOrder2.put("quantitycancelled", 0);
                    productOrder2.put("quantityshipped", 0);
                    productOrder2.put("quantityshipped", 0);
                    productOrder2.put("priceperunitbase", 0);
                    productOrder2.put("manualdiscountamount", 0);
                    productOrder2.put("manualdiscountamountbase", 0);
                    productOrder2.put("baseamount", 0);
                    productOrder2.put("baseamountbase", 0);
                    productOrder2.put("exchangerate", 0);
                    productOrder2.put("exchangerate", 0);
                    productOrder2.put("description", productLines.get(inlistCount).code);
                    productOrder2.put("extendedamount", 0);
                    productOrder2.put("extendedamountbase", 0);
                    productOrder2.put("iscopied", true);
                    productOrder2.put("ispriceoverridden", true);
                    productOrder2.put("isproductoverridden", true);
                    productOrder2.put("lineitemnumber", 0);
                    productOrder2.put("parentbundleid", 0);
                    productOrder2.put("productassociationid", 0);
                    productOrder2.put("producttypecode", 0);
                    productOrder2.put("pricingerrorcode", 0);
                    productOrder2.put("requestdeliveryby", I_base);
                    productOrder2.put("salesorderispricelocked", true);
                    productOrder2.put("salesorderstatecode", 0);
                    productOrder2.put("salesorderstatecode", 0);
                    // The ship-to address is looked up with the vendor index, like the header's
                    // bill and ship addresses below.
                    productOrder2.put("shiptoaddressid", shipAddressIds.get(selectedVendorIndex));
                    productOrder2.put("tax", 0);
                    productOrder2.put("taxbase", 0);
                    productOrder2.put("uomid", "80b14ad0-9369-4f3f-9d81-f647c27c6157");
                    productOrder2.put("volumediscountamount", 0);
                    productOrder2.put("volumediscountamountbase", 0);
                    productOrder2.put("willcall", true);
                    productOrder2.put("sequencenumber", 0);
                    productOrder2.put("quotedetailid", 0);
                    productOrder2.put("salesorderdetailname", "");
                    productOrder2.put("uuid", null);
                    productOrder2.put("isdisabled", true);
                    productOrder2.put("disabledby", I_base);
                    productOrder2.put("disabledbehalfof", I_base);
                    productOrder2.put("isdeleted", false);
                    productOrder2.put("deletedby", I_base);
                    productOrder2.put("deletedbehalfof", I_base);
                    productOrder2.put("deletedon", null);
                    productOrder2.put("createdby", userId);
                    productOrder2.put("createdbehalfof", I_base);
                    productOrder2.put("createdon", currentDateTime);
                    productOrder2.put("modifiedby", I_base);
                    productOrder2.put("modifiedbehalfof", I_base);
                    productOrder2.put("modifiedon", null);
                    productOrder2.put("agent", "");
                    productOrder2.put("datafromtypeid", 0);
                    productOrder2.put("datafromid", 0);
                    productOrder2.put("tenantid", null);
                    productOrder2.put("isactive", true);
                    productOrder2.put("ispartial", true);
                } catch (
                        JSONException e) {
                    e.printStackTrace();
                }
                // The line is appended even when a put above threw, carrying whatever keys were
                // set before the exception.
                purchaseorderProduct.put(productOrder2);
            }
            // Header of the request; its JSON puts share one try block, so an exception stops the
            // remaining keys from being added.
            JSONObject postValue = new JSONObject();
            String I_orderguid = this.EMPTY_GUID;
            try {
                postValue.put(
                        "id", I_orderguid);
                postValue.put(
                        "name", "");
                postValue.put(
                        "transactioncurrencyid", I_orderguid);
                postValue.put(
                        "vendorid", vendorIds.get(selectedVendorIndex));
                postValue.put(
                        "salesrepid", salesRepIds.get(selectedSalesRepIndex));
                postValue.put(
                        "pricingdate", null);
                // datefulfilled takes the delivery day and submitdate the order day, both in the
                // ISO-like form built by the date listeners.
                postValue.put(
                        "datefulfilled", deliveryDate);
                postValue.put(
                        "submitdate", submitDate);
                // One of "Sent to Vendor", "Pending Submission" or "Draft", depending on the
                // button that was pressed.
                postValue.put(
                        "orderstatus", status);
                postValue.put(
                        "paymenttermscode", paymentTermCodes.get(selectedPaymentTermIndex));
                // totallineitemamount and totalamount both carry grandTotal, which already
                // includes tax and shipping and has the discount taken off; totaltax carries
                // taxAmount.
                postValue.put(
                        "totallineitemamount", grandTotal);
                postValue.put(
                        "totallineitemamountbase", 0);
                postValue.put(
                        "totallineitemdiscountamount", 0);
                postValue.put(
                        "totallineitemdiscountamountbase", 0);
                postValue.put(
                        "discountamount", 0);
                postValue.put(
                        "discountamountbase", 0);
                postValue.put(
                        "discountpercentage", 0);
                postValue.put(
                        "totaldiscountamount", 0);
                postValue.put(
                        "totaldiscountamountbase", 0);
                postValue.put(
                        "freightamount", 0);
                postValue.put(
                        "freightamountbase", 0);
                postValue.put(
                        "freighttermscode", 0);
                postValue.put(
                        "freighttermscode", 0);
                System.out.println("tv_tax:" + taxText.getText().toString());
                postValue.put(
                        "totaltax", taxAmount);
                postValue.put(
                        "totaltaxbase", 0);
                postValue.put(
                        "totalamount", grandTotal);
                postValue.put(
                        "totalamountbase", 0);
                postValue.put(
                        "totalamountlessfreight", 0);
                postValue.put(
                        "totalamountlessfreightbase", 0);
                // The bill-to id comes from billAddressIds at the vendor index, not from the
                // customer address shown on screen.
                postValue.put(
                        "billtoaddressid", billAddressIds.get(selectedVendorIndex));
                postValue.put(
                        "shiptoaddressid", shipAddressIds.get(selectedVendorIndex));
                postValue.put(
                        "deliverynote", packShipNoteEdit.getText().toString());
                postValue.put(
                        "shipnote", "");
                postValue.put(
                        "termsconditions", "");
                postValue.put(
                        "memo", "");
                postValue.put(
                        "cancelledby", I_orderguid);
                postValue.put(
                        "cancellationreason", "");
                postValue.put(
                        "comments", "");
                postValue.put(
                        "cancellationDate", null);
                postValue.put(
                        "confirmedby", approverIds.get(selectedApproverIndex));
                postValue.put(
                        "confirmeddate", this.currentDateTime);
                postValue.put(
                        "description", "");
                postValue.put(
                        "timestamp", currentDateTime);
                postValue.put(
                        "exchangerate", 0);
                postValue.put(
                        "ispricelocked", true);
                postValue.put(
                        "lastbackofficesubmit", currentDateTime);
                postValue.put(
                        "opportunityid", 0);
                postValue.put(
                        "ordernumber", "");
                postValue.put(
                        "paymenttermscode_display", 0);
                postValue.put(
                        "pricelevelid", 0);
                postValue.put(
                        "pricingerrorcode", 0);
                postValue.put(
                        "prioritycode", 0);
                postValue.put(
                        "quoteid", 0);
                postValue.put(
                        "requestdeliveryby", I_orderguid);
                postValue.put(
                        "shippingmethodcode", 0);
                postValue.put(
                        "shippingmethodcode_display", 0);
                postValue.put(
                        "statecode", 0);
                postValue.put(
                        "statuscode", 0);
                postValue.put(
                        "submitstatusdescription", "");
                postValue.put(
                        "willcall", true);
                postValue.put(
                        "isdisabled", true);
                postValue.put(
                        "disabledby", I_orderguid);
                postValue.put(
                        "disabledbehalfof", I_orderguid);
                postValue.put(
                        "isdeleted", false);
                postValue.put(
                        "deletedby", I_orderguid);
                postValue.put(
                        "deletedbehalfof", I_orderguid);
                postValue.put(
                        "deletedon", null);
                postValue.put(
                        "createdby", userId);
                postValue.put(
                        "createdbehalfof", userId);
                postValue.put(
                        "createdon", this.currentDateTime);
                postValue.put(
                        "modifiedby", I_orderguid);
                postValue.put(
                        "modifiedbehalfof", I_orderguid);
                postValue.put(
                        "modifiedon", null);
                postValue.put(
                        "agent", "");
                postValue.put(
                        "datafromtypeid", 0);
                postValue.put(
                        "datafromid", 0);
                postValue.put(
                        "tenantid", null);
                postValue.put(
                        "isactive", true);
                postValue.put(
                        "grnversion", 0);
                // The warehouse id is read at selectedWarehouseIndex, which the add-product button
                // has already required to be non-zero.
                postValue.put(
                        "warehouseid", warehouseIds.get(selectedWarehouseIndex));
                postValue.put(
                        "approverid", approverIds.get(selectedApproverIndex));
                postValue.put(
                        "useresignid", userEsignId);
                postValue.put(
                        "isesign", true);
                postValue.put(
                        "purchaseorderproduct", purchaseorderProduct);
            } catch (
                    JSONException e) {
                e.printStackTrace();
            }
            System.out.println("InvoiceJSON ----" + postValue);
            System.out.println("currentDateTime ----" + this.currentDateTime);
            // Logs the full body in chunks before sending, so it can be read in Logcat.
            logLongMessage(postValue.toString(), "Submitparams");
            submitPurchaseOrder(postValue);
        }
    }

    /**
     * Range suppresses the lint warning about passing a getColumnIndex result that may be -1 to
     * the cursor getters.
     */
    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View activityView = inflater.inflate(R.layout.activity_createpo, null, false);
        // The screen's layout is inserted at index 0 of the inherited content container, ahead of
        // any views already there.
        contentLayout.addView(activityView, 0);
        toolbar.setNavigationIcon(null);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(null);
        titleText.setText("New Purchase Order");
        backButton.setVisibility(View.VISIBLE);

        // The dialog cannot be cancelled, so the user cannot dismiss it while requests are in
        // flight.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();

        activity = Activity_CreatePO.this;
        // aggregateId is read from preferences here and passed later to the signature request.
        aggregateId = AppUtils.getPreference(this, "aggregateid", "");

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The try/finally closes the connection even when a cursor read throws.
        DatabaseAccess dbConnector = new DatabaseAccess(this);
        dbConnector.openDatabase();
        try {
            // The user and settings rows are read only when getRowCount reports rows: the first
            // user row supplies userName, userId and accessToken.
            long count = dbConnector.getRowCount();
            if (count > 0) {
                Cursor cc = dbConnector.getUserCursor();
                if (cc != null && cc.moveToFirst()) {
                    int nColIndex1 = cc.getColumnIndex("user_name");
                    userName = cc.getString(nColIndex1);

                    int nColIndex = cc.getColumnIndex("user_id");
                    userId = cc.getString(nColIndex);

                    int nColIndex2 = cc.getColumnIndex("token");
                    accessToken = cc.getString(nColIndex2);

                    int nColIndex3 = cc.getColumnIndex("Email");
                    String emailId = cc.getString(nColIndex3);
                }
                Cursor cc1 = dbConnector.getSettingsCursor();
                if (cc1.moveToFirst()) {
                    do {
                        int nColIndex = cc1.getColumnIndex("invoice_name");
                        String invoiceName = cc1.getString(nColIndex);
                        if (invoiceName.equals("default-netterms")) {
                            int nColIndex2 = cc1.getColumnIndex("invoice_value");
                            String invoiceValue = cc1.getString(nColIndex2);
                        }
                    } while (cc1.moveToNext());
                }
                // A second pass over the settings looks for the AddinList row; a value containing
                // "MultiWarehouse" anywhere turns multiWarehouseEnabled on.
                Cursor cc2 = dbConnector.getSettingsCursor();
                if (cc2.moveToFirst()) {
                    do {
                        int nColIndex = cc2.getColumnIndex("invoice_name");
                        String invoiceName2 = cc2.getString(nColIndex);
                        if (invoiceName2.equals("AddinList")) {
                            int nColIndex2 = cc2.getColumnIndex("invoice_value");
                            String settingsvalue = cc2.getString(nColIndex2);
                            System.out.println("settingsvalue--" + settingsvalue);
                            if (settingsvalue.contains("MultiWarehouse")) {
                                multiWarehouseEnabled = true;
                            }
                        }
                    } while (cc2.moveToNext());
                }
            }
        } finally {
            dbConnector.close();
        }
        Bundle extra = getIntent().getExtras();
        // Without extras, inFlag and orderId keep "0" and customerId stays empty for the address
        // lookup below.
        if (extra != null) {
            inFlag = extra.getString("In_Flag");
            orderId = extra.getString("In_OrderID");
            customerDisplayName = extra.getString("cusname");
            String routedayid = extra.getString("routedayid");
            customerId = extra.getString("customerid");
            System.out.println("In_Flag----" + inFlag);
            System.out.println("In_OrderID----" + orderId);
            System.out.println("customerName----" + customerDisplayName);
        }

        // The date pickers open on these values.
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        CoordinatorLayout card_view = (CoordinatorLayout) findViewById(R.id.cl);
        LinearLayout typeLay = (LinearLayout) findViewById(R.id.CustomerTax_ll);
        typeLay.setVisibility(View.VISIBLE);
        customerLabelText = (AppCompatTextView) findViewById(R.id.tv_customerInSp);
        AppCompatTextView orderInSpText = (AppCompatTextView) findViewById(R.id.tv_OrderInSp);
        itemsRecyclerView = (RecyclerView) findViewById(R.id.rc_ItemsList);
        CheckBox selectAllCheckBox = (CheckBox) findViewById(R.id.CS_chkSelected);
        noRecordText = (AppCompatTextView) findViewById(R.id.txt_no_record);
        orderDateText = (AppCompatTextView) findViewById(R.id.et_orderDate);
        LinearLayout orderDateLayout = (LinearLayout) findViewById(R.id.od_er_ll);
        AppCompatEditText referenceEdit = (AppCompatEditText) findViewById(R.id.et_AddRef);
        deliveryDateText = (AppCompatTextView) findViewById(R.id.et_deliveryDate);
        netTermsSpinner = (Spinner) findViewById(R.id.spONetTerms);
        dueDateText = (AppCompatTextView) findViewById(R.id.tv_dueDate);
        salesRepSpinner = (Spinner) findViewById(R.id.sp_salesRep);
        approverSpinner = (Spinner) findViewById(R.id.sp_Approver);
        fulfillmentTypeSpinner = (Spinner) findViewById(R.id.spFulfillmentType);
        warehouseSpinner = (Spinner) findViewById(R.id.spWarehouse);
        LinearLayout warehouseLinearLayout = (LinearLayout) findViewById(R.id.warehouse_ll);
        vendorSpinner = (Spinner) findViewById(R.id.spVendor);
        paymentSignImage = (AppCompatImageView) findViewById(R.id.payment_sign_img);
        sendToVendorButton = (AppCompatButton) findViewById(R.id.Btn_sendtoVendor);
        sendApprovalButton = (AppCompatButton) findViewById(R.id.Btn_sendapproval);
        draftCompleteButton = (AppCompatButton) findViewById(R.id.btn_draftComplete);
        // The fulfillment type can only be displayed, not changed.
        fulfillmentTypeSpinner.setClickable(false);
        fulfillmentTypeSpinner.setEnabled(false);
        productsRecyclerView = (RecyclerView) findViewById(R.id.ry_productslist);
        subTotalText = (AppCompatTextView) findViewById(R.id.txt_sub_total);
        subTotalText.setText(currencySymbol + "0.00");
        AppCompatTextView shipView = (AppCompatTextView) findViewById(R.id.tv_tittle_ship);
        AppCompatTextView totalView = (AppCompatTextView) findViewById(R.id.tv_totl_tittle);
        shipView.setText("Shipping Charges (" + currencySymbol + ")");
        totalView.setText("Total (" + currencySymbol + ")");
        discountEdit = (AppCompatTextView) findViewById(R.id.et_discount);
        discountText = (AppCompatTextView) findViewById(R.id.tv_discount);
        discountText.setText(currencySymbol + "0.00");
        shippingChargeText = (AppCompatTextView) findViewById(R.id.tv_shippingCharge);
        shippingChargeText.setText(currencySymbol + "0.00");
        shippingChargeEdit = (AppCompatEditText) findViewById(R.id.et_shippingCharge);
        shippingChargeEdit.setHint("(" + currencySymbol + ")0.00");
        taxEdit = (AppCompatEditText) findViewById(R.id.et_tax);
        taxEdit.setFilters(new InputFilter[]{new IntRangeInputFilter(0, 100)});
        taxText = (AppCompatTextView) findViewById(R.id.tv_tax);
        taxText.setText(currencySymbol + "0.00");
        payableAmountText = (AppCompatTextView) findViewById(R.id.txt_payable_amount);
        payableAmountText.setText(currencySymbol + "0.00");
        billAddressText = (AppCompatTextView) findViewById(R.id.bill_tv);
        deliveryAddressText = (AppCompatTextView) findViewById(R.id.del_tv);
        AppCompatEditText deliveryNotesEdit = (AppCompatEditText) findViewById(R.id.et_deliveryNotes);
        AppCompatEditText termsEdit = (AppCompatEditText) findViewById(R.id.et_terms);
        packShipNoteEdit = (AppCompatEditText) findViewById(R.id.et_packShipNote);
        AppCompatEditText memoEdit = (AppCompatEditText) findViewById(R.id.et_memo);

        // Both date labels start at today, and the blocks below turn them into submitDate and
        // deliveryDate, so a delivery day is already set when the screen opens.
        String today = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
        orderDateText.setText(today);
        deliveryDateText.setText(today);
        DateFormat sdf3 = new SimpleDateFormat("MM/dd/yyyy");
        Date date3 = null;
        try {
            date3 = sdf3.parse(orderDateText.getText().toString().toString());
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            submitDate = sdf2.format(date3);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        customerLabelText.setText(customerDisplayName);
        DateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
        Date dateT = null;
        try {
            dateT = sdf2.parse(orderDateText.getText().toString().toString());
            DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            submitDate = sdf1.format(dateT);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat sdf5 = new SimpleDateFormat("MM/dd/yyyy");
        Date date5 = null;
        try {
            date5 = sdf5.parse(deliveryDateText.getText().toString().toString());
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            deliveryDate = sdf1.format(date5);
            System.out.println("deliveryDate_str:" + deliveryDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The adapter holds the productLines list itself, so notifyDataSetChanged after a change
        // to that list redraws the rows.
        productAdapter = new CartAdapter(productLines);
        itemsRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager());
        itemsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        itemsRecyclerView.addItemDecoration(new ItemSpacingDecoration(this));
        itemsRecyclerView.setAdapter(productAdapter);
        if (productLines.size() > 0) {
            itemsRecyclerView.setVisibility(View.VISIBLE);
            noRecordText.setVisibility(View.GONE);
        } else {
            itemsRecyclerView.setVisibility(View.GONE);
            noRecordText.setVisibility(View.VISIBLE);

        }

        // Row listeners are attached when a row is tapped, through ProductRowBinder, not when
        // CartAdapter binds the row.
        itemsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, itemsRecyclerView, new ProductRowBinder(this)));

        // This inline watcher is added before TaxWatcher, so on each edit it sets taxEnabled to
        // "true" before TaxUpdateTask checks it.
        taxEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!taxEdit.getText().toString().equals("")) {
                    System.out.println("TEXT CHANGING");
                    taxEnabled = "true";
                    System.out.println("TotalTaxSum:" + taxableTotal);
                    // The box holds a percentage of taxableTotal: with taxableTotal 200 and text
                    // "8", taxAmount is 16, and grandTotal becomes subTotal + 16 + shipping −
                    // discount.
                    taxAmount = (taxableTotal * Double.parseDouble(taxEdit.getText().toString())) / 100;
                    taxText.setText(currencySymbol + AppUtils.formatAmount(taxAmount));
                    grandTotal = ((subTotal + taxAmount + shippingAmount) - (discountAmount));
                    payableAmountText.setText(currencySymbol + AppUtils.formatAmount(grandTotal));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Both labels open managed dialogs through showDialog; onCreateDialog builds them by id.
        findViewById(R.id.et_orderDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_CreatePO.this);
                showDialog(1);
            }
        });

        findViewById(R.id.et_deliveryDate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.getInstance().hideKeyboard(Activity_CreatePO.this);
                showDialog(2);
                System.out.println("Date picker1:" + submitDate);
            }
        });
        // Starts the ZXing scanner; its result comes back through onActivityResult.
        findViewById(R.id.bar_rll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.google.zxing.integration.android.IntentIntegrator barcodeScanner = new com.google.zxing.integration.android.IntentIntegrator(Activity_CreatePO.this);
                barcodeScanner.setOrientationLocked(false);
                barcodeScanner.setBeepEnabled(true);
                barcodeScanner.initiateScan();
            }
        });

        findViewById(R.id.fab_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Products can be added only after a vendor and a warehouse are chosen, because
                // the product list request is made per vendor.
                if (selectedVendorIndex == 0) {
                    Toast.makeText(activity, "Select Vendor!!", Toast.LENGTH_SHORT).show();
                } else if (selectedWarehouseIndex == 0) {
                    Toast.makeText(activity, "Select Warehouse!!", Toast.LENGTH_SHORT).show();
                } else {
                    loadingDialog.show();
                    ApiRequests restService = null;
                    try {
                        restService = ApiRequests.getInstance();
                        String vendorID = vendorIds.get(selectedVendorIndex);
                        // The chosen vendor's id goes into the query string; AddProductsCallback
                        // handles the reply.
                        String url = "https://api.orders.example/orderapi/api/v1/order/vendor/vplistbyvendorid?Id=" + vendorID;
                        restService.getWithTenant(url, new AddProductsCallback(Activity_CreatePO.this));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        // Taken once when the screen opens; the submit sends it as confirmeddate and the header's
        // createdon.
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());
        Date orderdate1 = new Date();
        SimpleDateFormat orderdateFormat = new SimpleDateFormat("ddMMyy");
        String onlydate = orderdateFormat.format(orderdate1);

        // The three buttons differ only in the status string they pass to validateAndSubmit.
        sendToVendorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit(v, "Sent to Vendor");
            }
        });
        sendApprovalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit(v, "Pending Submission");
            }
        });
        draftCompleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateAndSubmit(v, "Draft");
            }
        });

        // Opens a bottom search dialog over an order list; the item listener and the filter
        // watcher receive the list's adapter.
        findViewById(R.id.tv_OrderInSp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder2 = new AlertDialog.Builder(Activity_CreatePO.this);
                LayoutInflater inflater1 = Activity_CreatePO.this.getLayoutInflater();
                View convertView = inflater1.inflate(R.layout.activity_searchdislog, null);
                builder2.setView(convertView);
                builder2.setCancelable(false);
                AlertDialog dialog = androidx.activity.ScreenUtils.showDialog(builder2, false);
                Window window1 = getWindow();
                window1.setGravity(Gravity.BOTTOM);
                AppCompatImageView close = (AppCompatImageView) convertView.findViewById(R.id.close);
                ListView lv_order = (ListView) convertView.findViewById(R.id.list);
                EditText searchBox = (EditText) convertView.findViewById(R.id.searchBox);
                AppCompatTextView tittle = (AppCompatTextView) convertView.findViewById(R.id.ald_tittle_tv);
                tittle.setText("Select or Search Order");
                searchBox.setHint("    Enter Order Number");
                AppCompatTextView alertTextView = (AppCompatTextView) convertView.findViewById(R.id.txt_no_record);
                // The adapter starts with an empty list, so the search list is empty until the
                // watcher fills it.
                final ArrayAdapter<OrderLine> adapter = new ArrayAdapter<>(Activity_CreatePO.this.getApplicationContext(), R.layout.spinner_item, (List<OrderLine>) new ArrayList<OrderLine>());
                adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
                lv_order.setAdapter(adapter);
                // A one-element array lets the item listener hold an int it can change.
                final int[] count = new int[1];
                lv_order.setOnItemClickListener(new PoSpinnerItemListener(Activity_CreatePO.this, adapter, count, dialog));
                searchBox.addTextChangedListener(new FilterTextWatcher(adapter, alertTextView));
                close.setOnClickListener(new DialogDismissClickListener(dialog));
            }
        });
        // The adapter wraps paymentTermNames itself, so the spinner shows that list's contents.
        ArrayAdapter<String> termsAdapter = new ArrayAdapter<>(this.getApplicationContext(), R.layout.spinner_item, paymentTermNames);
        termsAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        netTermsSpinner.setAdapter(termsAdapter);
        netTermsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The three term lists are read at the same position, so they must have the same
                // length and order.
                String nettermsName = paymentTermNames.get(position);
                String nettermsCode = paymentTermCodes.get(position);
                String days = paymentTermDays.get(position);

                if (!nettermsName.equals("Choose Payment Terms")) {
                    // The days string is rounded to a whole number before it is added to today.
                    // For example, "30.0" gives "30", so the due date is 30 days from now;
                    // DecimalFormat rounds half-even, so "2.5" gives 2.
                    Double term_day = Double.valueOf(days);
                    Format format = new DecimalFormat("#");
                    String days_str = format.format(term_day);
                    int result_day = Integer.parseInt(days_str);
                    Date date3 = new Date();
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date3);
                    calendar.add(Calendar.DATE, result_day);
                    date3 = calendar.getTime();
                    String strDate = new SimpleDateFormat("MM/dd/yyyy").format(date3);
                    dueDateText.setText(strDate);
                    DateFormat sdf33 = new SimpleDateFormat("MM/dd/yyyy");
                    Date date5 = null;
                    try {
                        date5 = sdf33.parse(strDate.toString());
                        DateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        sdf1.format(date5);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Choosing the prompt entry resets the due date label to its placeholder.
                    dueDateText.setText("MM/DD/YYYY");
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Names and ids are parallel lists, read at the same spinner position.
        fulfillmentTypeNames = new ArrayList<>();
        fulfillmentTypeNames.add("Cash");
        fulfillmentTypeNames.add("Check");
        fulfillmentTypeIds = new ArrayList<>();
        fulfillmentTypeIds.add("4e142367-5f99-4aa7-99ed-931756978ee5");
        fulfillmentTypeIds.add("7e1c2265-33c4-4f38-a1b3-55a80662a99c");
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(this.getApplicationContext(), R.layout.spinner_item, fulfillmentTypeNames);
        typeAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        fulfillmentTypeSpinner.setAdapter(typeAdapter);
        fulfillmentTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String fulName = fulfillmentTypeNames.get(i);
                String ID = fulfillmentTypeIds.get(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // These three watchers keep discountAmount, shippingAmount and taxAmount, and therefore
        // grandTotal, in step with their boxes.
        discountEdit.addTextChangedListener(new DiscountWatcher(this));
        shippingChargeEdit.addTextChangedListener(new ShippingWatcher(this));
        taxEdit.addTextChangedListener(new TaxWatcher(this));
        // Looks up the customer's billing and delivery address ids, then each address row. Each
        // row overwrites the label, so the last matching row is the one shown.
        DatabaseAccess billAddressdbConnector = new DatabaseAccess(this);
        billAddressdbConnector.openDatabase();
        try {
            Cursor billAddCc = billAddressdbConnector.getCustomerCursor(customerId);
            boolean isRecordAvailable = billAddCc.moveToFirst();
            if (isRecordAvailable) {
                do {
                    int nColIndexAdress = billAddCc.getColumnIndex("billingaddressid");
                    String BillingAddressId = billAddCc.getString(nColIndexAdress);
                    int nColIndexAdress3 = billAddCc.getColumnIndex("deliveryaddressid");
                    String delAddressID = billAddCc.getString(nColIndexAdress3);
                    System.out.println("Bill address:" + BillingAddressId);
                    System.out.println("DelAddressid:" + delAddressID);

                    Cursor billAddressNamecursor = billAddressdbConnector.getAddressCursor(BillingAddressId);
                    isRecordAvailable = billAddressNamecursor.moveToFirst();
                    if (isRecordAvailable) {
                        do {
                            int nColIndBillAdd = billAddressNamecursor.getColumnIndex("address_id");
                            billAddressNamecursor.getString(nColIndBillAdd);
                            int nColIndexHB = billAddressNamecursor.getColumnIndex("line2");
                            String street2 = billAddressNamecursor.getString(nColIndexHB);
                            int nColStateIndex = billAddressNamecursor.getColumnIndex("stateorprovince");
                            String state = billAddressNamecursor.getString(nColStateIndex);
                            int nColCityIndex = billAddressNamecursor.getColumnIndex("city");
                            String city = billAddressNamecursor.getString(nColCityIndex);
                            int nColPostalIndex = billAddressNamecursor.getColumnIndex("postalcode");
                            String postalCode = billAddressNamecursor.getString(nColPostalIndex);
                            int nColcountryIndex = billAddressNamecursor.getColumnIndex("country");
                            String country = billAddressNamecursor.getString(nColcountryIndex);
                            // The label format is line2, state, a line break, then city, postal
                            // code and country.
                            billAddressText.setText(street2 + ", " + state + ", \n" + city + ", " + postalCode + ", " + country);
                        }
                        while (billAddressNamecursor.moveToNext());
                    }


                    Cursor deliveryNamecursor = billAddressdbConnector.getAddressCursor(delAddressID);
                    isRecordAvailable = deliveryNamecursor.moveToFirst();
                    if (isRecordAvailable) {
                        do {
                            int nColIndBillAdd = deliveryNamecursor.getColumnIndex("address_id");
                            deliveryNamecursor.getString(nColIndBillAdd);
                            int nColIndexHB = deliveryNamecursor.getColumnIndex("line2");
                            String street4 = deliveryNamecursor.getString(nColIndexHB);
                            int nColStateIndex = deliveryNamecursor.getColumnIndex("stateorprovince");
                            String state1 = deliveryNamecursor.getString(nColStateIndex);
                            int nColcityIndex = deliveryNamecursor.getColumnIndex("city");
                            String city2 = deliveryNamecursor.getString(nColcityIndex);
                            int nColPostalIndex = deliveryNamecursor.getColumnIndex("postalcode");
                            String postalCode1 = deliveryNamecursor.getString(nColPostalIndex);
                            int nColcountryIndex1 = deliveryNamecursor.getColumnIndex("country");
                            String country1 = deliveryNamecursor.getString(nColcountryIndex1);
                            String addressNames = street4 + ", " + state1 + ", \n" + city2 + ", " + postalCode1 + ", " + country1;
                            System.out.println("append" + addressNames);
                            deliveryAddressText.setText(street4 + ", " + state1 + ", \n" + city2 + ", " + postalCode1 + ", " + country1);
                        }
                        while (deliveryNamecursor.moveToNext());
                    }
                }
                while (billAddCc.moveToNext());
            }
        } finally {
            billAddressdbConnector.close();
        }
        System.out.println("Getwarehouselist::");

        // Each request hands its reply to a callback, which receives it later, in whatever order
        // the replies arrive.
        loadingDialog.show();
        try {
            ApiRequests restService = ApiRequests.getInstance();
            String url1 = "https://api.orders.example/orderapi/api/v1/order/warehouse?warehousetype=0&status=Active&PageSize=1000000000&PAGE_NUMBER=1";
            restService.getWithTenant(url1, new WarehouseListCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("Getvendorlist::");

        loadingDialog.show();
        try {
            ApiRequests restService = ApiRequests.getInstance();
            String url2 = "https://api.orders.example/orderapi/api/v1/order/orders/vendorname";
            restService.getWithTenant(url2, new CreatePoVendorListCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests restService = ApiRequests.getInstance();
            restService.getSalesRep(new CreatePoSalesRepCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            ApiRequests restService = ApiRequests.getInstance();
            String orderUrl = "https://api.orders.example/orderapi/api/v1/order/terms/Termsdetail?PageSize=1000&PageNumber=1";
            restService.getWithTenant(orderUrl, new CreatePoPaymentTermsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The signature request is sent with aggregateId and accessToken; CreatePoSubmitCallback
        // receives the reply.
        AppUtils.getInstance().showProgress(this);
        try {
            ApiRequests restService = ApiRequests.getInstance();
            restService.getUploadedSignatures(aggregateId, accessToken, new CreatePoSubmitCallback(Activity_CreatePO.this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // parseActivityResult returns null for request codes that are not the scanner's; those
        // results go to the superclass.
        com.google.zxing.integration.android.IntentResult result = com.google.zxing.integration.android.IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
        if (result != null) {
            // A scan that ends without contents shows "Cancelled".
            if (result.getContents() == null) {
                Toast.makeText(this, "Cancelled", Toast.LENGTH_LONG).show();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    /**
     * Builds managed dialogs for showDialog: id 1 picks the order date, id 2 the delivery date,
     * and id 10 a delivery date whose earliest day is submitDate. A minimum of now minus one
     * second blocks past days but keeps today selectable. The Activity caches managed dialogs by
     * id, so the year, month and day values are read only when a dialog is first created. Any
     * other id returns null.
     */
    @Override
    public Dialog onCreateDialog(int id)
    {
        DatePickerDialog dialog = null;
        DatePickerDialog.OnDateSetListener onDateListener = deliveryDateListener;
        switch (id) {
            case 1:
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.MONTH, +2);
                dialog = new DatePickerDialog(this, orderDateListener, year, month, day);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                break;
            case 2:
                dialog = new DatePickerDialog(this, onDateListener, year, month, day);
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                break;
            case 10:
                String oldDate1 = orderDateText.getText().toString();

                System.out.println("sDate1" + submitDate);
                // The pattern stops at seconds; parse(String) accepts the trailing ".000Z" because
                // it only needs a match from the start of the text.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                Date parsedSubmitDate = null;
                try {
                    parsedSubmitDate = sdf.parse(submitDate);
                    System.out.println("sdf:" + parsedSubmitDate.getDate());
                    System.out.println("sdf:" + parsedSubmitDate.getMonth());
                    System.out.println("sdf:" + parsedSubmitDate.getYear());
                    long milli = parsedSubmitDate.getTime();
                    Calendar c2 = Calendar.getInstance();
                    c2.add(Calendar.MONTH, +2);
                    dialog = new DatePickerDialog(this, onDateListener, year, month, day);
                    dialog.getDatePicker().setMinDate(milli);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
        }

        return dialog;
    }

}
