/*
 * Builds the shareable sales return in two phases that must run in this order. On the calling
 * thread it matches each returned item's product id against the locally stored product table and
 * rebuilds the activity's line item list. It then posts a runnable to the UI thread that reads
 * that list, the constructor's texts and the activity's fields, fills the template, subject,
 * e-mail text and invoice JSON, and hands the finished HTML to the document saver. All output
 * lands in fields of the host's activity rather than being returned.
 */
package com.example.arcomdriver.salesreturn;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.database.DatabaseHelper;
import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;
import app.model.InvoiceLineItem;
import app.salesreturn.ui.PdfLoadCallback;
import app.salesreturn.ui.SalesReturnInvoiceCallback;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the returned items into the share screen, then fills the HTML template,
 * the e-mail text and the invoice JSON on the UI thread and saves the document.
 */
public final class SalesReturnShareTask implements Runnable {
    /**
     * Gives access to the activity that every read and write below goes through.
     */
    public final SalesReturnInvoiceCallback host;
    /**
     * All amounts arrive as text. subTotal, taxPercentage, taxAmount and extraAmount are later
     * passed to Double.parseDouble, so they must hold numbers; shippingAmount may also be the text
     * "null"; the deduction, additional and discount amounts are inserted exactly as given.
     */
    public final String shippingAddress, subTotal, shippingAmount, additionalDeductionAmount;
    public final String extraAmount, taxAmount, additionalAmount, discountAmount;
    public final String taxPercentage, termsAndConditions, paymentTerm, billingAddress;
    public final String discountPercentage, taxAmountText;
    /**
     * Each element must carry returnedquantity, totalamount, priceperunit, isitemtaxable, id and
     * productid; a missing key throws JSONException and ends the run before the UI step is posted.
     */
    public final JSONArray items;
    public final String date;

    public SalesReturnShareTask(SalesReturnInvoiceCallback host, String billingAddress, String shippingAddress,
                         JSONArray items, String date, String subTotal, String shippingAmount, String taxPercentage,
                         String taxAmount, String extraAmount, String additionalDeductionAmount,
                         String additionalAmount, String termsAndConditions, String paymentTerm,
                         String discountAmount, String discountPercentage, String taxAmountText) {
        this.host = host;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.items = items;
        this.date = date;
        this.subTotal = subTotal;
        this.shippingAmount = shippingAmount;
        this.taxPercentage = taxPercentage;
        this.taxAmount = taxAmount;
        this.extraAmount = extraAmount;
        this.additionalDeductionAmount = additionalDeductionAmount;
        this.additionalAmount = additionalAmount;
        this.termsAndConditions = termsAndConditions;
        this.paymentTerm = paymentTerm;
        this.discountAmount = discountAmount;
        this.discountPercentage = discountPercentage;
        this.taxAmountText = taxAmountText;
    }

