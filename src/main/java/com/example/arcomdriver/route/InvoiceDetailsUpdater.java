/*
 * Turns one shared-invoice response into the invoice screen's subject, email message and filled
 * HTML template. run first checks the date and turns each address's <br/> breaks into a comma and
 * a space. It stores both addresses on the owner's route and rebuilds the static productRows list
 * from the JSON items. It then posts the rest to the UI thread, which builds the invoice label,
 * subject and message. When a template is present, that step also replaces its $...$ placeholders
 * with formatted amounts, totals and terms before passing the route to fillInvoiceTemplate. A
 * parse or JSON failure in the first part stops everything, including the UI update.
 */
package com.example.arcomdriver.route;

import android.widget.TextView;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.callbacks.ShareInvoiceResponseCallback;
import app.model.InvoiceLineItem;
import app.sync.AppUtils;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All the route fields this Runnable changes belong to owner.route. productRows is static, so it
 * is shared by every ActivityShareInvoicerRoute.
 */
public final class InvoiceDetailsUpdater implements Runnable {
    public final ShareInvoiceResponseCallback owner;
    public final String invoiceDate;
    public final String billingAddress;
    public final String shippingAddress;
    public final JSONArray items;
    public final String paymentTerm;
    public final String termsAndConditions;

    /**
     * Stores the values as given. Nothing is parsed or checked until run, so a date that does not
     * match the pattern fails only there.
     */
    public InvoiceDetailsUpdater(ShareInvoiceResponseCallback owner,
                                 String invoiceDate,
                                 String billingAddress,
                                 String shippingAddress,
                                 JSONArray createdItems,
                                 String paymentTerm,
                                 String termsAndConditions) {
        this.owner = owner;
        this.invoiceDate = invoiceDate;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.items = createdItems;
        this.paymentTerm = paymentTerm;
        this.termsAndConditions = termsAndConditions;
    }

