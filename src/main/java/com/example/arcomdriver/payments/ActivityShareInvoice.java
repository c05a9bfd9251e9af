/*
 * onCreate reads the stored user id and token and the two template rows from the local database.
 * It then shows a non-cancelable progress dialog, reads InvoiceID and ShareFlag, attaches the
 * buttons, and requests the invoice details. InvoiceDetailsCallback and InvoiceRenderTask fill the
 * invoice fields, call readLines and fillInvoiceTemplate, and set attachmentHtml, and Send refuses
 * to build the mail until that field is set. Send posts the mail JSON with the token to the email
 * endpoint, and ShareInvoiceEmailCallback handles the answer. The static helpers only work on
 * strings: shown and number turn missing or "null" text into "-" or zero.
 */
package com.example.arcomdriver.payments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.database.DatabaseHelper;
import app.deliver.InvoiceDetailsCallback;
import app.deliver.ShareInvoiceEmailCallback;
import app.deliver.ShareInvoiceSendTask;
import app.model.InvoiceLineItem;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.bmobile.order.R;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;
import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shares an invoice by e-mail: the invoice's details come from the server, fill the tenant's
 * invoice template, and the filled template is written to a PDF shown on the screen and sent as
 * the mail's attachment. After the send, "ShareFlag" decides the next screen: "1" the orders, "2"
 * the print preview, "3" the invoices.
 */
