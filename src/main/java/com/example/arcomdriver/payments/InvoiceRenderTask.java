/*
 * Holds the raw detail strings that InvoiceDetailsCallback extracted, and when run writes its
 * results into the callback's ActivityShareInvoice. The order of steps in run matters. The date is
 * reformatted and the lines are read before the mail text and template use them, and
 * attachmentHtml is set before the PDF is written from it. Order number, customer name, total,
 * sales rep and presale number are read from the activity, so they must be set before this runs.
 */
package com.example.arcomdriver.payments;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import app.deliver.InvoiceDetailsCallback;
import app.deliver.PdfLoadCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;

/**
 * Renders the invoice on the share screen: the mail's subject and text, the filled invoice
 * template (kept as the attachment), the print preview's data, and the PDF, which PdfLoadCallback
 * shows once it is written.
 */
public final class InvoiceRenderTask implements Runnable {
    public final InvoiceDetailsCallback callback;
    public final String date, billAddress, shipAddress, paymentType, subTotal, discountAmount, deductionAmount,
            additionalAmount, freightAmount, taxPercent, discountPercentage, totalTax, terms;
    public final JSONArray products;

    public InvoiceRenderTask(InvoiceDetailsCallback callback, String date, String billAddress, String shipAddress,
                             JSONArray products, String paymentType, String subTotal, String discountAmount,
                             String deductionAmount, String additionalAmount, String freightAmount, String taxPercent,
                             String discountPercentage, String totalTax, String terms) {
        this.callback = callback;
        this.date = date;
        this.billAddress = billAddress;
        this.shipAddress = shipAddress;
        this.products = products;
        this.paymentType = paymentType;
        this.subTotal = subTotal;
        this.discountAmount = discountAmount;
        this.deductionAmount = deductionAmount;
        this.additionalAmount = additionalAmount;
        this.freightAmount = freightAmount;
        this.taxPercent = taxPercent;
        this.discountPercentage = discountPercentage;
        this.totalTax = totalTax;
        this.terms = terms;
    }

    @Override
    public void run() {
        ActivityShareInvoice activity = callback.activity;
        try {
            // The server date is rewritten as month/day/year. parse reads only the leading
            // pattern, so a trailing fraction or zone is ignored. On a parse failure the raw text
            // is kept as it is.
            activity.invoiceDate = new SimpleDateFormat("MM/dd/yyyy").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(date));
        } catch (ParseException e) {
            activity.invoiceDate = date;
        }
        try {
            // On a bad line, the lines read before it are kept and rendering continues with them.
            ActivityShareInvoice.readLines(products, activity.lines);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The subject and text set here are defaults the user can still edit before sending.
        activity.subjectView.setText("Invoice details for Invoice ID: " + activity.orderNumber);
        activity.contentView.setText("Hi " + activity.customerName + "\n\nThe Invoice " + activity.orderNumber
                + " is attached with this email for your reference.\n\n Invoice Overview\n\n Invoice Number : "
                + activity.orderNumber + "\n\n Invoice Date : " + activity.invoiceDate + "\n\n Total Amount : "
                + Activity_OrdersHistory.currencySymbol + " " + activity.totalAmount);
        // The reference order is always passed as "null", so $referencePo$ always shows "-".
        activity.attachmentHtml = ActivityShareInvoice.fillInvoiceTemplate(activity.invoiceTemplate, activity.companyLogo,
                activity.lines, activity.orderNumber, activity.invoiceDate, activity.customerName, billAddress, shipAddress,
                activity.presaleOrderNumber, paymentType, activity.salesRep, "null", subTotal, discountAmount,
                discountPercentage, deductionAmount, additionalAmount, freightAmount, taxPercent, totalTax,
                activity.totalAmount, terms);
        // Only these keys are carried. ThermalPrint fills the ones it lacks, such as addresses and
        // freight, with its own defaults.
        JSONObject print = new JSONObject();
        try {
            print.put("invoicenumber", activity.orderNumber);
            print.put("invoicedate", activity.invoiceDate);
            print.put("customername", activity.customerName);
            print.put("invoiceproduct", products);
            print.put("subtotal", subTotal);
            print.put("discountamount", discountAmount);
            print.put("totaltax", totalTax);
            print.put("totalamount", activity.totalAmount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Replaces the shared static each time an invoice is rendered, so only the latest one is
        // kept.
        ActivityShareInvoice.jsonParams = print;
        // The folder is created before the file is made inside it.
        DocumentManager.createFolder(activity);
        activity.pdfFile = DocumentManager.createPdfFile(activity);
        // The save is given a PdfLoadCallback, which shows the PDF once it is written.
        HtmlDocumentSaver.save(activity, activity.pdfFile, activity.attachmentHtml, new PdfLoadCallback(activity));
    }
}
