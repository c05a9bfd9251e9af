/*
 * Fills the order details screen from one order's fields and rebuilds its printable invoice
 * template. When run, it reformats the order date, addresses, statuses and amounts into the views
 * reached through ActivityOrdersDetails.DetailsHost. For each line item in the JSON array, it
 * looks up the product and its default image in the local database, then adds an InvoiceItem to
 * the list and adapter. Afterwards it replaces the placeholders in the shared static
 * ActivityOrdersDetails.invoiceTemplate with the same values. The String fields use the literal
 * text "null" for missing values and must not be Java null, because run calls isEmpty, equals or
 * replace on them.
 */
package com.example.arcomdriver.order;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.util.Log;

import com.bmobile.order.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseAccess;
import app.model.InvoiceItem;
import app.sync.AppUtils;

public final class OrderDetailsTask implements Runnable {
    /**
     * Supplies the fragment through which every view, resource and database context in run is
     * reached.
     */
    public final InvoiceDetailsCallback details;
    public final String orderDate;
    public final String orderNumber,billingAddress,shippingAddress;
    public final String paymentStatus,salesOrderNumber,paymentTerm;
    public final String salesPerson,referenceNumber,discountPercent,taxPercent,invoiceNumber;
    public final String totalAmount,subTotal,discountAmount,shippingAmount,taxAmount;
    public final String deductionAmount,additionalAmount,shippingMethod,remarks,termsAndConditions;
    /**
     * Each object must have the keys productname, quantity, baseamount, priceperunit,
     * itemistaxable, upccode and productid, or getString throws JSONException and the remaining
     * view updates are skipped.
     */
    public final JSONArray orderItems;
    public final String customerNotes;

    /**
     * Stores every argument by reference without checking it, so all parsing and validation
     * happens later in run.
     */
    public OrderDetailsTask(InvoiceDetailsCallback details,String orderDate,String orderNumber,String billingAddress,
                     String shippingAddress,String paymentStatus,String salesOrderNumber,String paymentTerm,
                     String salesPerson,String referenceNumber,String discountPercent,String taxPercent,String invoiceNumber,
                     String totalAmount,String subTotal,String discountAmount,String shippingAmount,String taxAmount,
                     String deductionAmount,String additionalAmount,JSONArray orderItems,String shippingMethod,
                     String remarks,String termsAndConditions,String customerNotes){
        this.details=details;
        this.orderDate=orderDate;
        this.orderNumber = orderNumber;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.paymentStatus = paymentStatus;
        this.salesOrderNumber = salesOrderNumber;
        this.paymentTerm = paymentTerm;
        this.salesPerson = salesPerson;
        this.referenceNumber = referenceNumber;
        this.discountPercent = discountPercent;
        this.taxPercent = taxPercent;
        this.invoiceNumber = invoiceNumber;
        this.totalAmount = totalAmount;
        this.subTotal = subTotal;
        this.discountAmount = discountAmount;
        this.shippingAmount = shippingAmount;
        this.taxAmount = taxAmount;
        this.deductionAmount = deductionAmount;
        this.additionalAmount = additionalAmount;
        this.orderItems = orderItems;
        this.shippingMethod = shippingMethod;
        this.remarks = remarks;
        this.termsAndConditions = termsAndConditions;
        this.customerNotes = customerNotes;
    }