    @Override
    public void run() {
        // Final locals that the UI runnable further down captures and reads after this method has
        // returned.
        final String billingAddress = this.billingAddress;
        final String shippingAddress = this.shippingAddress;
        final JSONArray items = this.items;
        final String date = this.date;
        final String subTotal = this.subTotal;
        final String shippingAmount = this.shippingAmount;
        final String taxPercentage = this.taxPercentage;
        final String taxAmount = this.taxAmount;
        final String extraAmount = this.extraAmount;
        final String additionalDeductionAmount = this.additionalDeductionAmount;
        final String additionalAmount = this.additionalAmount;
        final String termsAndConditions = this.termsAndConditions;
        final String paymentTerm = this.paymentTerm;
        final String discountAmount = this.discountAmount;
        final String discountPercentage = this.discountPercentage;
        final String taxAmountText = this.taxAmountText;
        // Every result is written into this activity's fields, which the share screen then uses.
        final ActivitySalesShareInvoice outer = host.activity;
        {
            try {
                {
                    // Flattens HTML line breaks, so a two-line address becomes one line joined by
                    // ", " for both the template and the JSON.
                    outer.billingAddress = billingAddress.replace("<br/>", ", ");
                    outer.shippingAddress = shippingAddress.replace("<br/>", ", ");
                    // Clearing first means a repeated run rebuilds the list instead of appending
                    // duplicate items.
                    if (outer.lineItems.size() > 0) {
                        outer.lineItems.clear();
                    }
                    // A JSONException thrown anywhere in this loop skips the remaining items and
                    // the runOnUiThread call, so the template is then left unfilled.
                    for (int i = 0; i < items.length(); i++) {
                        JSONObject newo = items.getJSONObject(i);
                        String returnedquantity = newo.getString("returnedquantity");
                        String totalamount = newo.getString("totalamount");
                        String priceperunit = newo.getString("priceperunit");
                        String isitemtaxable = newo.getString("isitemtaxable");
                        String saleorderitemsid = newo.getString("id");
                        String productid = newo.getString("productid");
                        Application application = outer.getApplication();
                        // A new helper is opened for every returned item and closed in the finally
                        // block, so no connection outlives its item even when a query throws.
                        DatabaseHelper db = new DatabaseHelper(application);
                        db.getWritableDatabase();
                        SQLiteDatabase db2 = db.getReadableDatabase();
                        try {
                            String d = "SELECT COUNT(*) FROM all_product";
                            SQLiteStatement s = db2.compileStatement(d);
                            // An empty product table skips the scan, and the item then gets no
                            // line on the invoice.
                            long count = s.simpleQueryForLong();
                            if (count > 0) {
                                // Find the stored product matching this returned item
                                String selectquery = "select * from all_product ORDER BY all_product_name ASC ;";
                                Cursor curs = db2.rawQuery(selectquery, null);
                                if (curs != null && curs.moveToFirst()) {
                                    do {
                                        String pid = curs.getString(curs.getColumnIndex("all_product_id"));
                                        // Every row whose id equals productid adds a line, so a
                                        // product stored twice appears twice, and an item with no
                                        // stored product is left out.
                                        if (pid.equals(productid)) {
                                            String product_img = curs.getString(curs.getColumnIndex("all_product_img"));
                                            String product_name = curs.getString(curs.getColumnIndex("all_product_name"));
                                            String all_description = curs.getString(curs.getColumnIndex("all_description"));
                                            String all_upsc = curs.getString(curs.getColumnIndex("all_upsc"));

                                            // The second argument is the literal text "null";
                                            // quantity, amounts and the taxable flag come from the
                                            // JSON item, while name, UPC and description come from
                                            // the stored product.
                                            outer.lineItems.add(new InvoiceLineItem(product_name, "null", returnedquantity, totalamount, priceperunit, isitemtaxable, all_upsc, all_description));
                                        }

                                    } while (curs.moveToNext());

                                }

                            }
                        } finally {
                            db.close();
                        }

                    }
                    // The remaining work writes to views, which Android allows only on the main
                    // thread, while the loop above runs on whichever thread called run.
                    outer.runOnUiThread(new Runnable() {
                        public void run() {


                            // Double.valueOf throws NumberFormatException unless the return number
                            // is numeric text. With the "0.#" pattern a number such as 1045 prints
                            // as "1045" and 12.5 as "12.5".
                            Double bdTotalInvitation = Double.valueOf(outer.salesReturnNumber);

                            DecimalFormat df = new DecimalFormat("0.#");


                            outer.subjectView.setText("Sales Return Of " + outer.salesReturnNumber);

                            // Converts the incoming timestamp into month/day/year text; on a parse
                            // failure returnDate keeps its previous value and only a stack trace
                            // is printed.
                            DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                            try {
                                Date parsedDate = formatter.parse(date);
                                SimpleDateFormat sdfOutPutToSend = new SimpleDateFormat("MM/dd/yyyy");
                                outer.returnDate = sdfOutPutToSend.format(parsedDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }


                            // The greeting, return number, date and total are joined into the
                            // plain text body shown in the message field and used for the e-mail.
                            outer.emailBody = "Hi " + outer.customerName + "\n" + "\n" + " Thanks for your Business " + outer.returnDate + "\n\n" + "The Sales Return " + df.format(bdTotalInvitation) + " is attached with this email for your reference." + "\n\n" + " Here's an overview of the Sales Return for your reference" + "\n\n" + " Sales Return Overview" + "\n\n" + " Sales Return : " + df.format(bdTotalInvitation) + "\n\n" +
                                    " Sales Return Date : " + outer.returnDate + "\n\n" + " Total Amount : " + Activity_OrdersHistory.currencySymbol + " " + outer.totalAmount + "\n\n" + " It was great working. Looking forward to working with you again.";

                            outer.messageView.setText(outer.emailBody);

                            // Computed once and reused for both the HTML placeholder and the JSON
                            // field.
                            String amountInWords = AppUtils.amountInWords(outer.totalAmount);

                            // These removals match markup that still contains the literal
                            // $TaxPercentage$ and $TaxAmount$ placeholders, so they must run
                            // before those placeholders are replaced further down, or the tax row
                            // would no longer match and would stay in the document.
                            if (!(outer.taxApplied.equals("1"))) {
                                outer.invoiceHtml = outer.invoiceHtml.replace("</tr><tr class=\"taxapply\"><td style=\"font-family:Arial,Verdana,Helvetica,sans-serif;font-weight:600;font-size:13px;padding:0;padding-top:0;color:#1589ee;text-align:left;padding-right:0;margin-left:82%!important;line-height:25px;border-bottom:1px solid #dadada\">Customer Tax $TaxPercentage$</td><td style=\"font-family:Arial,Verdana,Helvetica,sans-serif;font-weight:600;font-size:13px;padding:0;padding-top:0;text-align:right;padding-top:0;line-height:25px;padding-right:7px;border-bottom:1px solid #dadada\" width=\"20%\">$TaxAmount$</td></tr>", "");
                                outer.invoiceHtml = outer.invoiceHtml.replace("class=\"taxapply\">Tax</th><th style=\"font-family:Arial,Verdana,Helvetica,sans-serif;padding:10px;color:#000;font-size:13px;background-color:#0b4775;color:#fff;width:13%;text-align:right", "");
                            }
                            // Both image placeholders are first wrapped in img tags that keep the
                            // placeholder as their src; the real logo and signature values replace
                            // it only near the end. String.replace makes a single pass, so the
                            // placeholder inside the new tag is not replaced again.
                            outer.invoiceHtml = outer.invoiceHtml.replace("<span>$CompanyLogo$</span>", "<span><img src=\"$CompanyLogo$\" style=\"float:left;margin-right:20px;max-width:180px!important;max-height:180px!important\"></span>");
                            outer.invoiceHtml = outer.invoiceHtml.replace("$UserSignature$", "<img src=\"$UserSignature$\" style=\"float:left;margin-right:20px;max-width:180px!important;max-height:180px!important\">");


                            // Replace swaps every occurrence, so a placeholder used several times
                            // in the template is filled everywhere; the delivery date is given the
                            // return date as well.
                            outer.invoiceHtml = outer.invoiceHtml.replace("$SalesReturnNumber$", outer.salesReturnNumber);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$ReturnedDate$", outer.returnDate);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$DeliveryDate$", outer.returnDate);

                            outer.invoiceHtml = outer.invoiceHtml.replace("$referencenumber$", outer.referenceNumber);

                            // When an address is null its placeholder stays in the document as raw
                            // text.
                            if (outer.billingAddress != null) {
                                outer.invoiceHtml = outer.invoiceHtml.replace("$BillingAddress$", outer.billingAddress);
                            }

                            if (outer.shippingAddress != null) {
                                outer.invoiceHtml = outer.invoiceHtml.replace("$ShippingAddress$", outer.shippingAddress);
                            }
                            String bdTotalamount = subTotal;
                            bdTotalamount = AppUtils.formatAmount(Double.parseDouble(bdTotalamount));
                            String totalAmount1 = shippingAmount;
                            // The text "null" becomes "0" here, so a missing shipping amount
                            // prints as the currency symbol followed by 0 instead of failing in
                            // parseDouble.
                            if (!totalAmount1.equals("null")) {
                                totalAmount1 = AppUtils.formatAmount(Double.parseDouble(totalAmount1));

                            } else {
                                totalAmount1 = "0";
                            }
                            String taxPercentage1 = taxPercentage;
                            taxPercentage1 = AppUtils.formatAmount(Double.parseDouble(taxPercentage1));

                            String taxAmount1 = taxAmount;
                            taxAmount1 = AppUtils.formatAmount(Double.parseDouble(taxAmount1));

                            String totalAmount11 = outer.totalAmount;
                            totalAmount11 = AppUtils.formatAmount(Double.parseDouble(totalAmount11));
                            String extraAmount1 = extraAmount;
                            extraAmount1 = AppUtils.formatAmount(Double.parseDouble(extraAmount1));

                            // Both branches print the subtotal as negative. "-12.50" is split on
                            // "-", the part after the sign is kept and "-" plus the currency
                            // symbol is prefixed; "12.50" simply gets the same prefix, giving the
                            // same text in both cases.
                            if (bdTotalamount.startsWith("-")) {

                                String[] listt1 = bdTotalamount.split("-");
                                String amnt1 = listt1[1];
                                outer.invoiceHtml = outer.invoiceHtml.replace("$SubTotal$", "-" + Activity_OrdersHistory.currencySymbol + amnt1);

                            } else {
                                outer.invoiceHtml = outer.invoiceHtml.replace("$SubTotal$", "-" + Activity_OrdersHistory.currencySymbol + bdTotalamount);

                            }
                            // The total follows the same rule, so a return total always prints
                            // with a leading minus.
                            if (totalAmount11.startsWith("-")) {

                                String[] listt = totalAmount11.split("-");
                                String amnt = listt[1];
                                outer.invoiceHtml = outer.invoiceHtml.replace("$TotalAmount$", "-" + Activity_OrdersHistory.currencySymbol + amnt);

                            } else {
                                outer.invoiceHtml = outer.invoiceHtml.replace("$TotalAmount$", "-" + Activity_OrdersHistory.currencySymbol + totalAmount11);

                            }
                            outer.invoiceHtml = outer.invoiceHtml.replace("$ShippingAmount$", Activity_OrdersHistory.currencySymbol + totalAmount1);
                            // The additional deduction is inserted without formatting, behind a "-
                            // " prefix.
                            outer.invoiceHtml = outer.invoiceHtml.replace("$AddtionalDeductionAmount$", "- " + Activity_OrdersHistory.currencySymbol + additionalDeductionAmount);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$AdditionalAmount$", Activity_OrdersHistory.currencySymbol + additionalAmount);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$TaxPercentage$", "(" + taxPercentage1 + " % )");
                            outer.invoiceHtml = outer.invoiceHtml.replace("$TaxAmount$", Activity_OrdersHistory.currencySymbol + taxAmount1);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$TermsandConditions$", termsAndConditions);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$TotalAmountInWords$", amountInWords);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$customerNotes$", "Thank you for your business");
                            // The JSON takes the raw constructor texts, not the formatted amounts
                            // used in the HTML, and any JSONException only logs and leaves the
                            // fields written so far in place.
                            try {
                                outer.invoiceJson.put("InvoiceOrderNumber", " IN_" + outer.referenceNumber);
                                outer.invoiceJson.put("InvoiceDate", outer.returnDate);

                                outer.invoiceJson.put("presaleNumber", " SO " + outer.referenceNumber);
                                outer.invoiceJson.put("paymentTerm", paymentTerm);
                                outer.invoiceJson.put("BillingAddress", outer.billingAddress);
                                outer.invoiceJson.put("ShippingAddress", outer.shippingAddress);
                                outer.invoiceJson.put("SubTotal", Activity_OrdersHistory.currencySymbol + subTotal);
                                outer.invoiceJson.put("DiscountAmount", Activity_OrdersHistory.currencySymbol + discountAmount);
                                outer.invoiceJson.put("ShippingAmount", Activity_OrdersHistory.currencySymbol + shippingAmount);
                                outer.invoiceJson.put("TaxPercentage", "(" + taxPercentage + "%)");
                                outer.invoiceJson.put("discountpercentage", "(" + discountPercentage + "%)");
                                outer.invoiceJson.put("TaxAmount", Activity_OrdersHistory.currencySymbol + taxAmountText);
                                outer.invoiceJson.put("TotalAmount", Activity_OrdersHistory.currencySymbol + outer.totalAmount);
                                outer.invoiceJson.put("TotalAmountInWords", amountInWords);
                                // put replaces the earlier paymentTerm entry, so the JSON always
                                // ends with "Cash" for this key.
                                outer.invoiceJson.put("paymentTerm", "Cash");
                                outer.invoiceJson.put("CustomerName", outer.customerName);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            String row = "";

                            // Sum of the rounded quantities, printed in the $totalUnit$
                            // placeholder.
                            int totalunit = 0;
                            for (int k = 0; k < outer.lineItems.size(); k++) {
                                // Each pass appends a fresh copy of the row template to the rows
                                // built so far and fills only that copy, since earlier copies no
                                // longer contain the placeholder words; row therefore ends holding
                                // every item row in list order.
                                String data = row + outer.lineItemTemplate;

                                // A UPC stored as the text "null" is left out; any other UPC goes
                                // on a new line after the product name.
                                if (outer.lineItems.get(k).upcCode.equals("null")) {
                                    data = data.replace("prodname", outer.lineItems.get(k).productName);
                                } else {
                                    data = data.replace("prodname", outer.lineItems.get(k).productName + "\n- " + outer.lineItems.get(k).upcCode);
                                }

                                if (!(outer.lineItems.get(k).description.equals("null"))) {
                                    data = data.replace("Desc", outer.lineItems.get(k).description);
                                } else {
                                    data = data.replace("Desc", "N/A");
                                }

                                // The "#" pattern rounds the quantity to a whole number, so "3.0"
                                // becomes "3"; that same text is shown in the row and added to
                                // totalunit through Integer.parseInt.
                                String data2 = String.valueOf(new DecimalFormat("#").format(Double.parseDouble(outer.lineItems.get(k).quantity)));
                                data = data.replace("Qty", data2);
                                totalunit = totalunit + Integer.parseInt(data2);

                                String data3 = AppUtils.formatAmount(Double.parseDouble(outer.lineItems.get(k).price));
                                // data3 first holds the formatted unit price, then is reused for
                                // the row with that price filled in. Unit and line amounts use a
                                // fixed "$ " prefix, not the currency symbol.
                                data3 = data.replace("Unit", "$ " + data3);

                                String data4 = AppUtils.formatAmount(Double.parseDouble(outer.lineItems.get(k).amount));
                                data3 = data3.replace("amount", "$ " + data4);
                                row = data3;
                            }


                            // With no line items, totalunit stays 0 and $LineItems$ is replaced by
                            // an empty string.
                            outer.invoiceHtml = outer.invoiceHtml.replace("$totalUnit$", String.valueOf(totalunit));
                            outer.invoiceHtml = outer.invoiceHtml.replace("$LineItems$", row);

                            // Fills the src of the img tags added earlier with the actual logo and
                            // signature values.
                            outer.invoiceHtml = outer.invoiceHtml.replace("$CompanyLogo$", outer.companyLogo);
                            outer.invoiceHtml = outer.invoiceHtml.replace("$UserSignature$", outer.userSignature);

                            final DocumentManager manager = DocumentManager.getInstance();
                            DocumentManager.createFolder(outer);
                            final DocumentManager manager1 = DocumentManager.getInstance();
                            // The folder is created first so the new PDF file has a place to go.
                            outer.pdfFile = DocumentManager.createPdfFile(outer);
                            outer.htmlDocument = "<!DOCTYPE html>\n"
                                    + "<html>\n"
                                    + "<body>\n\n"
                                    + outer.invoiceHtml
                                    + "</body>\n"
                                    + "</html>";
                            // The same HTML text is kept in htmlDocument and passed to the saver,
                            // which reports back through a PdfLoadCallback bound to the activity.
                            HtmlDocumentSaver.save(outer, outer.pdfFile, ("<!DOCTYPE html>\n"
                                            + "<html>\n"
                                            + "<body>\n\n"
                                            + outer.invoiceHtml
                                            + "</body>\n"
                                            + "</html>"),
                                    new PdfLoadCallback(outer));


                        }
                    });
                }
            } catch (JSONException e) {
                // Reached only from the product loop; it logs the error and posts no UI work.
                e.printStackTrace();
            }
        }
    }
}
