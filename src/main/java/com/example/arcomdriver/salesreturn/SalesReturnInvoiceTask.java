/*
 * Builds a sales-return invoice preview from the values passed to the constructor. On the calling
 * thread it copies the two addresses into the preview activity and turns the JSON item array into
 * the static line-item list. It then posts work to the UI thread that fills the activity's email
 * text, HTML template and static placeholders map. That work uses the task's amount strings and
 * the activity's own fields, then hands the wrapped HTML and a newly created PDF file to
 * HtmlDocumentSaver. Many inputs use the literal text "null" to mean a missing value, and each
 * such case is checked by string equality.
 */
package com.example.arcomdriver.salesreturn;

import app.model.InvoiceLineItem;
import app.salesreturn.ui.InvoicePreviewCallback;
import app.salesreturn.ui.PdfSourceCallback;
import app.sync.AppUtils;
import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;
import androidx.activity.ScreenUtils;
import androidx.emoji2.text.WidgetUtils;
import com.example.arcomdriver.order.Activity_OrdersHistory;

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
 * Holds one invoice's values for a single render; every amount, percentage and date arrives as
 * text and is placed into the output as text, never computed.
 */
public final class SalesReturnInvoiceTask implements Runnable {
    /**
     * Its preview activity receives all output, and run() reads invoice number, total, customer
     * and template fields from that same activity.
     */
    public final InvoicePreviewCallback activityHolder;
    public final String billingAddress;
    public final String shippingAddress;
    /**
     * Each element needs the keys productname, quantity, baseamount, priceperunit, itemistaxable,
     * upccode, productid and description; a missing key makes getString throw JSONException, which
     * ends run() before the UI work is posted.
     */
    public final JSONArray items;
    /**
     * Expected in the pattern parsed below; if parsing fails, invoiceDateText keeps whatever value
     * the activity already held.
     */
    public final String invoiceDate;
    public final String paymentTerm;
    public final String subTotal;
    public final String discountAmount;
    public final String deductionAmount;
    public final String additionalAmount;
    public final String taxPercentage;
    public final String taxAmount;
    public final String termsAndConditions;
    public final String shippingAmount;
    public final String discountPercentage;

    /**
     * Only stores references; a null string argument fails later at the replace or equals call
     * that first uses it.
     */
    public SalesReturnInvoiceTask(InvoicePreviewCallback activity, String billingAddress, String shippingAddress,
                           JSONArray items, String invoiceDate, String paymentTerm, String subTotal,
                           String discountAmount, String deductionAmount, String additionalAmount, String taxPercentage,
                           String taxAmount, String termsAndConditions, String shippingAmount, String discountPercentage) {
        activityHolder = activity;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.items = items;
        this.invoiceDate = invoiceDate;
        this.paymentTerm = paymentTerm;
        this.subTotal = subTotal;
        this.discountAmount = discountAmount;
        this.deductionAmount = deductionAmount;
        this.additionalAmount = additionalAmount;
        this.taxPercentage = taxPercentage;
        this.taxAmount = taxAmount;
        this.termsAndConditions = termsAndConditions;
        this.shippingAmount = shippingAmount;
        this.discountPercentage = discountPercentage;
    }

