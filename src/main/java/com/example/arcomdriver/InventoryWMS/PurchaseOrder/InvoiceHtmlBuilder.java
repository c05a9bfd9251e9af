/*
 * Turns an invoice response into line items and a filled HTML template in two stages. First, on
 * the thread that calls run, it parses dateText, turns each "<br/>" in the two addresses into ",
 * ", and rebuilds the static Activity_PoList.lineItems from items. Second, on the UI thread, it
 * writes the email text into cachedNote, replaces the $...$ placeholders in invoiceTemplate with
 * fields of holder.activity, copies the same values into the static emptyPayload, and calls
 * Activity_PoList.createInvoicePdf. A ParseException or JSONException in the first stage is
 * printed, and the UI stage is then never posted.
 */
package com.example.arcomdriver.InventoryWMS.PurchaseOrder;

import app.model.InvoiceLineItem;

import app.sync.AppUtils;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.host.InvoiceResponseCallback;

public final class InvoiceHtmlBuilder implements Runnable {
    public final InvoiceResponseCallback activityHolder;
    public final JSONArray items;
    public final String dateText;
    public final String billingAddress;
    public final String shippingAddress;
    public final String termsAndConditions;

    public InvoiceHtmlBuilder(InvoiceResponseCallback activityHolder, String dateText, String billingAddress, String shippingAddress, JSONArray items, String termsAndConditions) {
        this.activityHolder = activityHolder;
        this.dateText = dateText;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.items = items;
        this.termsAndConditions = termsAndConditions;
    }

