/*
 * Fills an invoice-sharing screen from an order. It parses the order date, copies the two
 * addresses and every JSON line item into the shared static product list, then switches to the UI
 * thread to set the email subject and body and to fill the invoice HTML template. The UI step
 * reads and rewrites many fields of the ActivityShareInvoiceRoute reached through handler.route,
 * such as invoiceNumber, netAmount and the spareText amounts, so those must be set before run is
 * called. When the template is not the text "null", its placeholders are replaced, the static
 * emptyJson is filled with the same values, and buildInvoiceHtml is called last.
 */
package com.example.arcomdriver.route;

import com.example.arcomdriver.order.Activity_OrdersHistory;

import app.callbacks.ShareInvoiceResponseHandler;
import app.model.InvoiceLineItem;
import app.sync.AppUtils;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceShareTask implements Runnable
{
    public final ShareInvoiceResponseHandler handler; public final JSONArray items; public final String orderDate; public final String paymentTerm; public final String shippingAddress;
    public final String terms; public final String billingAddress;
    /**
     * The date parameter becomes orderDate, which run parses with the pattern
     * yyyy-MM-dd'T'HH:mm:sss; a value that does not parse stops run before the screen is touched.
     */
    public InvoiceShareTask(ShareInvoiceResponseHandler handler, String date, String billingAddress, String shippingAddress, JSONArray items, String paymentTerm, String terms)
    {
        this.handler = handler;
        orderDate = date;
        this.billingAddress = billingAddress;
        this.shippingAddress = shippingAddress;
        this.items = items;
        this.paymentTerm = paymentTerm;
        this.terms = terms;
    }
    @Override public final void run()
    {
        JSONArray jsonArray=this.items;
        ShareInvoiceResponseHandler handler=this.handler;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
        try
        {
            // A ParseException here jumps to the outer catch, so nothing on the screen changes and
            // the UI step is never posted.
            Date parse = simpleDateFormat.parse(orderDate);
            new SimpleDateFormat("MM/dd/yyyy").format(parse);
            ActivityShareInvoiceRoute activity = handler.route;
            // Both addresses must be non-null, and each "<br/>" break becomes a comma, so
            // "A<br/>B" becomes "A, B". The billing text goes into companyName and the shipping
            // text into invoiceTitle, which later fill $BillingAddress$ and $ShippingAddress$.
            activity.companyName = billingAddress.replace("<br/>", ", ");
            activity.invoiceTitle = shippingAddress.replace("<br/>", ", ");
            // products is static and shared, so it is emptied before the refill; otherwise a
            // second run would append its items after those of the first run.
            if(ActivityShareInvoiceRoute.products.size()>0)
            {
                ActivityShareInvoiceRoute.products.clear();
            }
            // Every item must carry all of the keys read below; a missing key throws
            // JSONException, which ends the loop with the list partly filled and skips the UI
            // step.
            for (int i = 0; i<jsonArray.length(); i++)
            {
                JSONObject jSONObject = jsonArray.getJSONObject(i);


                String productName  = jSONObject.getString("productname");
                String quantity = jSONObject.getString("quantity");
                String baseAmount = jSONObject.getString("baseamount");
                String pricePerUnit = jSONObject.getString("priceperunit");
                String itemIsTaxable = jSONObject.getString("itemistaxable");
                System.out.println("itemistaxable:"+itemIsTaxable);
                String unusedUpcCode = jSONObject.getString("upccode");
                String productId = jSONObject.getString("productid");
                String description = jSONObject.getString("description");
                String upcCode = jSONObject.getString("upccode");
                // The text "null" is treated as absent here, and description and UPC code then
                // show "N/A"; the other fields go on unchanged.
                if (description.equals("null"))
                {
                    description="N/A";
                }
                if (upcCode.equals("null"))
                {
                    upcCode="N/A";
                }
                ActivityShareInvoiceRoute.products.add(new InvoiceLineItem(
                        productName,"null",
                        quantity,baseAmount,
                        pricePerUnit,
                        itemIsTaxable,
                        upcCode,description));
            }
            // Everything below touches views and the route's fields, so it runs on the activity's
            // UI thread once the item list is built.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Draft and "null" numbers are not parsed as numbers. Format "0.#" drops a trailing
                    // ".0", so "42.0" becomes "IN_00042".
                    Double result = handler.route.invoiceNumber.startsWith("DRFIN") || handler.route.invoiceNumber.equals("null") ? null : Double.valueOf(handler.route.invoiceNumber);
                    DecimalFormat format = new DecimalFormat("0.#");
                    // Any other invoice number must parse as a number or Double.valueOf throws on
                    // the UI thread. Labels come out as: "DRFIN..." stays as it is, "null" gives
                    // "IN_000-", and "7" gives "IN_0007".
                    String invoiceLabel = result != null ? "IN_000" + format.format(result) : handler.route.invoiceNumber.equals("null") ? "IN_000-" : handler.route.invoiceNumber;
                    handler.route.subjectEditText.setText("Invoice details for Order ID: " + invoiceLabel);
                    SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss");
                    try {
                        // orderDate already parsed once above, so this normally succeeds; on
                        // failure invoiceDate keeps its previous value, which the body and the
                        // template then use.
                        Date parse = simpleDateFormat1.parse(orderDate);
                        handler.route.invoiceDate=new SimpleDateFormat("MM/dd/yyyy").format(parse);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // The email body uses invoiceLabel and netAmount as it stands now, before
                    // netAmount is reformatted with two decimals further down.
                    StringBuilder stringBuilder=new StringBuilder();
                    stringBuilder.append("Hi ");
                    stringBuilder.append(handler.route.customerName);
                    stringBuilder.append("\n\nThe Invoice  " + invoiceLabel + " is attached with this email for your reference. You can choose the way out and pay online.");
                    stringBuilder.append("\n\n Invoice Overview\n\n");
                    stringBuilder.append(" Invoice Number : ");
                    stringBuilder.append(" " + invoiceLabel);
                    stringBuilder.append("\n\n Invoice Date : ");
                    stringBuilder.append(handler.route.invoiceDate);
                    stringBuilder.append("\n\n Total Amount : ");
                    stringBuilder.append(Activity_OrdersHistory.currencySymbol);
                    stringBuilder.append(" " + handler.route.netAmount);
                    stringBuilder.append("\n\n It was great working. Looking forward to working with you again.");
                    // The body is kept in invoiceField3 and also shown in the editable content
                    // field.
                    handler.route.invoiceField3=stringBuilder.toString();
                    System.out.println("sMsg------------"+stringBuilder.toString());
                    handler.route.contentEditText.setText(handler.route.invoiceField3);
                    // The words are taken from netAmount before the "##.00" formatting below, so
                    // they follow the raw amount.
                    String amountInWords =AppUtils.amountInWords(handler.route.netAmount);
                    System.out.println("-----APIInvoiceHTML---" + handler.route.invoiceHtml);
                    // A template equal to "null" skips all placeholder filling, emptyJson and
                    // buildInvoiceHtml; the subject and body set above still stand.
                    if (!handler.route.invoiceHtml.equals("null")) {
                        // String.replace swaps every occurrence of a placeholder, not only the
                        // first.
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$COMPANYADDRESS$", " ");
                        // Draft numbers go into the template as they are, with "-" as the presale
                        // number; other numbers reuse result, the same value behind invoiceLabel.
                        if (handler.route.invoiceNumber.startsWith("DRFIN"))
                        {
                            handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$InvoiceOrderNumber$", handler.route.invoiceNumber);
                            handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$presaleNumber$", "-");                        }else {
                            Format format2 = new DecimalFormat("0.#");
                            if (!handler.route.invoiceNumber.equals("null")) {
                                Double.valueOf(handler.route.invoiceNumber);
                                // Here invoiceNumber is neither a draft nor "null", so result was
                                // set above and gives the same IN_000 label as the subject.
                                handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$InvoiceOrderNumber$", "IN_000" + format2.format(result));
                            } else {
                                handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$InvoiceOrderNumber$", "IN_000-");
                            }
                            if (!handler.route.currencyCode.equals("null")) {
                                handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$presaleNumber$", "SO " + handler.route.currencyCode );
                            } else {
                                handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$presaleNumber$", "-");
                            }
                        }
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$InvoiceDate$", handler.route.invoiceDate);
                        // paymentTerm must be non-null, and its text "null" shows as "-".
                        if (!paymentTerm.equals("null")) {
                            handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$paymentTerm$", paymentTerm);
                        } else {
                            handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$paymentTerm$", "-");
                        }
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$salesPerson$", handler.route.invoiceField2);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$referencePo$","-");

                        // companyName and invoiceTitle were set from the addresses in run; when
                        // either is null, its placeholder stays in the HTML.
                        if (handler.route.companyName != null) {
                            handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$BillingAddress$", handler.route.companyName);
                        }
                        if (handler.route.invoiceTitle != null) {
                            handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$ShippingAddress$", handler.route.invoiceTitle);
                        }
                        // pageIndex restarts at 0 for each line, so the route total just sums the
                        // quantities, each without its fraction: "3.0" counts 3, "2.5" counts 2.
                        for (int productIndex = 0; productIndex < ActivityShareInvoiceRoute.products.size(); productIndex++) {
                            int pageIndex = 0;
                            if (ActivityShareInvoiceRoute.products.get(productIndex).quantity.contains(".0")) {
                                int lineTotal = pageIndex + (int) Double.parseDouble(ActivityShareInvoiceRoute.products.get(productIndex).quantity);
                                System.out.println("totalunitvalue:" + lineTotal);
                                pageIndex = lineTotal;
                            } else {
                                pageIndex += (int) Double.parseDouble(ActivityShareInvoiceRoute.products.get(productIndex).quantity);
                            }
                            // The sum is added to whatever route.pageIndex held before this run,
                            // and each quantity must parse as a double or parseDouble throws.
                            handler.route.pageIndex = handler.route.pageIndex + pageIndex;
                        }
                        // $totalUnit$ shows the total as a plain integer; for example, quantities
                        // "3.0" and "2.5" give 5 when pageIndex started at 0.
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$totalUnit$", "" + handler.route.pageIndex);
                        Format decimalFormat2 = new DecimalFormat("0.#");
                        // With "##.00" the integer part may be empty, so zero formats as ".00",
                        // and each ".00" check below turns that into "0.00". Other values keep two
                        // decimals: "12.5" becomes "12.50" and "3.456" becomes "3.46". The
                        // separator follows the default locale, empty strings are left empty, and
                        // unparsable text throws.
                        NumberFormat format3 = new DecimalFormat("##.00");
                        if (handler.route.spareText1.length() > 0) {
                            handler.route.spareText1 = format3.format(Double.parseDouble(handler.route.spareText1));
                        }
                        if (handler.route.spareText1.equals(".00")) {
                            handler.route.spareText1 = "0.00";
                        }
                        if (handler.route.spareText2.length() > 0) {
                            handler.route.spareText2 = format3.format(Double.parseDouble(handler.route.spareText2));
                        }
                        if (handler.route.spareText2.equals(".00")) {
                            handler.route.spareText2 = "0.00";
                        }
                        if (handler.route.spareText4.length() > 0) {
                            handler.route.spareText4 = format3.format(Double.parseDouble(handler.route.spareText4));
                        }
                        if (handler.route.spareText4.equals(".00")) {
                            handler.route.spareText4 = "0.00";
                        }
                        if (handler.route.spareText3.length() > 0) {
                            handler.route.spareText3 = format3.format(Double.parseDouble(handler.route.spareText3));
                        }
                        if (handler.route.spareText3.equals(".00")) {
                            handler.route.spareText3 = "0.00";
                        }
                        if (handler.route.netAmount.length() > 0) {
                            handler.route.netAmount = format3.format(Double.parseDouble(handler.route.netAmount));
                        }
                        if (handler.route.netAmount.equals(".00")) {
                            handler.route.netAmount = "0.00";
                        }
                        // The tax percentage is not number-formatted; only a trailing ".0" is cut,
                        // so "8.0" becomes "8" while "8.05" stays, because the pattern is anchored
                        // at the end.
                        if (handler.route.spareText5.contains(".0")) {
                            handler.route.spareText5 = handler.route.spareText5.replaceAll("\\.0$", "");
                        }
                        if (handler.route.spareText5.equals(".00")) {
                            handler.route.spareText5 = "0.00";
                        }
                        // spareText6 is formatted like the amounts but only reaches emptyJson as
                        // discountpercentage, while $DiscountPercentage$ in the HTML is blanked.
                        if (handler.route.spareText6.length() > 0) {
                            handler.route.spareText6 = format3.format(Double.parseDouble(handler.route.spareText6));
                        }
                        if (handler.route.spareText6.equals(".00")) {
                            handler.route.spareText6 = "0.00";
                        }
                        System.out.println("$DiscountAmount$:" + handler.route.spareText2);
                        // Money placeholders get the currency symbol from Activity_OrdersHistory
                        // directly in front of the formatted value, with no space between them.
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$SubTotal$", Activity_OrdersHistory.currencySymbol + handler.route.spareText1);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$DiscountAmount$", Activity_OrdersHistory.currencySymbol + handler.route.spareText2);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$DiscountPercentage$", "");
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$ShippingAmount$", Activity_OrdersHistory.currencySymbol + handler.route.spareText4);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$TaxPercentage$", "(" + handler.route.spareText5 + "% )");
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$TaxAmount$", Activity_OrdersHistory.currencySymbol + handler.route.spareText3);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$TotalAmount$", Activity_OrdersHistory.currencySymbol + handler.route.netAmount);
                        // terms and amountInWords must be non-null here, since String.replace
                        // rejects a null replacement.
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$TermsandConditions$", terms);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$TotalAmountInWords$", amountInWords);
                        handler.route.invoiceHtml = handler.route.invoiceHtml.replace("$customerNotes$", "Thank you for your business");
                        System.out.println("-----OPEN_PDF---");
                        try {
                            // emptyJson is static, so its keys persist across runs and each put
                            // overwrites the earlier value for that key.
                            JSONObject emptyJson = ActivityShareInvoiceRoute.emptyJson;
                            emptyJson.put("InvoiceOrderNumber", " IN_000" + handler.route.currencyCode);
                            emptyJson.put("InvoiceDate", handler.route.invoiceDate);
                            emptyJson.put("presaleNumber", " SO "+ handler.route.currencyCode);
                            emptyJson.put("paymentTerm", paymentTerm);
                            emptyJson.put("BillingAddress", handler.route.companyName);
                            emptyJson.put("ShippingAddress", handler.route.invoiceTitle);
                            emptyJson.put("SubTotal", Activity_OrdersHistory.currencySymbol + handler.route.spareText1);
                            emptyJson.put("DiscountAmount", Activity_OrdersHistory.currencySymbol + handler.route.spareText2);
                            emptyJson.put("ShippingAmount", Activity_OrdersHistory.currencySymbol + handler.route.spareText4);
                            emptyJson.put("TaxPercentage", "(" + handler.route.spareText5 + "%)");
                            emptyJson.put("discountpercentage", "(" + handler.route.spareText6 + "%)");
                            emptyJson.put("TaxAmount", Activity_OrdersHistory.currencySymbol + handler.route.spareText3);
                            emptyJson.put("TotalAmount", Activity_OrdersHistory.currencySymbol + handler.route.netAmount);
                            emptyJson.put("TotalAmountInWords", amountInWords);
                            // This second put of paymentTerm replaces the one above, so the stored
                            // term is always "Cash".
                            emptyJson.put("paymentTerm", "Cash");
                            emptyJson.put("CustomerName", handler.route.customerName);
                        } catch (JSONException e3) {
                            e3.printStackTrace();
                        }
                        // This is called last, after every placeholder and emptyJson entry is set,
                        // so it receives the route with the finished invoiceHtml.
                        ActivityShareInvoiceRoute.buildInvoiceHtml(handler.route);
                    }
                }
            });
        } catch (ParseException | JSONException e) {
            e.printStackTrace();
        }
    }
}
