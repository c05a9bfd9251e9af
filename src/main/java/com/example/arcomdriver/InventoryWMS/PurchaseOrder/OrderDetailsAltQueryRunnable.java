/*
 * Turns one purchase order's date, addresses, line items and terms into a filled HTML invoice and
 * a JSON payload, then has Activity_PoList create the PDF. run() works in two stages. On the
 * calling thread it checks the date, flattens both addresses into activity fields and refills the
 * static Activity_PoList.lineItems. It then posts a UI-thread task that builds the email note,
 * rewrites the activity's amount fields in place, swaps the $...$ placeholders in invoiceTemplate,
 * fills the static emptyPayload and calls createInvoicePdf. The stages share data only through the
 * activity's fields and those two statics, and a failure in the first stage keeps the second from
 * being posted.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.model.InvoiceLineItem;

import app.sync.AppUtils;

import app.host.PoInvoiceCallback;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class OrderDetailsAltQueryRunnable implements Runnable {
    /**
     * The callback whose activity field is the Activity_PoList that both stages read and write.
     */
    public final PoInvoiceCallback activity;
    public final String billingAddress;
    /**
     * Order date text matching yyyy-MM-dd'T'HH:mm:sss; it only gates the work, because the invoice
     * date shown is today's.
     */
    public final String dateString;
    /**
     * One JSON object per line item; productname, quantity, baseamount, priceperunit,
     * itemistaxable, upccode, productid and description must all be present.
     */
    public final JSONArray items;
    /**
     * Payment term text for the template; the word "null" puts a dash in its slot.
     */
    public final String paymentTerm;
    public final String shippingAddress;
    public final String termsAndConditions;

    public OrderDetailsAltQueryRunnable(PoInvoiceCallback poInvoiceCallback, String dateString, String billingAddress, String shippingAddress, JSONArray items, String paymentTerm, String termsAndConditions) {
        this.activity = poInvoiceCallback;
        this.dateString = dateString;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.items = items;
        this.paymentTerm = paymentTerm;
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public final void run() {
        JSONArray itemArray = this.items;
        PoInvoiceCallback poInvoiceCallback = this.activity;
        // The parse acts as a gate: if dateString can't be read, the outer catch logs it, and
        // neither the line items nor the UI stage run.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
        try {
            Date parsedDate = inputFormat.parse(this.dateString);
            SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
            outputFormat.format(parsedDate);
            // Addresses arrive with <br/> breaks and are flattened to one line, e.g. "12 Main
            // St<br/>Springfield" becomes "12 Main St, Springfield"; the UI stage later puts them
            // in the template and payload.
            poInvoiceCallback.activity.pendingText = this.billingAddress.replace("<br/>", ", ");
            poInvoiceCallback.activity.allOrdersTab = this.shippingAddress.replace("<br/>", ", ");
            // lineItems is static and shared with Activity_PoList, so it is emptied first, or the
            // items of an earlier order would stay on this invoice.
            if (Activity_PoList.lineItems.size() > 0) {
                Activity_PoList.lineItems.clear();
            }
            for (int i = 0; i < itemArray.length(); i++) {
                // A missing key makes getString throw JSONException; the outer catch then stops
                // the loop, keeps the items added so far and skips the UI stage.
                JSONObject itemObject = itemArray.getJSONObject(i);
                String productName = itemObject.getString("productname");
                String quantity = itemObject.getString("quantity");
                String baseAmount = itemObject.getString("baseamount");
                String pricePerUnit = itemObject.getString("priceperunit");
                String itemIsTaxable = itemObject.getString("itemistaxable");
                System.out.println("itemistaxable:" + itemIsTaxable);
                itemObject.getString("upccode");
                itemObject.getString("productid");
                String description = itemObject.getString("description");
                String upcCode = itemObject.getString("upccode");
                // The second argument is always the text "null", and an upccode or description
                // whose text reads "null" is stored as N/A.
                Activity_PoList.lineItems.add(new InvoiceLineItem(productName, "null", quantity, baseAmount, pricePerUnit, itemIsTaxable, upcCode.equals("null") ? "N/A" : upcCode, description.equals("null") ? "N/A" : description));
            }
            // Everything below changes activity fields and ends in PDF creation, so it runs on the
            // UI thread, and it is posted only after lineItems is complete.
            poInvoiceCallback.activity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    OrderDetailsAltQueryRunnable orderDetailsAltQueryRunnable = OrderDetailsAltQueryRunnable.this;
                    System.out.println("list size:" + Activity_PoList.lineItems.size());
                    // A non-numeric sortKeyword, such as one starting "DRFIN", is shown as it
                    // stands.
                    String orderNumber = orderDetailsAltQueryRunnable.activity.activity.sortKeyword;
                    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                    try {
                        // emailField is set only when dateString parses, and then to today's date
                        // as MM/dd/yyyy, not to the order date; on failure it keeps its previous
                        // value.
                        inputFormat.parse(orderDetailsAltQueryRunnable.dateString);
                        Date today = new Date();
                        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/dd/yyyy");
                        orderDetailsAltQueryRunnable.activity.activity.emailField = outputFormat.format(today);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // Pattern 0.# drops a zero fraction and keeps at most one decimal, so "1045.0"
                    // prints as 1045.
                    DecimalFormat orderNumberFormat = new DecimalFormat("0.#");
                    // The note is built before the amounts below are formatted, so it shows
                    // cancelReasonNames raw, e.g. "12.5" here while the template later gets
                    // "12.50".
                    orderDetailsAltQueryRunnable.activity.activity.cachedNote = "Hi " + orderDetailsAltQueryRunnable.activity.activity.tempText + "\n\nThe Invoice  IN_" + formatOrderNumber(orderNumberFormat, orderNumber) + " is attached with this email for your reference. You can choose the way out and pay online.\n\n Invoice Overview\n\n Invoice Number :  IN_" + formatOrderNumber(orderNumberFormat, orderNumber) + "\n\n Invoice Date : " + orderDetailsAltQueryRunnable.activity.activity.emailField + "\n\n Total Amount : " + orderDetailsAltQueryRunnable.activity.activity.currencySymbol + " " + orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames + "\n\n It was great working. Looking forward to working with you again.";
                    System.out.println("sMsg------------" + orderDetailsAltQueryRunnable.activity.activity.cachedNote);
                    // Spelled out from the unformatted total, and used for both the template and
                    // the payload.
                    String amountInWords = AppUtils.amountInWords(orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames);
                    System.out.println("-----APIInvoiceHTML---" + orderDetailsAltQueryRunnable.activity.activity.invoiceTemplate);
                    // A template whose text is "null" stops here: the note and emailField are
                    // already set, but no placeholder is filled and no PDF is made.
                    if (orderDetailsAltQueryRunnable.activity.activity.invoiceTemplate.equals("null")) {
                        return;
                    }
                    // Fill the placeholders of the HTML invoice template
                    Activity_PoList companyAddressTarget = orderDetailsAltQueryRunnable.activity.activity;
                    // The company address slot becomes a single space.
                    companyAddressTarget.invoiceTemplate = companyAddressTarget.invoiceTemplate.replace("$COMPANYADDRESS$", " ");
                    // Draft numbers beginning DRFIN go into the template unchanged and get a dash
                    // as their presale number.
                    if (orderDetailsAltQueryRunnable.activity.activity.sortKeyword.startsWith("DRFIN")) {
                        Activity_PoList draftNumberTarget = orderDetailsAltQueryRunnable.activity.activity;
                        draftNumberTarget.invoiceTemplate = draftNumberTarget.invoiceTemplate.replace("$InvoiceOrderNumber$", orderDetailsAltQueryRunnable.activity.activity.sortKeyword);
                        Activity_PoList draftPresaleTarget = orderDetailsAltQueryRunnable.activity.activity;
                        draftPresaleTarget.invoiceTemplate = draftPresaleTarget.invoiceTemplate.replace("$presaleNumber$", "-");
                    } else {
                        // The number is parsed only after the "null" check below.
                        DecimalFormat invoiceNumberFormat = new DecimalFormat("0.#");
                        if (!orderDetailsAltQueryRunnable.activity.activity.sortKeyword.equals("null")) {
                            // Here sortKeyword must be numeric text, because nothing catches a
                            // NumberFormatException from Double.valueOf; "1045.0" becomes IN_1045
                            // and "12.34" becomes IN_12.3.
                            Double invoiceNumber = Double.valueOf(orderDetailsAltQueryRunnable.activity.activity.sortKeyword);
                            Activity_PoList invoiceNumberTarget = orderDetailsAltQueryRunnable.activity.activity;
                            invoiceNumberTarget.invoiceTemplate = invoiceNumberTarget.invoiceTemplate.replace("$InvoiceOrderNumber$", "IN_" + invoiceNumberFormat.format(invoiceNumber));
                        } else {
                            Activity_PoList missingInvoiceNumberTarget = orderDetailsAltQueryRunnable.activity.activity;
                            missingInvoiceNumberTarget.invoiceTemplate = missingInvoiceNumberTarget.invoiceTemplate.replace("$InvoiceOrderNumber$", "IN_-");
                        }
                        // The presale slot gets "SO " plus cancelReasonIds, or a dash when that
                        // field reads "null".
                        if (!orderDetailsAltQueryRunnable.activity.activity.cancelReasonIds.equals("null")) {
                            Activity_PoList presaleTarget = orderDetailsAltQueryRunnable.activity.activity;
                            presaleTarget.invoiceTemplate = presaleTarget.invoiceTemplate.replace("$presaleNumber$", "SO " + orderDetailsAltQueryRunnable.activity.activity.cancelReasonIds);
                        } else {
                            Activity_PoList missingPresaleTarget = orderDetailsAltQueryRunnable.activity.activity;
                            missingPresaleTarget.invoiceTemplate = missingPresaleTarget.invoiceTemplate.replace("$presaleNumber$", "-");
                        }
                    }
                    Activity_PoList invoiceDateTarget = orderDetailsAltQueryRunnable.activity.activity;
                    // The invoice date slot takes emailField, which is today's date rather than
                    // the order's dateString.
                    invoiceDateTarget.invoiceTemplate = invoiceDateTarget.invoiceTemplate.replace("$InvoiceDate$", orderDetailsAltQueryRunnable.activity.activity.emailField);
                    if (orderDetailsAltQueryRunnable.paymentTerm.equals("null")) {
                        Activity_PoList missingTermTarget = orderDetailsAltQueryRunnable.activity.activity;
                        missingTermTarget.invoiceTemplate = missingTermTarget.invoiceTemplate.replace("$paymentTerm$", "-");
                    } else {
                        Activity_PoList paymentTermTarget = orderDetailsAltQueryRunnable.activity.activity;
                        paymentTermTarget.invoiceTemplate = paymentTermTarget.invoiceTemplate.replace("$paymentTerm$", orderDetailsAltQueryRunnable.paymentTerm);
                    }
                    Activity_PoList salesPersonTarget = orderDetailsAltQueryRunnable.activity.activity;
                    salesPersonTarget.invoiceTemplate = salesPersonTarget.invoiceTemplate.replace("$salesPerson$", orderDetailsAltQueryRunnable.activity.activity.salesRep);
                    Activity_PoList referencePoTarget = orderDetailsAltQueryRunnable.activity.activity;
                    // The reference PO slot always becomes a dash.
                    referencePoTarget.invoiceTemplate = referencePoTarget.invoiceTemplate.replace("$referencePo$", "-");
                    Activity_PoList billingTarget = orderDetailsAltQueryRunnable.activity.activity;
                    String billing = billingTarget.pendingText;
                    // When pendingText is null, the $BillingAddress$ placeholder stays in the
                    // template as is; the shipping address below follows the same rule.
                    if (billing != null) {
                        billingTarget.invoiceTemplate = billingTarget.invoiceTemplate.replace("$BillingAddress$", billing);
                    }
                    Activity_PoList shippingTarget = orderDetailsAltQueryRunnable.activity.activity;
                    String shipping = shippingTarget.allOrdersTab;
                    if (shipping != null) {
                        shippingTarget.invoiceTemplate = shippingTarget.invoiceTemplate.replace("$ShippingAddress$", shipping);
                    }
                    // pageCounter is added to and not reset, so the total unit count builds on
                    // whatever it held before; starting from 0, quantities "2.0" and "3" give 5.
                    for (int i = 0; i < Activity_PoList.lineItems.size(); i++) {
                        int parseInt;
                        // Each quantity counts without its fraction: "2.0" counts 2, "2.5" counts 2.
                        if (Activity_PoList.lineItems.get(i).quantity.contains(".0")) {
                            parseInt = (int) Double.parseDouble(Activity_PoList.lineItems.get(i).quantity);
                            System.out.println("totalunitvalue:" + parseInt);
                        } else {
                            parseInt = (int) Double.parseDouble(Activity_PoList.lineItems.get(i).quantity);
                        }
                        orderDetailsAltQueryRunnable.activity.activity.pageCounter += parseInt;
                    }
                    Activity_PoList totalUnitTarget = orderDetailsAltQueryRunnable.activity.activity;
                    totalUnitTarget.invoiceTemplate = totalUnitTarget.invoiceTemplate.replace("$totalUnit$", "" + orderDetailsAltQueryRunnable.activity.activity.pageCounter);
                    new DecimalFormat("0.#");
                    // Pattern ##.00 always gives two decimals but no leading zero: 12.5 becomes
                    // "12.50", 1234.567 becomes "1234.57", and 0 becomes ".00", which the check
                    // after each field rewrites as "0.00".
                    DecimalFormat amountFormat = new DecimalFormat("##.00");
                    // These fields feed the slots below: searchQuery the subtotal, filterText the
                    // discount, filterStatus shipping, filterDate tax and cancelReasonNames the
                    // total. Empty text skips formatting and stays empty, and any other text must
                    // parse as a number.
                    if (orderDetailsAltQueryRunnable.activity.activity.searchQuery.length() > 0) {
                        double subTotal = Double.parseDouble(orderDetailsAltQueryRunnable.activity.activity.searchQuery);
                        orderDetailsAltQueryRunnable.activity.activity.searchQuery = String.valueOf(amountFormat.format(subTotal));
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.searchQuery.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.searchQuery = "0.00";
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.filterText.length() > 0) {
                        double discount = Double.parseDouble(orderDetailsAltQueryRunnable.activity.activity.filterText);
                        orderDetailsAltQueryRunnable.activity.activity.filterText = String.valueOf(amountFormat.format(discount));
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.filterText.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.filterText = "0.00";
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.filterStatus.length() > 0) {
                        double shippingAmount = Double.parseDouble(orderDetailsAltQueryRunnable.activity.activity.filterStatus);
                        orderDetailsAltQueryRunnable.activity.activity.filterStatus = String.valueOf(amountFormat.format(shippingAmount));
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.filterStatus.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.filterStatus = "0.00";
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.filterDate.length() > 0) {
                        double taxAmount = Double.parseDouble(orderDetailsAltQueryRunnable.activity.activity.filterDate);
                        orderDetailsAltQueryRunnable.activity.activity.filterDate = String.valueOf(amountFormat.format(taxAmount));
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.filterDate.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.filterDate = "0.00";
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames.length() > 0) {
                        double totalAmount = Double.parseDouble(orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames);
                        orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames = String.valueOf(amountFormat.format(totalAmount));
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames = "0.00";
                    }
                    // The tax percent is not reformatted; only a trailing .0 is cut, so "8.0"
                    // becomes "8" while "8.05" and "8.25" stay as they are.
                    if (orderDetailsAltQueryRunnable.activity.activity.filterRequester.contains(".0")) {
                        Activity_PoList taxPercentTarget = orderDetailsAltQueryRunnable.activity.activity;
                        taxPercentTarget.filterRequester = taxPercentTarget.filterRequester.replaceAll("\\.0$", "");
                    }
                    // ".00" has no trailing ".0", so it passes the cut above unchanged and is
                    // rewritten here as "0.00".
                    if (orderDetailsAltQueryRunnable.activity.activity.filterRequester.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.filterRequester = "0.00";
                    }
                    // draftNote is formatted like the amounts but reaches only the payload's
                    // discountpercentage, because the template's $DiscountPercentage$ slot is
                    // emptied below.
                    if (orderDetailsAltQueryRunnable.activity.activity.draftNote.length() > 0) {
                        double discountPercentage = Double.parseDouble(orderDetailsAltQueryRunnable.activity.activity.draftNote);
                        orderDetailsAltQueryRunnable.activity.activity.draftNote = String.valueOf(amountFormat.format(discountPercentage));
                    }
                    if (orderDetailsAltQueryRunnable.activity.activity.draftNote.equals(".00")) {
                        orderDetailsAltQueryRunnable.activity.activity.draftNote = "0.00";
                    }
                    System.out.println("$DiscountAmount$:" + orderDetailsAltQueryRunnable.activity.activity.filterText);
                    Activity_PoList subTotalTarget = orderDetailsAltQueryRunnable.activity.activity;
                    // Each money slot joins the currency symbol directly to the formatted text,
                    // e.g. "$" and "12.50" give "$12.50".
                    subTotalTarget.invoiceTemplate = subTotalTarget.invoiceTemplate.replace("$SubTotal$", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.searchQuery);
                    Activity_PoList discountTarget = orderDetailsAltQueryRunnable.activity.activity;
                    discountTarget.invoiceTemplate = discountTarget.invoiceTemplate.replace("$DiscountAmount$", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.filterText);
                    Activity_PoList discountPercentTarget = orderDetailsAltQueryRunnable.activity.activity;
                    discountPercentTarget.invoiceTemplate = discountPercentTarget.invoiceTemplate.replace("$DiscountPercentage$", "");
                    Activity_PoList shippingAmountTarget = orderDetailsAltQueryRunnable.activity.activity;
                    shippingAmountTarget.invoiceTemplate = shippingAmountTarget.invoiceTemplate.replace("$ShippingAmount$", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.filterStatus);
                    Activity_PoList taxPercentageTarget = orderDetailsAltQueryRunnable.activity.activity;
                    // The template shows the tax percent as "(8% )" with a space before the
                    // bracket, while the payload below writes "(8%)".
                    taxPercentageTarget.invoiceTemplate = taxPercentageTarget.invoiceTemplate.replace("$TaxPercentage$", "(" + orderDetailsAltQueryRunnable.activity.activity.filterRequester + "% )");
                    Activity_PoList taxAmountTarget = orderDetailsAltQueryRunnable.activity.activity;
                    taxAmountTarget.invoiceTemplate = taxAmountTarget.invoiceTemplate.replace("$TaxAmount$", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.filterDate);
                    Activity_PoList totalAmountTarget = orderDetailsAltQueryRunnable.activity.activity;
                    totalAmountTarget.invoiceTemplate = totalAmountTarget.invoiceTemplate.replace("$TotalAmount$", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames);
                    Activity_PoList termsTarget = orderDetailsAltQueryRunnable.activity.activity;
                    termsTarget.invoiceTemplate = termsTarget.invoiceTemplate.replace("$TermsandConditions$", orderDetailsAltQueryRunnable.termsAndConditions);
                    Activity_PoList amountInWordsTarget = orderDetailsAltQueryRunnable.activity.activity;
                    amountInWordsTarget.invoiceTemplate = amountInWordsTarget.invoiceTemplate.replace("$TotalAmountInWords$", amountInWords);
                    Activity_PoList customerNotesTarget = orderDetailsAltQueryRunnable.activity.activity;
                    // The customer notes slot always gets the same fixed thank-you line.
                    customerNotesTarget.invoiceTemplate = customerNotesTarget.invoiceTemplate.replace("$customerNotes$", "Thank you for your business");
                    System.out.println("-----OPEN_PDF---");
                    try {
                        // emptyPayload is a static JSONObject shared with Activity_PoList. Its
                        // invoice number is cancelReasonIds with an IN_000 prefix, not the
                        // sortKeyword number used in the template.
                        Activity_PoList.emptyPayload.put("InvoiceOrderNumber", " IN_000" + orderDetailsAltQueryRunnable.activity.activity.cancelReasonIds);
                        Activity_PoList.emptyPayload.put("InvoiceDate", orderDetailsAltQueryRunnable.activity.activity.emailField);
                        Activity_PoList.emptyPayload.put("presaleNumber", " SO " + orderDetailsAltQueryRunnable.activity.activity.cancelReasonIds);
                        Activity_PoList.emptyPayload.put("paymentTerm", orderDetailsAltQueryRunnable.paymentTerm);
                        Activity_PoList.emptyPayload.put("BillingAddress", orderDetailsAltQueryRunnable.activity.activity.pendingText);
                        Activity_PoList.emptyPayload.put("ShippingAddress", orderDetailsAltQueryRunnable.activity.activity.allOrdersTab);
                        Activity_PoList.emptyPayload.put("SubTotal", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.searchQuery);
                        Activity_PoList.emptyPayload.put("DiscountAmount", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.filterText);
                        Activity_PoList.emptyPayload.put("ShippingAmount", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.filterStatus);
                        Activity_PoList.emptyPayload.put("TaxPercentage", "(" + orderDetailsAltQueryRunnable.activity.activity.filterRequester + "%)");
                        Activity_PoList.emptyPayload.put("discountpercentage", "(" + orderDetailsAltQueryRunnable.activity.activity.draftNote + "%)");
                        Activity_PoList.emptyPayload.put("TaxAmount", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.filterDate);
                        Activity_PoList.emptyPayload.put("TotalAmount", orderDetailsAltQueryRunnable.activity.activity.currencySymbol + orderDetailsAltQueryRunnable.activity.activity.cancelReasonNames);
                        Activity_PoList.emptyPayload.put("TotalAmountInWords", amountInWords);
                        // put replaces the value of an existing key, so after this second
                        // paymentTerm entry the payload holds Cash and not the paymentTerm field.
                        Activity_PoList.emptyPayload.put("paymentTerm", "Cash");
                        Activity_PoList.emptyPayload.put("CustomerName", orderDetailsAltQueryRunnable.activity.activity.tempText);
                    } catch (JSONException e) {
                        // A failed put is only logged, and the PDF below is still created from the
                        // filled template.
                        e.printStackTrace();
                    }
                    // Runs only after both the template and the payload have been filled.
                    Activity_PoList.createInvoicePdf(orderDetailsAltQueryRunnable.activity.activity);
                }
            });
        } catch (ParseException | JSONException e) {
            // Either failure in the first stage ends run() here: no UI task is posted, and
            // lineItems may hold only part of the order.
            e.printStackTrace();
        }
    }

    /**
     * Formats numeric text with the given pattern and returns the text unchanged when it is not a
     * number, so with 0.# "1045.0" gives "1045" while "DRFIN12" comes back as is.
     */
    private static String formatOrderNumber(DecimalFormat format, String number) {
        try {
            return format.format(Double.valueOf(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
