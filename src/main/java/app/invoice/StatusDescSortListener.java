/*
 * Builds an invoice PDF on the history screen from values captured at construction. The server
 * date is reformatted, the product JSON goes to readLines together with the screen's invoiceList,
 * and every value is placed into the screen's invoice template along with the stored company logo.
 * The result is saved to a new PDF file whose handle is kept on the screen, and a HistoryPdfOpener
 * for that file is passed to the save call.
 */
package app.invoice;

import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.payments.ActivityShareInvoice;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONArray;
import org.json.JSONException;

import app.sync.AppUtils;
import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;

/**
 * Makes the PDF of an invoice from the invoice history: the details the server sent fill the
 * tenant's invoice template, the filled template is written to a PDF file, and HistoryPdfOpener
 * opens it in the PDF screen.
 */
public final class StatusDescSortListener implements Runnable {
    public final InvoiceHistoryCallback callback;
    public final String invoiceDate, billAddress, shipAddress, totalAmount, orderNumber, presaleOrderNumber,
            paymentType, salesRep, referenceOrder, totalLineItemAmount, discountAmount, deductionAmount,
            additionalAmount, discountPercentage, freightAmount, totalTaxBase, totalTax, termsConditions;
    public final JSONArray products;

    public StatusDescSortListener(InvoiceHistoryCallback callback, String invoiceDate, String billAddress,
                                  String shipAddress, JSONArray products, String totalAmount, String orderNumber,
                                  String presaleOrderNumber, String paymentType, String salesRep,
                                  String referenceOrder, String totalLineItemAmount, String discountAmount,
                                  String deductionAmount, String additionalAmount, String discountPercentage,
                                  String freightAmount, String totalTaxBase, String totalTax, String termsConditions) {
        this.callback = callback;
        this.invoiceDate = invoiceDate;
        this.billAddress = billAddress;
        this.shipAddress = shipAddress;
        this.products = products;
        this.totalAmount = totalAmount;
        this.orderNumber = orderNumber;
        this.presaleOrderNumber = presaleOrderNumber;
        this.paymentType = paymentType;
        this.salesRep = salesRep;
        this.referenceOrder = referenceOrder;
        this.totalLineItemAmount = totalLineItemAmount;
        this.discountAmount = discountAmount;
        this.deductionAmount = deductionAmount;
        this.additionalAmount = additionalAmount;
        this.discountPercentage = discountPercentage;
        this.freightAmount = freightAmount;
        this.totalTaxBase = totalTaxBase;
        this.totalTax = totalTax;
        this.termsConditions = termsConditions;
    }

    @Override
    public final void run() {
        Activity_InvoiceHistory history = callback.activity;
        String date;
        try {
            // A server timestamp in the pattern yyyy-MM-dd'T'HH:mm:ss becomes MM/dd/yyyy and loses
            // its time. Parsing reads from the start of the text, so a trailing fraction or zone
            // suffix does not stop it.
            date = new SimpleDateFormat("MM/dd/yyyy").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(invoiceDate));
        } catch (ParseException e) {
            // Text that does not match the pattern is shown as sent, and the PDF is still made.
            date = invoiceDate;
        }
        try {
            ActivityShareInvoice.readLines(products, history.invoiceList);
        } catch (JSONException e) {
            // A bad products array is only logged, and the template is still filled from whatever
            // invoiceList holds.
            e.printStackTrace();
        }
        // The argument order differs from the constructor's: discountPercentage comes before
        // deductionAmount, and the sixth argument is an empty string. The logo is read from
        // private preferences, and a single space is used when none is stored.
        String html = ActivityShareInvoice.fillInvoiceTemplate(history.invoiceTemplate,
                history.getSharedPreferences("OhPreferences", 0).getString("CmpLogo", " "), history.invoiceList,
                orderNumber, date, "", billAddress, shipAddress, presaleOrderNumber, paymentType, salesRep,
                referenceOrder, totalLineItemAmount, discountAmount, discountPercentage, deductionAmount,
                additionalAmount, freightAmount, totalTaxBase, totalTax, totalAmount, termsConditions);
        DocumentManager.createFolder(history);
        // The file is stored on the screen before saving, so the screen and the opener refer to
        // the same file. The folder has to exist before the file is created.
        history.invoiceFile = DocumentManager.createPdfFile(history);
        AppUtils.getInstance().hideProgress();
        HtmlDocumentSaver.save(history, history.invoiceFile, html, new HistoryPdfOpener(history, history.invoiceFile));
    }
}