    @Override
    public void run() {
        final JSONArray items = this.items;
        InvoicePreviewCallback callback = activityHolder;
        try {
            // Collapses "<br/>" breaks into one comma-separated line, e.g. "12 Main
            // St<br/>Springfield" becomes "12 Main St, Springfield".
            callback.preview.billingAddress = billingAddress.replace("<br/>", ", ");
            callback.preview.shippingAddress = shippingAddress.replace("<br/>", ", ");
            System.out.println("Bill_Add---" + callback.preview.billingAddress);
            System.out.println("Ship_Add---" + callback.preview.shippingAddress);
            // The list is static and shared by every preview, so it is cleared here to keep rows
            // from an earlier invoice out of this one.
            if ((ActivitySalesInvoicePreview.lineItems.size()) > 0) {
                ActivitySalesInvoicePreview.lineItems.clear();
            }
            // Rows are added in array order, which is the order they later appear in the table.
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                String pname = item.getString("productname");
                String qty = item.getString("quantity");
                String amount = item.getString("baseamount");
                String unitPrice = item.getString("priceperunit");
                String tax = item.getString("itemistaxable");
                item.getString("upccode");
                item.getString("productid");
                String description = item.getString("description");
                String upccode = item.getString("upccode");
                ActivitySalesInvoicePreview.lineItems.add(new InvoiceLineItem(pname, "null", qty, amount, unitPrice, tax, upccode, description));
            }
            // All view and template changes happen on the UI thread, after the loop above has
            // finished filling lineItems.
            callback.preview.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SalesReturnInvoiceTask task = SalesReturnInvoiceTask.this;
                    InvoicePreviewCallback callback = task.activityHolder;
                    ActivitySalesInvoicePreview activty = callback.preview;
                    // "0.#" drops a trailing ".0" and keeps at most one fraction digit, e.g.
                    // "1042.0" becomes "IN_1042"; text that is not numeric, not "null" and not a
                    // "DRFIN" number makes Double.valueOf throw NumberFormatException here.
                    Format formatter = new DecimalFormat("0.#");
                    // A "DRFIN" draft number is shown as it is and "null" as "IN_-"; only other
                    // invoice numbers are parsed.
                    String invoiceLabel = activty.invoiceNumber.startsWith("DRFIN") ? activty.invoiceNumber : activty.invoiceNumber.equals("null") ? "IN_-" : "IN_" + formatter.format(Double.valueOf(activty.invoiceNumber));
                    // The title shows the raw invoice number, not the formatted label.
                    activty.titleView.setText("Sales Return Of " + activty.invoiceNumber);
                    // Input must have a literal 'T' between the date and time parts; anything else
                    // throws ParseException, which is only logged.
                    DateFormat originalFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                    Date date = null;
                    try {
                        date = originalFormat.parse(task.invoiceDate);
                        DateFormat targetFormat = new SimpleDateFormat("MM/dd/yyyy");
                        activty.invoiceDateText = targetFormat.format(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The email uses the same label and date text as the template, with the total
                    // prefixed by the currency symbol and a space.
                    activty.emailBody = new StringBuilder("Hi ").append(activty.customerName).append("\n\nThe Invoice  " + invoiceLabel + " is attached with this email for your reference. You can choose the way out and pay online.").append("\n\n Invoice Overview\n\n Invoice Number : ").append(" " + invoiceLabel).append("\n\n Invoice Date : ").append(activty.invoiceDateText).append("\n\n Total Amount : ").append(Activity_OrdersHistory.currencySymbol + " " + activty.totalAmount).append("\n\n It was great working. Looking forward to working with you again.").toString();
                    activty.emailBodyView.setText(activty.emailBody);

                    // Computed once and reused for both the template and the placeholders map.
                    String convertString = AppUtils.amountInWords(activty.totalAmount);
                    // When taxApplied is anything other than "1", the tax total row and tax column
                    // header are removed; both replaces need an exact character match, so a
                    // template with different markup keeps them.
                    if (!activty.taxApplied.equals("1")) {
                        activty.htmlTemplate = activty.htmlTemplate.replace("</tr><tr class=\"taxapply\"><td style=\"font-family:Arial,Verdana,Helvetica,sans-serif;font-weight:600;font-size:13px;padding:0;padding-top:0;color:#1589ee;text-align:left;padding-right:0;margin-left:82%!important;line-height:25px;border-bottom:1px solid #dadada\">Customer Tax $TaxPercentage$</td><td style=\"font-family:Arial,Verdana,Helvetica,sans-serif;font-weight:600;font-size:13px;padding:0;padding-top:0;text-align:right;padding-top:0;line-height:25px;padding-right:7px;border-bottom:1px solid #dadada\" width=\"20%\">$TaxAmount$</td></tr>", "");
                        activty.htmlTemplate = activty.htmlTemplate.replace("class=\"taxapply\">Tax</th><th style=\"font-family:Arial,Verdana,Helvetica,sans-serif;padding:10px;color:#000;font-size:13px;background-color:#0b4775;color:#fff;width:13%;text-align:right", "");
                    }
                    // The shipping and discount rows are removed for every invoice, whatever the
                    // shipping or discount values are.
                    activty.htmlTemplate = activty.htmlTemplate.replace(">Shipping Charges</td> <td style=\"font-family:Arial,Verdana,Helvetica,sans-serif;font-weight:600;font-size:13px;padding:0;padding-top:0;text-align:right;line-height:25px;padding-right:7px;border-bottom:1px solid #dadada\" width=\"20%\">$ShippingAmount$</td>", "");
                    activty.htmlTemplate = activty.htmlTemplate.replace(">Discount$DiscountPercentage$</td> <td style=\"font-family:Arial,Verdana,Helvetica,sans-serif;font-weight:600;font-size:13px;padding:0;width:25%;text-align:right;line-height:25px;padding-right:7px;border-bottom:1px SOLID #dadada\">$DiscountAmount$</td>", "");

                    // A template equal to "null" means there is nothing to render; no
                    // placeholders, rows or PDF are produced. The removals above leave such a
                    // template unchanged.
                    if (!activty.htmlTemplate.equals("null")) {
                        activty.htmlTemplate = activty.htmlTemplate.replace("$COMPANYADDRESS$", " ");

                        // Draft numbers go in unchanged and have no presale number, so "-" is
                        // shown.
                        if (activty.invoiceNumber.startsWith("DRFIN")) {
                            activty.htmlTemplate = activty.htmlTemplate.replace("$InvoiceOrderNumber$", activty.invoiceNumber);
                            activty.htmlTemplate = activty.htmlTemplate.replace("$presaleNumber$", "-");
                        } else {
                            // Stays null for a "null" invoice number; it is only formatted in the
                            // branch below that excludes that case.
                            Double in1 = activty.invoiceNumber.equals("null") ? null : Double.valueOf(activty.invoiceNumber);

                            Format formatter1 = new DecimalFormat("0.#");
                            // A "null" invoice number is not parsed and is shown as "IN_-".
                            if (!activty.invoiceNumber.equals("null")) {
                                activty.htmlTemplate = activty.htmlTemplate.replace("$InvoiceOrderNumber$", "IN_" + formatter1.format(in1));
                            } else {
                                activty.htmlTemplate = activty.htmlTemplate.replace("$InvoiceOrderNumber$", "IN_-");
                            }
                            // A real presale number is placed together with an "SO " prefix;
                            // "null" becomes "-".
                            if (!activty.presaleOrderNumber.equals("null")) {
                                activty.htmlTemplate = ScreenUtils.fillPlaceholder(new StringBuilder("SO "), activty.presaleOrderNumber, activty.htmlTemplate, "$presaleNumber$");
                            } else {
                                activty.htmlTemplate = activty.htmlTemplate.replace("$presaleNumber$", "-");
                            }
                        }

                        // If the date failed to parse, this uses the activity's earlier
                        // invoiceDateText.
                        activty.htmlTemplate = activty.htmlTemplate.replace("$InvoiceDate$", activty.invoiceDateText);

                        String paytm = task.paymentTerm;
                        // A "null" payment term is shown as "-".
                        if (!paytm.equals("null")) {
                            activty.htmlTemplate = activty.htmlTemplate.replace("$paymentTerm$", paytm);
                        } else {
                            activty.htmlTemplate = activty.htmlTemplate.replace("$paymentTerm$", "-");
                        }
                        activty.htmlTemplate = activty.htmlTemplate.replace("$salesPerson$", activty.salesRep);
                        // The reference PO is filled with "0" for every invoice.
                        activty.htmlTemplate = activty.htmlTemplate.replace("$referencePo$", "0");

                        // A null address leaves its placeholder text in the template.
                        if (activty.billingAddress != null)
                            activty.htmlTemplate = activty.htmlTemplate.replace("$BillingAddress$", activty.billingAddress);

                        if (activty.shippingAddress != null)
                            activty.htmlTemplate = activty.htmlTemplate.replace("$ShippingAddress$", activty.shippingAddress);

                        String subtotal = task.subTotal;
                        // A negative subtotal has its sign removed before filling; split("-")[1]
                        // takes the text between the first and second minus, e.g. "-25.50" gives
                        // "25.50".
                        if (subtotal.startsWith("-")) {
                            String s1 = subtotal.split("-")[1];
                            activty.htmlTemplate = ScreenUtils.fillAmountPlaceholder(new StringBuilder("-"), Activity_OrdersHistory.currencySymbol, s1, activty.htmlTemplate, "$SubTotal$");
                        } else {
                            activty.htmlTemplate = ScreenUtils.fillAmountPlaceholder(new StringBuilder("-"), Activity_OrdersHistory.currencySymbol, subtotal, activty.htmlTemplate, "$SubTotal$");
                        }


                        // Same sign handling as the subtotal, but a non-negative total goes
                        // through WidgetUtils.fillTemplate instead.
                        if (activty.totalAmount.startsWith("-")) {
                            String s1 = activty.totalAmount.split("-")[1];
                            activty.htmlTemplate = ScreenUtils.fillAmountPlaceholder(new StringBuilder("-"), Activity_OrdersHistory.currencySymbol, s1, activty.htmlTemplate, "$TotalAmount$");
                        } else {
                            activty.htmlTemplate = androidx.emoji2.text.WidgetUtils.fillTemplate(activty.totalAmount, new StringBuilder("-").append(Activity_OrdersHistory.currencySymbol), activty.htmlTemplate, "$TotalAmount$");
                        }

                        // Each amount is passed with a prefix built from the currency symbol; only
                        // the deduction prefix starts with "- ".
                        activty.htmlTemplate = androidx.emoji2.text.WidgetUtils.fillTemplate(task.discountAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), activty.htmlTemplate, "$DiscountAmount$");
                        activty.htmlTemplate = androidx.emoji2.text.WidgetUtils.fillTemplate(task.deductionAmount, new StringBuilder("- ").append(Activity_OrdersHistory.currencySymbol), activty.htmlTemplate, "$DeductionAmount$");
                        activty.htmlTemplate = androidx.emoji2.text.WidgetUtils.fillTemplate(task.additionalAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), activty.htmlTemplate, "$AdditionalAmount$");
                        // A percentage "8" is written as "(8 % )".
                        activty.htmlTemplate = activty.htmlTemplate.replace("$TaxPercentage$", "(" + task.taxPercentage + " % )");
                        activty.htmlTemplate = androidx.emoji2.text.WidgetUtils.fillTemplate(task.taxAmount, new StringBuilder().append(Activity_OrdersHistory.currencySymbol), activty.htmlTemplate, "$TaxAmount$");
                        activty.htmlTemplate = activty.htmlTemplate.replace("$TermsandConditions$", task.termsAndConditions);
                        activty.htmlTemplate = activty.htmlTemplate.replace("$TotalAmountInWords$", convertString);
                        activty.htmlTemplate = activty.htmlTemplate.replace("$customerNotes$", "Thank you for your business");

                        // The static placeholders object is filled alongside the HTML; a
                        // JSONException here is only logged, and template filling continues.
                        try {
                            ActivitySalesInvoicePreview.placeholders.put("InvoiceOrderNumber", " IN_" + activty.presaleOrderNumber);
                            ActivitySalesInvoicePreview.placeholders.put("InvoiceDate", activty.invoiceDateText);
                            ActivitySalesInvoicePreview.placeholders.put("presaleNumber", " SO " + activty.presaleOrderNumber);
                            ActivitySalesInvoicePreview.placeholders.put("paymentTerm", paytm);
                            ActivitySalesInvoicePreview.placeholders.put("BillingAddress", activty.billingAddress);
                            ActivitySalesInvoicePreview.placeholders.put("ShippingAddress", activty.shippingAddress);
                            ActivitySalesInvoicePreview.placeholders.put("SubTotal", Activity_OrdersHistory.currencySymbol + subtotal);
                            ActivitySalesInvoicePreview.placeholders.put("DiscountAmount", Activity_OrdersHistory.currencySymbol + task.discountAmount);
                            ActivitySalesInvoicePreview.placeholders.put("ShippingAmount", Activity_OrdersHistory.currencySymbol + task.shippingAmount);
                            ActivitySalesInvoicePreview.placeholders.put("TaxPercentage", "(" + task.taxPercentage + "%)");
                            ActivitySalesInvoicePreview.placeholders.put("discountpercentage", "(" + task.discountPercentage + "%)");
                            ActivitySalesInvoicePreview.placeholders.put("TaxAmount", Activity_OrdersHistory.currencySymbol + task.taxAmount);
                            ActivitySalesInvoicePreview.placeholders.put("TotalAmount", Activity_OrdersHistory.currencySymbol + activty.totalAmount);
                            ActivitySalesInvoicePreview.placeholders.put("TotalAmountInWords", convertString);
                            ActivitySalesInvoicePreview.placeholders.put("paymentTerm", "Cash");
                            ActivitySalesInvoicePreview.placeholders.put("CustomerName", activty.customerName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Build one table row per line item from the row template
                        String redText = "";
                        // Sum of the rounded whole quantities of all rows, written into the
                        // $totalUnit$ placeholder.
                        int totalUnit1 = 0;
                        for (int i = 0; i < ActivitySalesInvoicePreview.lineItems.size(); i++) {
                            // Each row is filled on its own copy of the row template and then
                            // appended, so rows already appended are never filled again.
                            String row = activty.rowTemplate;
                            // "#" rounds the quantity to a whole number using half-even rounding,
                            // e.g. "3.0" gives "3" and "2.5" gives "2"; that text is then parsed
                            // back to an int for the total.
                            DecimalFormat df = new DecimalFormat("#");
                            String quantity = String.valueOf(df.format(Double.parseDouble(ActivitySalesInvoicePreview.lineItems.get(i).quantity)));
                            row = row.replace("Qty", quantity);
                            totalUnit1 = totalUnit1 + Integer.parseInt(quantity);

                            String unitPrice = AppUtils.formatAmount(Double.parseDouble(ActivitySalesInvoicePreview.lineItems.get(i).price));
                            String totalPrice1 = AppUtils.formatAmount(Double.parseDouble(ActivitySalesInvoicePreview.lineItems.get(i).amount));

                            // These token replaces are plain text swaps. They run before the
                            // product name and description are filled, so text inside those is
                            // left as it is.
                            row = row.replace("Unit", "$ " + unitPrice);
                            // Every row gets "Non-Taxable"; the item's itemistaxable value is not
                            // used here.
                            row = row.replace("Tax", "Non-Taxable");
                            row = row.replace("amount", "$ " + totalPrice1);
                            // A description of "null" is shown as "N/A".
                            String description = ActivitySalesInvoicePreview.lineItems.get(i).description.equals("null") ? "N/A" : ActivitySalesInvoicePreview.lineItems.get(i).description;
                            row = row.replace("Desc", description);
                            // When a UPC code is present it is added below the name after "- ",
                            // e.g. name "Cola" and code "123" give "Cola\n- 123".
                            row = (ActivitySalesInvoicePreview.lineItems.get(i).upcCode.equals("null")) ? row.replace("prodname", ActivitySalesInvoicePreview.lineItems.get(i).productName) : row.replace("prodname", new StringBuilder().append(ActivitySalesInvoicePreview.lineItems.get(i).productName).append("\n- ").append(ActivitySalesInvoicePreview.lineItems.get(i).upcCode).toString());
                            // Filled rows are joined in list order with no separator.
                            redText = new StringBuilder().append(redText).append(row).toString();
                        }
                        // With no line items the total is "0" and the product token is replaced by
                        // an empty string.
                        activty.htmlTemplate = activty.htmlTemplate.replace("$totalUnit$", String.valueOf(totalUnit1));
                        activty.htmlTemplate = activty.htmlTemplate.replace("InvoiceProduct", redText);

                        // Inject company logo and signature into the template
                        activty.htmlTemplate = activty.htmlTemplate.replace("$CompanyLogo$", activty.companyLogo);
                        // Logo and signature are substituted as the activity holds them, with no
                        // check for null.
                        activty.htmlTemplate = activty.htmlTemplate.replace("$CompanySignature$", activty.companySignature);

                        DocumentManager.getInstance().getClass();
                        // The folder is created before createPdfFile runs, and that call's result
                        // is stored in activty.pdfFile for the save call below.
                        DocumentManager.createFolder(activty);
                        DocumentManager.getInstance().getClass();
                        activty.pdfFile = DocumentManager.createPdfFile(activty);
                        // htmlDocument keeps the same wrapped markup that is passed to the saver.
                        activty.htmlDocument = new StringBuilder("<!DOCTYPE html>\n<html>\n<body>\n\n").append(activty.htmlTemplate).append("</body>\n</html>").toString();

                        // The saver gets the PDF file, the full HTML page and a PdfSourceCallback
                        // bound to this activity.
                        HtmlDocumentSaver.save(activty, activty.pdfFile, new StringBuilder("<!DOCTYPE html>\n<html>\n<body>\n\n").append(activty.htmlTemplate).append("</body>\n</html>").toString(), new PdfSourceCallback(activty));
                    }
                }
            });
        } catch (JSONException e) {
            // A bad item only gets logged; nothing is posted to the UI, and lineItems keeps the
            // items added before the failing one.
            e.printStackTrace();
        }
    }
}