    @Override
    public final void run() {
        JSONArray itemArray = this.items;
        ShareInvoiceResponseCallback callback = this.owner;
        // The date is parsed here only as a check. If it does not match this pattern, parse throws
        // ParseException and the catch at the end logs it. In that case no address, row or UI
        // update happens.
        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");

        try {
            String text = this.invoiceDate;
            Date parsedDate = sourceFormat.parse(text);
            DateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy");
            // the formatted date is stored later on the UI thread
            displayFormat.format(parsedDate);
            ActivityShareInvoicerRoute billingRoute = callback.route;
            text = this.billingAddress;
            // Each <br/> in the address becomes a comma and a space, so "A<br/>B" becomes "A, B"
            // and the address fits on one line.
            text = text.replace("<br/>", ", ");
            // invoiceNote receives the billing address and invoiceStatus the shipping address. The
            // template's $BillingAddress$ and $ShippingAddress$ are later filled from these two
            // fields.
            billingRoute.invoiceNote = text;
            ActivityShareInvoicerRoute shippingRoute = callback.route;
            text = this.shippingAddress;
            text = text.replace("<br/>", ", ");
            shippingRoute.invoiceStatus = text;
            // productRows is emptied first so that rows from an earlier invoice do not mix with
            // this one's.
            if (ActivityShareInvoicerRoute.productRows.size() > 0) {
                ActivityShareInvoicerRoute.productRows.clear();
            }

            for (int i = 0; i < itemArray.length(); i++) {
                // getString throws JSONException when a key is missing, and the outer catch then
                // ends the whole run. Every item therefore needs all eight keys read here,
                // including productid, whose value is discarded.
                JSONObject item = itemArray.getJSONObject(i);
                String productName = item.getString("productname");
                String quantity = item.getString("quantity");
                String baseAmount = item.getString("baseamount");
                String pricePerUnit = item.getString("priceperunit");
                String taxable = item.getString("itemistaxable");
                PrintStream out = System.out;
                StringBuilder taxableLog = new StringBuilder();
                taxableLog.append("itemistaxable:");
                taxableLog.append(taxable);
                out.println(taxableLog.toString());
                String upcCode = item.getString("upccode");
                item.getString("productid");
                String description = item.getString("description");
                item.getString("upccode");
                String descriptionText = description;
                // A literal "null" text for the description or UPC is shown as "N/A". Any other
                // value, even an empty one, passes through unchanged.
                if (description.equals("null")) {
                    descriptionText = "N/A";
                }
                String upcText = upcCode;
                if (upcCode.equals("null")) {
                    upcText = "N/A";
                }

                // The second constructor argument is always the text "null". The quantity stays an
                // unparsed string and is converted only when the units are totalled.
                ActivityShareInvoicerRoute.productRows.add(new InvoiceLineItem(productName, "null", quantity, baseAmount, pricePerUnit, taxable, upcText, descriptionText));
            }

            // Everything that touches views or the template runs inside this posted Runnable. By
            // then the address fields and productRows above are already set.
            callback.route.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    // Draft ("DRFIN...") and "null" numbers are not parsed as numbers; they are
                    // shown as the template below shows them.
                    String number = InvoiceDetailsUpdater.this.owner.route.invoiceNumber;
                    Double invoiceNumber = number.startsWith("DRFIN") || number.equals("null") ? null : Double.valueOf(number);
                    Format numberFormat = new DecimalFormat("0.#");
                    // For example, "1234" becomes 1234.0, which "0.#" formats as "1234", giving
                    // the label "IN_0001234". "12.5" gives "IN_00012.5", "null" gives "IN_000-",
                    // and "DRFIN7" stays "DRFIN7".
                    String invoiceLabel = invoiceNumber != null ? "IN_000" + numberFormat.format(invoiceNumber.doubleValue()) : number.equals("null") ? "IN_000-" : number;
                    TextView subjectView = InvoiceDetailsUpdater.this.owner.route.subjectField;
                    StringBuilder subject = new StringBuilder();
                    subject.append("Invoice details for Order ID: ");
                    subject.append(invoiceLabel);
                    subjectView.setText(subject.toString());
                    // This parses the same string with the same pattern as the check in run, so it
                    // normally succeeds. The resulting MM/dd/yyyy text is what the message and
                    // $InvoiceDate$ use.
                    SimpleDateFormat isoFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");

                    try {
                        Date parsed = isoFormat.parse(InvoiceDetailsUpdater.this.invoiceDate);
                        SimpleDateFormat shortFormat = new SimpleDateFormat("MM/dd/yyyy");
                        ActivityShareInvoicerRoute dateRoute = InvoiceDetailsUpdater.this.owner.route;
                        dateRoute.invoiceDate = shortFormat.format(parsed);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    ActivityShareInvoicerRoute messageRoute = InvoiceDetailsUpdater.this.owner.route;
                    StringBuilder message = new StringBuilder();
                    message.append("Hi ");
                    // The message uses invoiceLabel twice. Its Total Amount line uses currencyCode
                    // as it is at this point, before the two-decimal formatting further down
                    // changes that field.
                    message.append(InvoiceDetailsUpdater.this.owner.route.customerName);
                    message.append("\n\n");
                    message.append("The Invoice  ");
                    message.append(invoiceLabel);
                    message.append(" is attached with this email for your reference. You can choose the way out and pay online.\n\n Invoice Overview\n\n Invoice Number :  ");
                    message.append(invoiceLabel);
                    message.append("\n\n Invoice Date : ");
                    ActivityShareInvoicerRoute dateSource = InvoiceDetailsUpdater.this.owner.route;
                    message.append(dateSource.invoiceDate);
                    message.append("\n\n Total Amount : ");
                    message.append(Activity_OrdersHistory.currencySymbol);
                    message.append(" ");
                    message.append(InvoiceDetailsUpdater.this.owner.route.currencyCode);
                    message.append("\n\n It was great working. Looking forward to working with you again.");
                    messageRoute.messageText = String.valueOf(message.toString());
                    PrintStream out = System.out;
                    StringBuilder messageLog = new StringBuilder();
                    messageLog.append("sMsg------------");
                    ActivityShareInvoicerRoute logRoute = InvoiceDetailsUpdater.this.owner.route;
                    messageLog.append(logRoute.messageText);
                    out.println(messageLog.toString());
                    ActivityShareInvoicerRoute viewRoute = InvoiceDetailsUpdater.this.owner.route;
                    ActivityShareInvoicerRoute route = InvoiceDetailsUpdater.this.owner.route;
                    viewRoute.contentField.setText(route.messageText);
                    // amountInWords is taken from currencyCode before that field is reformatted
                    // below. It fills both $TotalAmountInWords$ and the JSON details.
                    String amountInWords = AppUtils.amountInWords(route.currencyCode);

                    System.out.println("-----APIInvoiceHTML---" + route.invoiceTemplate);
                    // Template work runs only when invoiceTemplate is not the literal text "null".
                    // Otherwise the Runnable ends after setting the subject, the date and the
                    // message.
                    if (!route.invoiceTemplate.equals("null")) {
                        route.invoiceTemplate = route.invoiceTemplate.replace("$COMPANYADDRESS$", " ");

                        // A draft number goes into the template unchanged, with "-" as its presale
                        // number. Other numbers get the same IN_000 label as the subject, and
                        // presaleNumber becomes "SO " plus subtotal, so subtotal "42" gives "SO
                        // 42". When subtotal is "null", presaleNumber is "-" instead.
                        if (route.invoiceNumber.startsWith("DRFIN")) {
                            route.invoiceTemplate = route.invoiceTemplate.replace("$InvoiceOrderNumber$", route.invoiceNumber);
                            route.invoiceTemplate = route.invoiceTemplate.replace("$presaleNumber$", "-");
                        } else {
                            DecimalFormat orderNumberFormat = new DecimalFormat("0.#");
                            if (!route.invoiceNumber.equals("null")) {
                                StringBuilder orderNumber = new StringBuilder();
                                orderNumber.append("IN_000");
                                // invoiceNumber is non-null on this path, because the number
                                // neither starts with DRFIN nor equals "null".
                                orderNumber.append(orderNumberFormat.format(invoiceNumber.doubleValue()));
                                route.invoiceTemplate = route.invoiceTemplate.replace("$InvoiceOrderNumber$", orderNumber.toString());
                            } else {
                                route.invoiceTemplate = route.invoiceTemplate.replace("$InvoiceOrderNumber$", "IN_000-");
                            }

                            if (!route.subtotal.equals("null")) {
                                route.invoiceTemplate = route.invoiceTemplate.replace("$presaleNumber$", String.valueOf("SO " + route.subtotal));
                            } else {
                                route.invoiceTemplate = route.invoiceTemplate.replace("$presaleNumber$", "-");
                            }
                        }

                        route.invoiceTemplate = route.invoiceTemplate.replace("$InvoiceDate$", route.invoiceDate);
                        // A paymentTerm of "null" shows as "-". Any other text is inserted as
                        // given.
                        if (!InvoiceDetailsUpdater.this.paymentTerm.equals("null")) {
                            route.invoiceTemplate = route.invoiceTemplate.replace("$paymentTerm$", InvoiceDetailsUpdater.this.paymentTerm);
                        } else {
                            route.invoiceTemplate = route.invoiceTemplate.replace("$paymentTerm$", "-");
                        }

                        // $salesPerson$ is filled from taxLabel, and $referencePo$ always gets
                        // "-".
                        route.invoiceTemplate = route.invoiceTemplate.replace("$salesPerson$", route.taxLabel);
                        route.invoiceTemplate = route.invoiceTemplate.replace("$referencePo$", "-");
                        String address = route.invoiceNote;
                        // If an address field were null, its placeholder would be left in the
                        // template. run sets both fields before posting this Runnable.
                        if (address != null) {
                            route.invoiceTemplate = route.invoiceTemplate.replace("$BillingAddress$", address);
                        }

                        address = route.invoiceStatus;
                        if (address != null) {
                            route.invoiceTemplate = route.invoiceTemplate.replace("$ShippingAddress$", address);
                        }

                        // Sums the row quantities into pageIndex for $totalUnit$, each without its
                        // fraction: "3.0" counts 3, "2.5" counts 2.
                        for (int i = 0; i < ActivityShareInvoicerRoute.productRows.size(); i++) {
                            int units;
                            // Both branches truncate the same way with an int cast; the branch
                            // only decides whether the value is logged. Rows "3.0" and "2.5"
                            // together add 5 to pageIndex.
                            if (ActivityShareInvoicerRoute.productRows.get(i).quantity.contains(".0")) {
                                units = (int) Double.parseDouble(ActivityShareInvoicerRoute.productRows.get(i).quantity);
                                PrintStream unitOut = System.out;
                                StringBuilder unitLog = new StringBuilder();
                                unitLog.append("totalunitvalue:");
                                unitLog.append(units);
                                unitOut.println(unitLog.toString());
                            } else {
                                units = (int) Double.parseDouble(ActivityShareInvoicerRoute.productRows.get(i).quantity);
                            }

                            route.pageIndex += units;
                        }

                        route.invoiceTemplate = route.invoiceTemplate.replace("$totalUnit$", String.valueOf(route.pageIndex));
                        new DecimalFormat("0.#");
                        // "##.00" always writes two decimals but no leading zero, so 12.5 becomes
                        // "12.50" and 0 becomes ".00". Each ".00" check that follows turns that
                        // zero case into "0.00". An empty field skips parsing and stays empty.
                        DecimalFormat amountFormat = new DecimalFormat("##.00");
                        double amount;
                        String value;
                        // headerText feeds $SubTotal$, footerText feeds $DiscountAmount$,
                        // freightAmount feeds $ShippingAmount$, bodyText feeds $TaxAmount$ and
                        // currencyCode feeds $TotalAmount$. extraText is used only in the
                        // discountpercentage entry of the JSON details.
                        if (route.headerText.length() > 0) {
                            amount = Double.parseDouble(route.headerText);
                            route.headerText = amountFormat.format(amount);
                        }

                        value = route.headerText;
                        if (value.equals(".00")) {
                            route.headerText = "0.00";
                        }

                        if (route.footerText.length() > 0) {
                            amount = Double.parseDouble(route.footerText);
                            route.footerText = amountFormat.format(amount);
                        }

                        value = route.footerText;
                        if (value.equals(".00")) {
                            route.footerText = "0.00";
                        }

                        if (route.freightAmount.length() > 0) {
                            amount = Double.parseDouble(route.freightAmount);
                            route.freightAmount = amountFormat.format(amount);
                        }

                        value = route.freightAmount;
                        if (value.equals(".00")) {
                            route.freightAmount = "0.00";
                        }

                        if (route.bodyText.length() > 0) {
                            amount = Double.parseDouble(route.bodyText);
                            route.bodyText = amountFormat.format(amount);
                        }

                        value = route.bodyText;
                        if (value.equals(".00")) {
                            route.bodyText = "0.00";
                        }

                        if (route.currencyCode.length() > 0) {
                            amount = Double.parseDouble(route.currencyCode);
                            route.currencyCode = amountFormat.format(amount);
                        }

                        value = route.currencyCode;
                        if (value.equals(".00")) {
                            route.currencyCode = "0.00";
                        }
                        value = route.noteText;
                        // The tax percentage gets no number formatting. A trailing ".0" is
                        // stripped instead, so "8.0" becomes "8", while "10.05" stays.
                        if (value.contains(".0")) {
                            value = route.noteText.replaceAll("\\.0$", "");
                            route.noteText = value;
                        }

                        value = route.noteText;
                        if (value.equals(".00")) {
                            route.noteText = "0.00";
                        }

                        if (route.extraText.length() > 0) {
                            amount = Double.parseDouble(route.extraText);
                            route.extraText = amountFormat.format(amount);
                        }

                        value = route.extraText;
                        if (value.equals(".00")) {
                            route.extraText = "0.00";
                        }

                        PrintStream discountOut = System.out;
                        StringBuilder discountLog = new StringBuilder();
                        discountLog.append("$DiscountAmount$:");
                        discountLog.append(route.footerText);
                        discountOut.println(discountLog.toString());

                        // These amounts get Activity_OrdersHistory.currencySymbol with no space
                        // before the value. The message's Total Amount line, by contrast, puts a
                        // space between symbol and value.
                        route.invoiceTemplate = route.invoiceTemplate.replace("$SubTotal$", Activity_OrdersHistory.currencySymbol + route.headerText);
                        route.invoiceTemplate = route.invoiceTemplate.replace("$DiscountAmount$", Activity_OrdersHistory.currencySymbol + route.footerText);
                        // $DiscountPercentage$ is emptied in the HTML. The discount percentage
                        // appears only in the JSON details.
                        route.invoiceTemplate = route.invoiceTemplate.replace("$DiscountPercentage$", "");
                        route.invoiceTemplate = route.invoiceTemplate.replace("$ShippingAmount$", Activity_OrdersHistory.currencySymbol + route.freightAmount);

                        StringBuilder taxPercentage = new StringBuilder();
                        taxPercentage.append("(");
                        taxPercentage.append(route.noteText);
                        taxPercentage.append("% )");
                        // For example, noteText "8" produces "(8% )" here, while the JSON details
                        // entry below writes "(8%)" without the space.
                        route.invoiceTemplate = route.invoiceTemplate.replace("$TaxPercentage$", taxPercentage.toString());

                        route.invoiceTemplate = route.invoiceTemplate.replace("$TaxAmount$", Activity_OrdersHistory.currencySymbol + route.bodyText);
                        route.invoiceTemplate = route.invoiceTemplate.replace("$TotalAmount$", Activity_OrdersHistory.currencySymbol + route.currencyCode);

                        route.invoiceTemplate = route.invoiceTemplate.replace("$TermsandConditions$", InvoiceDetailsUpdater.this.termsAndConditions);

                        route.invoiceTemplate = route.invoiceTemplate.replace("$TotalAmountInWords$", amountInWords);

                        route.invoiceTemplate = route.invoiceTemplate.replace("$customerNotes$", "Thank you for your business");
                        System.out.println("-----OPEN_PDF---");

                        try {
                            // The details are written into the static emptyJson object, so each
                            // run overwrites the same keys in that one shared object.
                            JSONObject details = ActivityShareInvoicerRoute.emptyJson;
                            // InvoiceOrderNumber and presaleNumber are both built from subtotal
                            // with a leading space. Subtotal "42" gives " IN_00042" and " SO 42".
                            details.put("InvoiceOrderNumber", " IN_000" + route.subtotal);
                            details.put("InvoiceDate", route.invoiceDate);
                            details.put("presaleNumber", " SO " + route.subtotal);
                            details.put("paymentTerm", InvoiceDetailsUpdater.this.paymentTerm);
                            details.put("BillingAddress", route.invoiceNote);
                            details.put("ShippingAddress", route.invoiceStatus);
                            details.put("SubTotal", Activity_OrdersHistory.currencySymbol + route.headerText);
                            details.put("DiscountAmount", Activity_OrdersHistory.currencySymbol + route.footerText);
                            details.put("ShippingAmount", Activity_OrdersHistory.currencySymbol + route.freightAmount);
                            details.put("TaxPercentage", "(" + route.noteText + "%)");
                            details.put("discountpercentage", "(" + route.extraText + "%)");
                            details.put("TaxAmount", Activity_OrdersHistory.currencySymbol + route.bodyText);
                            details.put("TotalAmount", Activity_OrdersHistory.currencySymbol + route.currencyCode);
                            details.put("TotalAmountInWords", amountInWords);
                            // This second paymentTerm put replaces the first, so the stored value
                            // is "Cash".
                            details.put("paymentTerm", "Cash");
                            details.put("CustomerName", route.customerName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Called only after every placeholder replacement above, so it receives
                        // the route with the finished template.
                        ActivityShareInvoicerRoute.fillInvoiceTemplate(route);
                    }

                }
            });
        } catch (ParseException | JSONException e) {
            // Covers only the date check and the item loop. Exceptions thrown inside the posted
            // Runnable are not caught here, because that code runs later on the UI thread.
            e.printStackTrace();
        }

    }
}