public class ActivityShareInvoice extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /** The invoice as the print preview reads it ("json_p"); set when the invoice is rendered. */
    public static JSONObject jsonParams = new JSONObject();

    public PDFView pdfView;
    public File pdfFile;
    public String fileName;
    public AlertDialog progressDialog;
    public String userId, authToken;
    public String invoiceId;
    /** "ShareFlag" of the intent: the screen opened after the send. */
    public String destination = "3";
    /** Filled from the invoice's details. */
    public String orderNumber, totalAmount, salesRep, presaleOrderNumber, customerName;
    public String invoiceDate = "";
    /**
     * "null" is the marker for "no template row found". A "null" invoiceTemplate makes
     * fillInvoiceTemplate use its small built-in template, and a "null" emailTemplate makes the
     * mail body come from the content field.
     */
    public String invoiceTemplate = "null", emailTemplate = "null", companyLogo = " ";
    /** The filled template, sent as the attachment. */
    public String attachmentHtml;
    /**
     * Filled in place by readLines, which clears it first.
     */
    public final ArrayList<InvoiceLineItem> lines = new ArrayList<>();
    public AppCompatEditText primaryEmailView, secondaryEmailView, subjectView, contentView;

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareinvoice);
        // When the preference is missing, a single space is placed into $CompanyLogo$.
        companyLogo = getSharedPreferences("OhPreferences", MODE_PRIVATE).getString("CmpLogo", " ");

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first user row is read. If the table is empty, userId and authToken stay
            // null and are still used for the request and the mail.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
            }
            user.close();
            // Every row is scanned. A later row with the same name overwrites an earlier value,
            // and rows with other names are ignored.
            Cursor settings = db.rawQuery("select * from invoiceformat ;", null);
            if (settings.moveToFirst()) {
                do {
                    String name = settings.getString(settings.getColumnIndex("invoice_name"));
                    if (name.equals("InvoiceTemplatePreview")) {
                        invoiceTemplate = settings.getString(settings.getColumnIndex("invoice_value"));
                    } else if (name.equals("InvoiceEmailTemplate")) {
                        emailTemplate = settings.getString(settings.getColumnIndex("invoice_value"));
                    }
                } while (settings.moveToNext());
            }
            settings.close();
        } finally {
            dbHelper.close();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        progressDialog = builder.create();
        // Shown before the details request starts so the user cannot act on the empty screen.
        progressDialog.show();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            invoiceId = bundle.getString("InvoiceID");
            // ShareFlag replaces the default "3" only when the extra is present.
            if (bundle.getString("ShareFlag") != null) {
                destination = bundle.getString("ShareFlag");
            }
        }
        // Taken once when the screen opens, so every send from this screen carries the same
        // "createdon" value.
        final String createdOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        pdfView = findViewById(R.id.pdfView);
        primaryEmailView = findViewById(R.id.st_pEmail_et);
        secondaryEmailView = findViewById(R.id.st_CcEmail_et);
        subjectView = findViewById(R.id.st_Subject_et);
        contentView = findViewById(R.id.st_Content_et);

        findViewById(R.id.btn_send_).setOnClickListener(view -> {
            AppUtils.hideKeyboard(ActivityShareInvoice.this);
            // Checks run in order and only the first failure is shown: network, then the three
            // required fields, then the primary address format. The CC field is never required or
            // checked.
            if (!AppUtils.isNetworkConnected(ActivityShareInvoice.this)) {
                AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            } else if (AppUtils.isEmpty(primaryEmailView)) {
                AppUtils.showMessage(view, "Enter the Email!");
            } else if (AppUtils.isEmpty(subjectView)) {
                AppUtils.showMessage(view, "Enter the Subject!");
            } else if (AppUtils.isEmpty(contentView)) {
                AppUtils.showMessage(view, "Enter the Content!");
            } else if (!AppUtils.isValidEmail(primaryEmailView.getText().toString().trim())) {
                AppUtils.showMessage(view, "Please enter valid Primary email address");
            } else if (attachmentHtml == null) {
                AppUtils.showMessage(view, "The invoice is still loading, please wait.");
            } else {
                // With a stored template, the typed content is ignored. For example, "Dear
                // $Customer$, total $NetAmount$" with customer "Acme", symbol "$" and total
                // "12.50" becomes "Dear Acme, total $12.50".
                String body = emailTemplate.equals("null") ? contentView.getText().toString() : emailTemplate
                        .replace("$Customer$", customerName)
                        .replace("$InvoiceNumber$", orderNumber)
                        .replace("$InvoiceDate$", invoiceDate)
                        .replace("$NetAmount$", Activity_OrdersHistory.currencySymbol + totalAmount);
                JSONObject mail = new JSONObject();
                try {
                    // Sent as an explicit JSON null rather than being left out.
                    mail.put("screenid", JSONObject.NULL);
                    mail.put("process", fileName);
                    mail.put("toemail", primaryEmailView.getText().toString().trim());
                    mail.put("ccemail", secondaryEmailView.getText().toString().trim());
                    mail.put("emailsubject", subjectView.getText().toString());
                    mail.put("emailbody", body);
                    mail.put("attachmentHTML", attachmentHtml);
                    mail.put("invoiceid", invoiceId);
                    mail.put("createdby", userId);
                    mail.put("userid", userId);
                    mail.put("createdon", createdOn);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Returning here means a half-built mail is never posted.
                    return;
                }
                // The click already runs on the UI thread, so runOnUiThread runs this task at
                // once, before the post starts.
                runOnUiThread(new ShareInvoiceSendTask(ActivityShareInvoice.this));
                try {
                    // This runs only after every check above has passed and the mail JSON is
                    // complete.
                    ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/email", mail.toString(), authToken, new ShareInvoiceEmailCallback(ActivityShareInvoice.this));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // Opens the invoice history whatever the ShareFlag was, and does not finish this screen.
        findViewById(R.id.btn_cancel_).setOnClickListener(view -> startActivity(new Intent(ActivityShareInvoice.this, Activity_InvoiceHistory.class)));

        // The details response fills the invoice fields, renders the PDF and hides the dialog.
        try {
            ApiRequests.getInvoice(invoiceId, authToken, new InvoiceDetailsCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The invoice lines of the details' "invoiceproduct" array; a JSON null description or UPC
     * reads "N/A".
     */
    public static void readLines(JSONArray products, ArrayList<InvoiceLineItem> lines) throws JSONException {
        // Clearing first means a second read replaces the lines instead of adding to them.
        lines.clear();
        for (int i = 0; i < products.length(); i++) {
            JSONObject product = products.getJSONObject(i);
            // getString throws when a key is missing. That stops the loop, and the lines added
            // before it stay in the list.
            String description = product.getString("description");
            String upc = product.getString("upccode");
            // The second constructor argument is always the literal text "null".
            lines.add(new InvoiceLineItem(product.getString("productname"), "null", product.getString("quantity"),
                    product.getString("baseamount"), product.getString("priceperunit"), product.getString("itemistaxable"),
                    upc.equals("null") ? "N/A" : upc, description.equals("null") ? "N/A" : description));
        }
    }

    /**
     * The tenant's invoice template with the invoice's values in its placeholders and one table
     * row a line, wrapped as a whole HTML document. Addresses come with "<br/>" between their
     * parts and are shown on one line; JSON nulls ("null") show as "-".
     */
    public static String fillInvoiceTemplate(String template, String companyLogo, ArrayList<InvoiceLineItem> lines,
                                             String invoiceNumber, String invoiceDate, String customerName,
                                             String billAddress, String shipAddress, String presaleOrderNumber,
                                             String paymentType, String salesRep, String referenceOrder,
                                             String subTotal, String discountAmount, String discountPercentage,
                                             String deductionAmount, String additionalAmount, String freightAmount,
                                             String taxPercent, String totalTax, String totalAmount, String terms) {
        String symbol = Activity_OrdersHistory.currencySymbol;
        StringBuilder rows = new StringBuilder();
        int units = 0;
        for (InvoiceLineItem line : lines) {
            // For example, "Widget" with description "Blue" shows as "Widget - Blue", and with
            // "N/A" it shows as just "Widget".
            String name = line.description.equals("N/A") ? line.productName : line.productName + " - " + line.description;
            // Price and amount go through number, so a "null" price prints as the currency symbol
            // followed by the formatted zero.
            rows.append("<tr><td>").append(name).append("</td><td>").append(line.upcCode.equals("N/A") ? "" : line.upcCode)
                    .append("</td><td>").append(symbol).append(AppUtils.formatAmount(number(line.price)))
                    .append("</td><td>").append(line.quantity).append("</td><td>")
                    .append(line.taxable.equals("true") ? "Taxable" : "N/A").append("</td><td>")
                    .append(symbol).append(AppUtils.formatAmount(number(line.amount))).append("</td></tr>\n");
            // The cast drops any fraction, and text that is not a number counts as zero.
            // Quantities "3", "2.5" and "null" give 3 + 2 + 0 = 5.
            units += (int) number(line.quantity);
        }
        // The built-in template holds only the number and product placeholders, so the other
        // replacements below find nothing to change in it.
        String html = template.equals("null") ? "<h2>Invoice $InvoiceOrderNumber$</h2><table>$InvoiceProduct$</table>" : template;
        // String.replace changes every copy of a placeholder. $COMPANYADDRESS$ is always blanked
        // and $customerNotes$ always gets the fixed thank-you text. A discount percentage of "10"
        // shows as "(10 %)", and "null" shows as "(- %)".
        html = html.replace("$CompanyLogo$", companyLogo)
                .replace("$COMPANYADDRESS$", " ")
                .replace("$InvoiceOrderNumber$", invoiceNumber)
                .replace("$InvoiceNumber$", invoiceNumber)
                .replace("$InvoiceDate$", invoiceDate)
                .replace("$Customer$", customerName)
                .replace("$BillingAddress$", shown(billAddress).replace("<br/>", ", "))
                .replace("$ShippingAddress$", shown(shipAddress).replace("<br/>", ", "))
                .replace("$presaleNumber$", shown(presaleOrderNumber))
                .replace("$paymentTerm$", shown(paymentType))
                .replace("$salesPerson$", shown(salesRep))
                .replace("$referencePo$", shown(referenceOrder))
                .replace("$InvoiceProduct$", rows.toString())
                .replace("$totalUnit$", String.valueOf(units))
                .replace("$SubTotal$", symbol + AppUtils.formatAmount(number(subTotal)))
                .replace("$DiscountPercentage$", "(" + shown(discountPercentage) + " %)")
                .replace("$DiscountAmount$", symbol + AppUtils.formatAmount(number(discountAmount)))
                .replace("$DeductionAmount$", "- " + symbol + AppUtils.formatAmount(number(deductionAmount)))
                .replace("$AdditionalAmount$", symbol + AppUtils.formatAmount(number(additionalAmount)))
                .replace("$ShippingAmount$", symbol + AppUtils.formatAmount(number(freightAmount)))
                .replace("$TaxPercentage$", "(" + shown(taxPercent) + " % )")
                .replace("$TaxAmount$", symbol + AppUtils.formatAmount(number(totalTax)))
                .replace("$TotalAmount$", symbol + AppUtils.formatAmount(number(totalAmount)))
                .replace("$TotalAmountInWords$", AppUtils.amountInWords(String.valueOf(number(totalAmount))))
                .replace("$TermsandConditions$", shown(terms))
                .replace("$customerNotes$", "Thank you for your business");
        // The template is wrapped in fixed html and body tags with no head element.
        return "<!DOCTYPE html>\n<html>\n<body>\n\n" + html + "</body>\n</html>";
    }

    /** A JSON null ("null") or missing text shows as "-". */
    private static String shown(String value) {
        return value == null || value.equals("null") || value.isEmpty() ? "-" : value;
    }

    /** A JSON null ("null") or text that is not a number counts as zero. */
    public static double number(String value) {
        try {
            return Double.parseDouble(value);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Page changes need no handling here.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    /**
     * Load completion needs no handling here.
     */
    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Page errors are only printed, and the viewer keeps running.
        t.printStackTrace();
    }
}