    public final void run() {
        JSONArray itemsRef = items;
        InvoiceResponseCallback holder = activityHolder;
        // dateText must parse with this pattern, or the ParseException skips the item list and the
        // whole UI stage.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
        try {
            Date d = sdf.parse(dateText);
            SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
            String requiredDate = sdf1.format(d);
            // Addresses are kept in pendingText and allOrdersTab so that the UI stage can
            // substitute them. "A<br/>B" becomes "A, B".
            holder.activity.pendingText = billingAddress.replace("<br/>", ", ");
            holder.activity.allOrdersTab = shippingAddress.replace("<br/>", ", ");
            // lineItems is static and shared, so items left from an earlier invoice are removed
            // before this one's are added.
            if (Activity_PoList.lineItems.size() > 0) {
                Activity_PoList.lineItems.clear();
            }
            int j = 0;
            while (j < itemsRef.length()) {
                // Every key read below must exist in each item, or a JSONException stops the build
                // partway through with lineItems only partly filled.
                JSONObject item = itemsRef.getJSONObject(j);
                String itemName = item.getString("productname");
                String qty = item.getString("quantity");
                String totalamount = item.getString("baseamount");
                String unitValue = item.getString("priceperunit");
                String taxable = item.getString("itemistaxable");
                System.out.println("itemistaxable:" + taxable);
                String upcCode = item.getString("upccode");
                String productid = item.getString("productid");
                String unitDescription = item.getString("description");
                String unitCost = item.getString("upccode");
                // A description equal to the text "null" is stored as "N/A".
                if (unitDescription.equals("null")) {
                    unitDescription = "N/A";
                }
                if (unitCost.equals("null")) {
                    unitCost = "N/A";
                }
                Activity_PoList.lineItems.add(new InvoiceLineItem(itemName, "null", qty, totalamount, unitValue, taxable, unitCost, unitDescription));
                j += 1;
            }
            // The UI stage reads lineItems and the address fields set above, so it has to be
            // posted after them.
            holder.activity.runOnUiThread(new Runnable() {
                public final void run() {
                    System.out.println("list size:" + Activity_PoList.lineItems.size());
                    InvoiceResponseCallback holder = activityHolder;
                    InvoiceResponseCallback holder1 = activityHolder;
                    Double invoiceNumber, amount;
                    // A non-numeric sortKeyword, such as a "DRFIN…" or "null" value, is shown as
                    // it stands.
                    String orderNumber = holder.activity.sortKeyword;
                    DecimalFormat decimalFormat = new DecimalFormat("0.#");
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                    // dateText is only parsed here. emailField gets the current date as
                    // MM/dd/yyyy, and a ParseException leaves emailField as it was.
                    try {
                        Date parsedDate = sdf.parse(dateText);
                        Date requiredDate1 = new Date();
                        SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy");
                        holder1.activity.emailField = sdf1.format(requiredDate1);
                    } catch (ParseException p) {
                        p.printStackTrace();
                    }
                    // The email shows cancelReasonNames as received, because it is reformatted to
                    // two decimals only further down. A sortKeyword of "1045.0" appears as
                    // "IN_1045".
                    holder1.activity.cachedNote = "Hi " + holder1.activity.tempText + "\n\n" + "The Invoice " + " IN_" + formatOrderNumber(decimalFormat, orderNumber) + " is attached with this email for your reference. You can choose the way out and pay online.\n\n Invoice Overview\n\n Invoice Number : " + " IN_" + formatOrderNumber(decimalFormat, orderNumber) + "\n\n Invoice Date : " + holder1.activity.emailField + "\n\n Total Amount : " + holder1.activity.currencySymbol + " " + holder1.activity.cancelReasonNames + "\n\n It was great working. Looking forward to working with you again.";
                    System.out.println("sMsg------------" + holder1.activity.cachedNote);
                    // The amount in words also comes from cancelReasonNames before reformatting,
                    // and the same text is used for the template and the payload.
                    String s = AppUtils.amountInWords(holder1.activity.cancelReasonNames);
                    System.out.println("-----APIInvoiceHTML---" + holder1.activity.invoiceTemplate);
                    // When the template is the text "null", no placeholder is replaced and
                    // createInvoicePdf is not called.
                    if (!holder1.activity.invoiceTemplate.equals("null")) {
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$COMPANYADDRESS$", " ");
                        // A "DRFIN" number goes in as it stands, with "-" as the presale number.
                        // Any other sortKeyword must be numeric or "null" here, because
                        // Double.valueOf below is not guarded as formatOrderNumber is.
                        if (holder1.activity.sortKeyword.startsWith("DRFIN")) {
                            holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$InvoiceOrderNumber$", holder1.activity.sortKeyword);
                            holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$presaleNumber$", "-");
                        } else {
                            decimalFormat = new DecimalFormat("0.#");
                            if (!holder1.activity.sortKeyword.equals("null")) {
                                invoiceNumber = Double.valueOf(holder1.activity.sortKeyword);
                                holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$InvoiceOrderNumber$", "IN_" + decimalFormat.format(invoiceNumber));
                            } else {
                                holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$InvoiceOrderNumber$", "IN_-");
                            }
                            // cancelReasonIds supplies the presale number, so "77" becomes "SO
                            // 77".
                            if (!holder1.activity.cancelReasonIds.equals("null")) {
                                holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$presaleNumber$", "SO " + holder1.activity.cancelReasonIds);
                            } else {
                                holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$presaleNumber$", "-");
                            }
                        }
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$InvoiceDate$", holder1.activity.emailField);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$paymentTerm$", "");
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$salesPerson$", holder1.activity.salesRep);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$referencePo$", "-");
                        // A null address leaves its placeholder text in the HTML.
                        if (holder1.activity.pendingText != null) {
                            holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$BillingAddress$", holder1.activity.pendingText);
                        }
                        if (holder1.activity.allOrdersTab != null) {
                            holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$ShippingAddress$", holder1.activity.allOrdersTab);
                        }
                        // Sums the quantities into pageCounter, each without its fraction: "3.0"
                        // counts 3, "2.5" counts 2.
                        // pageCounter is added to, not reset, so its value before this loop is
                        // part of the total.
                        int index = 0;
                        while (index < Activity_PoList.lineItems.size()) {
                            int units;
                            if (Activity_PoList.lineItems.get(index).quantity.contains(".0")) {
                                units = (int) Double.parseDouble(Activity_PoList.lineItems.get(index).quantity);
                                System.out.println("totalunitvalue:" + units);
                            } else {
                                units = (int) Double.parseDouble(Activity_PoList.lineItems.get(index).quantity);
                            }
                            holder1.activity.pageCounter += units;
                            index += 1;
                        }
                        // The sum is written as an integer, so items with quantities "3.0" and
                        // "2.5" give "5".
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$totalUnit$", holder1.activity.pageCounter + "");
                        decimalFormat = new DecimalFormat("0.#");
                        // "##.00" keeps two decimals but has no required integer digit, so 12.5
                        // gives "12.50" and 0 gives ".00". The ".00" checks below turn that case
                        // into "0.00".
                        DecimalFormat requiredFormat = new DecimalFormat("##.00");
                        // An empty amount skips parsing and stays empty, so its placeholder gets
                        // only the currency symbol. A non-numeric amount throws
                        // NumberFormatException.
                        if (holder1.activity.searchQuery.length() > 0) {
                            amount = Double.parseDouble(holder1.activity.searchQuery);
                            holder1.activity.searchQuery = requiredFormat.format(amount);
                        }
                        if (holder1.activity.searchQuery.equals(".00")) {
                            holder1.activity.searchQuery = "0.00";
                        }
                        if (holder1.activity.filterText.length() > 0) {
                            amount = Double.parseDouble(holder1.activity.filterText);
                            holder1.activity.filterText = requiredFormat.format(amount);
                        }
                        if (holder1.activity.filterText.equals(".00")) {
                            holder1.activity.filterText = "0.00";
                        }
                        if (holder1.activity.filterStatus.length() > 0) {
                            amount = Double.parseDouble(holder1.activity.filterStatus);
                            holder1.activity.filterStatus = requiredFormat.format(amount);
                        }
                        if (holder1.activity.filterStatus.equals(".00")) {
                            holder1.activity.filterStatus = "0.00";
                        }
                        if (holder1.activity.filterDate.length() > 0) {
                            amount = Double.parseDouble(holder1.activity.filterDate);
                            holder1.activity.filterDate = requiredFormat.format(amount);
                        }
                        if (holder1.activity.filterDate.equals(".00")) {
                            holder1.activity.filterDate = "0.00";
                        }
                        if (holder1.activity.cancelReasonNames.length() > 0) {
                            amount = Double.parseDouble(holder1.activity.cancelReasonNames);
                            holder1.activity.cancelReasonNames = requiredFormat.format(amount);
                        }
                        if (holder1.activity.cancelReasonNames.equals(".00")) {
                            holder1.activity.cancelReasonNames = "0.00";
                        }
                        // Tax percentage is not reformatted; only a trailing ".0" is removed, so
                        // "8.0" becomes "8" and "8.05" stays.
                        if (holder1.activity.filterRequester.contains(".0")) {
                            holder1.activity.filterRequester = holder1.activity.filterRequester.replaceAll("\\.0$", "");
                        }
                        // An input of ".00" has no ".0" at its end and so survives the strip
                        // above, and this check turns it into "0.00".
                        if (holder1.activity.filterRequester.equals(".00")) {
                            holder1.activity.filterRequester = "0.00";
                        }
                        // draftNote is used only for the payload's discountpercentage; the
                        // template's $DiscountPercentage$ is blanked.
                        if (holder1.activity.draftNote.length() > 0) {
                            amount = Double.parseDouble(holder1.activity.draftNote);
                            holder1.activity.draftNote = requiredFormat.format(amount);
                        }
                        if (holder1.activity.draftNote.equals(".00")) {
                            holder1.activity.draftNote = "0.00";
                        }
                        System.out.println("$DiscountAmount$:" + holder1.activity.filterText);
                        // The currency symbol is joined with no space here, while the email text
                        // puts a space between symbol and amount.
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$SubTotal$", holder1.activity.currencySymbol + holder1.activity.searchQuery);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$DiscountAmount$", holder1.activity.currencySymbol + holder1.activity.filterText);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$DiscountPercentage$", "");
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$ShippingAmount$", holder1.activity.currencySymbol + holder1.activity.filterStatus);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$TaxPercentage$", "(" + holder1.activity.filterRequester + "% )");
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$TaxAmount$", holder1.activity.currencySymbol + holder1.activity.filterDate);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$TotalAmount$", holder1.activity.currencySymbol + holder1.activity.cancelReasonNames);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$TermsandConditions$", termsAndConditions);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$TotalAmountInWords$", s);
                        holder1.activity.invoiceTemplate = holder1.activity.invoiceTemplate.replace("$customerNotes$", "Thank you for your business");
                        System.out.println("-----OPEN_PDF---");
                        try {
                            // The payload's invoice number comes from cancelReasonIds with an "
                            // IN_000" prefix, while the template's comes from sortKeyword.
                            Activity_PoList.emptyPayload.put("InvoiceOrderNumber", " IN_000" + holder1.activity.cancelReasonIds);
                            Activity_PoList.emptyPayload.put("InvoiceDate", holder1.activity.emailField);
                            Activity_PoList.emptyPayload.put("presaleNumber", " SO " + holder1.activity.cancelReasonIds);
                            Activity_PoList.emptyPayload.put("paymentTerm", "");
                            // JSONObject.put with a null value removes the key, so a null address
                            // leaves no entry in the payload.
                            Activity_PoList.emptyPayload.put("BillingAddress", holder1.activity.pendingText);
                            Activity_PoList.emptyPayload.put("ShippingAddress", holder1.activity.allOrdersTab);
                            Activity_PoList.emptyPayload.put("SubTotal", holder1.activity.currencySymbol + holder1.activity.searchQuery);
                            Activity_PoList.emptyPayload.put("DiscountAmount", holder1.activity.currencySymbol + holder1.activity.filterText);
                            Activity_PoList.emptyPayload.put("ShippingAmount", holder1.activity.currencySymbol + holder1.activity.filterStatus);
                            Activity_PoList.emptyPayload.put("TaxPercentage", "(" + holder1.activity.filterRequester + "%)");
                            Activity_PoList.emptyPayload.put("discountpercentage", "(" + holder1.activity.draftNote + "%)");
                            Activity_PoList.emptyPayload.put("TaxAmount", holder1.activity.currencySymbol + holder1.activity.filterDate);
                            Activity_PoList.emptyPayload.put("TotalAmount", holder1.activity.currencySymbol + holder1.activity.cancelReasonNames);
                            Activity_PoList.emptyPayload.put("TotalAmountInWords", s);
                            // A second put on the same key replaces the first, so paymentTerm ends
                            // up as "Cash".
                            Activity_PoList.emptyPayload.put("paymentTerm", "Cash");
                            Activity_PoList.emptyPayload.put("CustomerName", holder1.activity.tempText);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Activity_PoList.createInvoicePdf(holder1.activity);
                    }
                }
            });
        } catch (ParseException | JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a numeric order number with the given pattern, for example "1045.0" with "0.#" gives
     * "1045", and returns any text that Double.valueOf rejects, such as "DRFIN12", unchanged.
     */
    private static String formatOrderNumber(DecimalFormat format, String number) {
        try {
            return format.format(Double.valueOf(number));
        } catch (NumberFormatException e) {
            return number;
        }
    }
}