    /**
     * Range is suppressed because getColumnIndex may return -1 for an unknown column, and the code
     * uses the index directly. The method updates views, so on Android it must run on the main
     * thread, and it also performs the database lookups there.
     */
    @SuppressLint("Range")
    @Override
    public void run() {
        // This static flag is set before anything else, so it is "Available" even when parsing
        // below fails.
        ActivityOrdersDetails.availabilityStatus = "Available";
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat request = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        try {
            // orderDate must match the pattern exactly. On a ParseException, control jumps to the
            // catch, so none of the views in this try are filled, but the template substitution
            // after the catch still runs.
            Date date = request.parse(orderDate);
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat req = new SimpleDateFormat("MM/dd/yyyy");
            // This reorders the parsed date into month/day/year, with the time dropped.
            String datechange = req.format(date);
            ActivityOrdersDetails.DetailsHost.orderDateView(details.fragment).setText(datechange);
            ActivityOrdersDetails.DetailsHost.orderNumberView(details.fragment).setText(orderNumber);
            // An empty address gets a fixed message. A value of "null" is not treated as missing
            // here and would be shown as is.
            if (billingAddress.isEmpty()) {
                ActivityOrdersDetails.DetailsHost.billingAddressView(details.fragment).setText("No address found!");
            } else {
                // Each line break tag becomes a comma, for example "Street<br/>City" becomes
                // "Street, City".
                String bill_add = billingAddress.replace("<br/>", ", ");
                ActivityOrdersDetails.DetailsHost.billingAddressView(details.fragment).setText(bill_add);
            }
            if (shippingAddress.isEmpty()) {
                ActivityOrdersDetails.DetailsHost.shippingAddressView(details.fragment).setText("No address found!");
            } else {
                String ship_add = shippingAddress.replace("<br/>", ", ");
                ActivityOrdersDetails.DetailsHost.shippingAddressView(details.fragment).setText(ship_add);
            }
            // The text "null" is shown as "Sent" in red, and "Paid" in green. Any other status is
            // shown unchanged in red.
            if (paymentStatus.equals("null")) {
                ActivityOrdersDetails.DetailsHost.paymentStatusView(details.fragment).setText("Sent");
                ActivityOrdersDetails.DetailsHost.paymentStatusView(details.fragment).setTextColor(details.fragment.getResources().getColor(R.color.ColorRed));
            } else if (paymentStatus.equals("Paid")) {
                ActivityOrdersDetails.DetailsHost.paymentStatusView(details.fragment).setText("Paid");
                ActivityOrdersDetails.DetailsHost.paymentStatusView(details.fragment).setTextColor(details.fragment.getResources().getColor(R.color.ColorGreen));
            } else {
                ActivityOrdersDetails.DetailsHost.paymentStatusView(details.fragment).setText(paymentStatus);
                ActivityOrdersDetails.DetailsHost.paymentStatusView(details.fragment).setTextColor(details.fragment.getResources().getColor(R.color.ColorRed));
            }
            ActivityOrdersDetails.DetailsHost.salesOrderNumberView(details.fragment).setText(salesOrderNumber);
            // paymentTerm, salesPerson and referenceNumber only check for the text "null", not for
            // an empty string, so an empty value shows as a blank view.
            if (paymentTerm.equals("null")) {
                ActivityOrdersDetails.DetailsHost.paymentTermView(details.fragment).setText("N/A");
            } else {
                ActivityOrdersDetails.DetailsHost.paymentTermView(details.fragment).setText(paymentTerm);
            }
            if (salesPerson.equals("null")) {
                ActivityOrdersDetails.DetailsHost.salesPersonView(details.fragment).setText("N/A");
            } else {
                ActivityOrdersDetails.DetailsHost.salesPersonView(details.fragment).setText(salesPerson);
            }
            if (referenceNumber.equals("null")) {
                ActivityOrdersDetails.DetailsHost.referenceNumberView(details.fragment).setText("N/A");
            } else {
                ActivityOrdersDetails.DetailsHost.referenceNumberView(details.fragment).setText(referenceNumber);
            }
            // The percent values are inserted raw, so "10" gives "Discount(10%)". A missing value
            // would read "Discount(null%)".
            ActivityOrdersDetails.DetailsHost.discountLabelView(details.fragment).setText("Discount(" + discountPercent + "%)");
            ActivityOrdersDetails.DetailsHost.taxLabelView(details.fragment).setText("Customer Tax(" + taxPercent + "%)");
            // The invoice number gets the fixed prefix IN_, so "42" shows as "IN_42". The template
            // uses the same prefix below.
            ActivityOrdersDetails.DetailsHost.invoiceNumberView(details.fragment).setText("IN_" + invoiceNumber);
            // Amounts other than the text "null" must parse as doubles; a non-numeric value throws
            // NumberFormatException, which the catch below does not handle.
            ActivityOrdersDetails.DetailsHost.totalAmountView(details.fragment).setText(amountText(totalAmount));
            ActivityOrdersDetails.DetailsHost.subTotalView(details.fragment).setText(amountText(subTotal));
            ActivityOrdersDetails.DetailsHost.discountAmountView(details.fragment).setText(amountText(discountAmount));
            ActivityOrdersDetails.DetailsHost.shippingAmountView(details.fragment).setText(amountText(shippingAmount));
            ActivityOrdersDetails.DetailsHost.taxAmountView(details.fragment).setText(amountText(taxAmount));
            ActivityOrdersDetails.DetailsHost.grandTotalView(details.fragment).setText(amountText(totalAmount));
            // Deduction is checked separately so that a missing value reads "N/A" rather than "-
            // N/A". A present value gets a leading minus sign before the currency amount.
            ActivityOrdersDetails.DetailsHost.deductionAmountView(details.fragment).setText(deductionAmount.equals("null") ? "N/A" : "- " + amountText(deductionAmount));
            ActivityOrdersDetails.DetailsHost.additionalAmountView(details.fragment).setText(amountText(additionalAmount));
            // Each item opens and closes its own database connection, and another one per matching
            // product row for the image lookup.
            for (int t = 0; t < orderItems.length(); t++) {
                JSONObject jsonObject = orderItems.getJSONObject(t);
                String productName = jsonObject.getString("productname");
                String quantity = jsonObject.getString("quantity");
                String baseAmount = jsonObject.getString("baseamount");
                String pricePerUnit = jsonObject.getString("priceperunit");
                String itemIsTaxable = jsonObject.getString("itemistaxable");
                String upcCode = jsonObject.getString("upccode");
                String productId = jsonObject.getString("productid");
                // "null" is the text default for the image, kept when no default asset is found.
                String ProductImages = "null";
                DatabaseAccess db = new DatabaseAccess(details.fragment.getActivity());
                db.openDatabase();
                try {
                    // The product lookup is skipped when countRows reports no rows. The item is
                    // then never added to the list, even though it is in the JSON.
                    if (db.countRows() > 0) {
                        Cursor productCursor = db.getRowsByColumn("all_product", "all_product_id", productId);
                        if (productCursor != null && productCursor.moveToFirst()) {
                            do {
                                String id = productCursor.getString(productCursor.getColumnIndex("all_product_id"));
                                DatabaseAccess dte = new DatabaseAccess(details.fragment.getActivity());
                                dte.openDatabase();
                                int ProductsImageCount = 0;
                                try {
                                    // The asset table is queried by product id on a second
                                    // connection, closed in its finally before the product cursor
                                    // moves on.
                                    Cursor crc = dte.getRowsByColumn("Productsassets","Products_assets_productid",productId);
                                    if(crc.moveToFirst()){
                                        do{
                                            String pro_asset_default= crc.getString(crc.getColumnIndex("Products_assets_default"));
                                            // Only assets whose default column is the text "true"
                                            // set the image. If several do, the last one in cursor
                                            // order wins.
                                            if(pro_asset_default.equals("true")){
                                                String pro_asset_file= crc.getString(crc.getColumnIndex("Products_assets_file"));
                                                ProductImages = pro_asset_file;
                                            }
                                        }while (crc.moveToNext());
                                    }
                                    ProductsImageCount = crc.getCount();

                                    // With no asset rows at all, the image is forced back to
                                    // "null".
                                    if(ProductsImageCount==0){
                                        ProductImages ="null";
                                    }
                                } finally {
                                    dte.closeDatabase();
                                }
                                // The item is added only for a product row whose id equals the
                                // requested id. The lookup already filters on that column, so this
                                // is a second check.
                                if (id.equals(productId)) {
                                    String itemName = productCursor.getString(productCursor.getColumnIndex("all_product_name"));
                                    String item_upsc = productCursor.getString(productCursor.getColumnIndex("all_upsc"));
                                    String item_description = productCursor.getString(productCursor.getColumnIndex("all_description"));
                                    String item_images = ProductImages;
                                    // Name, quantity, prices, taxable flag and UPC come from the
                                    // JSON item, while the image and description come from the
                                    // database.
                                    ActivityOrdersDetails.DetailsHost.itemList(details.fragment).add(new InvoiceItem(productName,quantity,baseAmount,item_images,pricePerUnit,itemIsTaxable,upcCode,item_description));
                                    // The adapter is notified after every single add rather than
                                    // once after the loop.
                                    ActivityOrdersDetails.DetailsHost.itemAdapter(details.fragment).notifyDataSetChanged();
                                }
                            } while (productCursor.moveToNext());
                        }
                    }
                } finally {
                    // Closing in finally releases the connection even when a JSON or cursor call
                    // throws partway through the item.
                    db.closeDatabase();
                }
            }
            // These four text fields treat both an empty string and the text "null" as missing and
            // show "N/A".
            if(shippingMethod.isEmpty() || shippingMethod.equals("null")){
                ActivityOrdersDetails.DetailsHost.shippingMethodView(details.fragment).setText("N/A");
            }else {
                ActivityOrdersDetails.DetailsHost.shippingMethodView(details.fragment).setText(shippingMethod);
            }
            if(remarks.isEmpty() || remarks.equals("null")){
                ActivityOrdersDetails.DetailsHost.remarksView(details.fragment).setText("N/A");
            }else {
                ActivityOrdersDetails.DetailsHost.remarksView(details.fragment).setText(remarks);
            }
            if(termsAndConditions.isEmpty() || termsAndConditions.equals("null")){
                ActivityOrdersDetails.DetailsHost.termsView(details.fragment).setText("N/A");
            }else {
                ActivityOrdersDetails.DetailsHost.termsView(details.fragment).setText(termsAndConditions);
            }
            if(customerNotes.isEmpty() || customerNotes.equals("null")){
                ActivityOrdersDetails.DetailsHost.customerNotesView(details.fragment).setText("N/A");
            }else {
                ActivityOrdersDetails.DetailsHost.customerNotesView(details.fragment).setText(customerNotes);
            }
        } catch (ParseException | JSONException e) {
            e.printStackTrace();
        }
        // This runs outside the try, so it is computed and logged even when date or JSON parsing
        // failed above.
        String s = AppUtils.amountInWords(totalAmount);
        Log.i("Outpur_Str", s);
        /// Print Total Amount in words

        String Bill_Add = billingAddress.replace("<br/>", ", ");
        // The addresses are cleaned the same way as for the views. Empty addresses are passed
        // through as empty strings, without the "No address found!" message.
        String Ship_Add = shippingAddress.replace("<br/>", ", ");

        // The company address placeholder is filled with a single space.
        String COMPANYADDRESS = " ";
        // The template is rewritten in place on the static field. String.replace swaps every
        // occurrence, so after one run no placeholders remain and a second run changes nothing. A
        // template equal to the text "null" is left untouched.
        if (!ActivityOrdersDetails.invoiceTemplate.equals("null")) {
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$COMPANYADDRESS$", COMPANYADDRESS);
            // The invoice number gets the same IN_ prefix as the view, here with a leading space.
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$InvoiceOrderNumber$", " IN_" + invoiceNumber);

            // The date comes from the static ActivityOrdersDetails.invoiceDate, not from this
            // task's orderDate.
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$InvoiceDate$", ActivityOrdersDetails.invoiceDate);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$presaleNumber$", " SO " + salesOrderNumber);
            // Payment term and sales person go in raw, so a missing value appears as the text
            // "null" rather than "N/A".
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$paymentTerm$", paymentTerm);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$salesPerson$", salesPerson);
            // The reference PO placeholder always gets "0", whatever referenceNumber holds.
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$referencePo$", "0");

            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$BillingAddress$", Bill_Add);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$ShippingAddress$", Ship_Add);


            // Unlike the views, the template amounts are the raw strings with the currency symbol
            // prepended, not passed through formatAmount.
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$SubTotal$", Activity_OrdersHistory.currencySymbol + subTotal);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$DiscountAmount$", Activity_OrdersHistory.currencySymbol + discountAmount);
            // The minus sign is always added, even when the deduction is zero or the text "null".
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$DeductionAmount$", "- " + Activity_OrdersHistory.currencySymbol + deductionAmount);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$AdditionalAmount$", Activity_OrdersHistory.currencySymbol + additionalAmount);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$ShippingAmount$", Activity_OrdersHistory.currencySymbol + shippingAmount);
            // This takes a form different from the on-screen label, so "5" becomes "(5 % )".
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$TaxPercentage$", "(" + taxPercent + " % )");

            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$TaxAmount$", Activity_OrdersHistory.currencySymbol + taxAmount);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$TotalAmount$", Activity_OrdersHistory.currencySymbol + totalAmount);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$TermsandConditions$", termsAndConditions);
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$TotalAmountInWords$", s);
            // The customer notes placeholder always gets a fixed thank-you line, not the
            // customerNotes field.
            ActivityOrdersDetails.invoiceTemplate = ActivityOrdersDetails.invoiceTemplate.replace("$customerNotes$", "Thank you for your business");
            }
    }

    /**
     * Parses the amount as a double and prefixes the currency symbol to the formatted result, so
     * "12.5" becomes currencySymbol + formatAmount(12.5).
     */
    private static String amountText(String amount) {
        // A missing amount arrives as the text "null" and is shown as "N/A".
        return amount.equals("null") ? "N/A" : Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(amount));
    }
}
