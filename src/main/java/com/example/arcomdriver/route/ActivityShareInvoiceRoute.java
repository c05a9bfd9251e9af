/*
 * onCreate reads the invoice and e-mail templates and the user's id and token from the local
 * database. It shows the loading dialog, takes InvoiceID and ShareFlag from the intent, and wires
 * Send and Cancel. Last, it requests the invoice with a ShareInvoiceResponseHandler.
 * buildInvoiceHtml then fills the template from the static products list and the logo, keeps the
 * result as attachmentHtml and saves it as the PDF file. Send puts attachmentHtml in the mail
 * body, so the mail carries the invoice only after that build has run. The PDFView listener
 * methods only log.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import com.bmobile.order.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.callbacks.PdfLoadCallback;
import app.callbacks.ShareInvoiceRouteEmailCallback;
import app.callbacks.ShareInvoiceResponseHandler;
import app.callbacks.ShareInvoiceRouteRunnable;
import app.database.DatabaseHelper;
import app.model.InvoiceLineItem;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;
import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;

/**
 * Shares an invoice made on the route by e-mail: the invoice comes from the server
 * (ShareInvoiceResponseHandler, InvoiceShareTask fill the message and the invoice template), the
 * PDF is made from the template, and Send posts the mail; afterwards the route screen opens again
 * ("ShareFlag" 1) or the PDF is shown ("ShareFlag" 2).
 */
public class ActivityShareInvoiceRoute extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Endpoint that Send posts the mail body to, with the token read from the user table.
     */
    public static final String EMAIL_URL = "https://api.orders-service.example/serviceapi/api/v1/order/email";
    /** The invoice lines of the invoice shown, filled by InvoiceShareTask. */
    public static final ArrayList<InvoiceLineItem> products = new ArrayList<>();
    /** The invoice's values for the printed copy, filled by InvoiceShareTask. */
    public static final JSONObject emptyJson = new JSONObject();
    /**
     * One table row of the invoice; buildInvoiceHtml replaces the placeholder words prodname, UPC
     * Code, price, Qty, Tax and Amount with the line's values.
     */
    public final String rowTemplate = "<tr><td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">prodname</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">UPC Code</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">price</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\" align=\"left\">Qty</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">Tax</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\" align=\"right\">Amount</td></tr>";

    /**
     * Taken from the first row of the user table; both stay null when the table is empty.
     */
    public String userId, authToken;
    public AlertDialog loadingDialog;
    public String invoiceId;
    /** "1" returns to the route screen after sending, "2" shows the PDF. */
    public String shareFlag = "1";
    public PDFView pdfView;
    public File pdfFile;
    /**
     * Sent as the process value of the mail body.
     */
    public String process;
    /**
     * A single space unless the OhPreferences preferences hold CmpLogo; the value replaces
     * $CompanyLogo$ in the invoice.
     */
    public String companyLogo = " ";
    /** The invoice template, then the filled invoice; "null" when the tenant has none. */
    public String invoiceHtml = "null";
    /**
     * Stays the text "null" when invoiceformat has no InvoiceEmailTemplate row.
     */
    public String emailTemplate = "null";
    /**
     * The filled invoice inside a bare HTML page, set by buildInvoiceHtml and sent as the mail's
     * attachment.
     */
    public String attachmentHtml;
    public AppCompatEditText toEmailField, ccEmailField, subjectEditText, contentEditText;
    /** Invoice number, order id, sales rep, the message text and the presale order number. */
    public String invoiceNumber, invoiceField1, invoiceField2 = "", invoiceField3, currencyCode = "null";
    public String customerName = "", invoiceDate = "", netAmount = "";
    /** Billing and shipping address. */
    public String companyName, invoiceTitle;
    /** Line total, discount amount, tax, freight, tax base and discount percentage. */
    public String spareText1 = "", spareText2 = "", spareText3 = "", spareText4 = "", spareText5 = "", spareText6 = "";
    /** Units on the invoice. */
    public int pageIndex = 0;

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareinvoice);
        SharedPreferences preferences = getSharedPreferences("OhPreferences", Context.MODE_PRIVATE);
        if (preferences.contains("CmpLogo")) {
            companyLogo = preferences.getString("CmpLogo", " ");
        }
        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Every invoiceformat row is scanned, so if a name repeats, the later row wins.
            // invoice_name must not be null, since equals is called on it.
            Cursor settings = db.rawQuery("select * from invoiceformat ;", null);
            if (settings.moveToFirst()) {
                do {
                    String name = settings.getString(settings.getColumnIndex("invoice_name"));
                    if (name.equals("InvoiceTemplatePreview")) {
                        invoiceHtml = settings.getString(settings.getColumnIndex("invoice_value"));
                    }
                    if (name.equals("InvoiceEmailTemplate")) {
                        emailTemplate = settings.getString(settings.getColumnIndex("invoice_value"));
                    }
                } while (settings.moveToNext());
            }
            settings.close();
            // Only the first user row is used.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                userId = user.getString(user.getColumnIndex("user_id"));
                authToken = user.getString(user.getColumnIndex("token"));
            }
            user.close();
        } finally {
            // Closed even when a query throws.
            dbHelper.close();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setCancelable(false);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        loadingDialog = builder.create();
        // Shown before the invoice request starts, and the user cannot cancel it.
        loadingDialog.show();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Without extras, invoiceId stays null and is still passed to getInvoice.
            invoiceId = bundle.getString("InvoiceID");
            if (bundle.getString("ShareFlag") != null) {
                shareFlag = bundle.getString("ShareFlag");
            }
        }
        // Taken once when the screen opens, so every mail sent from it carries the same createdon.
        // The format uses the device's default time zone, and the Z is a literal letter.
        final String createdOn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").format(new Date());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());
        pdfView = findViewById(R.id.pdfView);
        toEmailField = findViewById(R.id.st_pEmail_et);
        ccEmailField = findViewById(R.id.st_CcEmail_et);
        subjectEditText = findViewById(R.id.st_Subject_et);
        contentEditText = findViewById(R.id.st_Content_et);

        // Only the first failing check is shown, in this order: network, empty To, Subject and
        // Content, then the To address format. Cc is not checked.
        findViewById(R.id.btn_send_).setOnClickListener(view -> {
            AppUtils.hideKeyboard(ActivityShareInvoiceRoute.this);
            if (!AppUtils.isNetworkConnected(ActivityShareInvoiceRoute.this)) {
                AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
            } else if (AppUtils.isEmpty(toEmailField)) {
                AppUtils.showMessage(view, "Enter the Email!");
            } else if (AppUtils.isEmpty(subjectEditText)) {
                AppUtils.showMessage(view, "Enter the Subject!");
            } else if (AppUtils.isEmpty(contentEditText)) {
                AppUtils.showMessage(view, "Enter the Content!");
            } else if (!AppUtils.isValidEmail(toEmailField.getText().toString().trim())) {
                AppUtils.showMessage(view, "Please enter valid Primary email address");
            } else {
                // The field texts go into the body untrimmed, as typed.
                JSONObject body = new JSONObject();
                try {
                    body.put("screenid", null);
                    body.put("process", process);
                    body.put("toemail", toEmailField.getText().toString());
                    body.put("ccemail", ccEmailField.getText().toString());
                    body.put("emailsubject", subjectEditText.getText().toString());
                    body.put("emailbody", contentEditText.getText().toString());
                    // Null until buildInvoiceHtml runs; org.json removes a key put with a null
                    // value, so until then the body has no attachmentHTML.
                    body.put("attachmentHTML", attachmentHtml);
                    // createdby and userid both take the id from the user table.
                    body.put("createdby", userId);
                    body.put("userid", userId);
                    body.put("createdon", createdOn);
                    // Posted just before the request is sent, with this activity.
                    runOnUiThread(new ShareInvoiceRouteRunnable(ActivityShareInvoiceRoute.this));
                    // Posts the body as JSON with the user's token; the reply goes to
                    // ShareInvoiceRouteEmailCallback.
                    ApiRequests.postJsonWithToken(EMAIL_URL, body.toString(), authToken, new ShareInvoiceRouteEmailCallback(ActivityShareInvoiceRoute.this));
                } catch (JSONException | IOException e) {
                    e.printStackTrace();
                }
            }
        });
        findViewById(R.id.btn_cancel_).setOnClickListener(view -> {
            // NEW_TASK with CLEAR_TASK starts Activity_Route360 as the root of a fresh task, so
            // this screen and those under it are gone.
            Intent intent = new Intent(ActivityShareInvoiceRoute.this, Activity_Route360.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        });

        try {
            // Requested last, after the fields and buttons are set up, with the invoiceId and
            // token read above.
            ApiRequests.getInvoice(invoiceId, authToken, new ShareInvoiceResponseHandler(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts one row a line into the filled invoice, keeps the whole document as the mail's
     * attachment and writes it as the PDF shown on the screen (PdfLoadCallback).
     */
    public static void buildInvoiceHtml(ActivityShareInvoiceRoute route) {
        // Uses the static products list, which has to hold this invoice's lines before the call.
        StringBuilder rows = new StringBuilder();
        for (InvoiceLineItem line : products) {
            // A description of exactly "N/A" leaves the product name alone; any other description
            // is added on a new line after "- ".
            String name = line.description.equals("N/A") ? line.productName : line.productName + "\n- " + line.description;
            String row = route.rowTemplate.replace("prodname", name);
            row = row.replace("UPC Code", line.upcCode);
            // price and amount go through Double.parseDouble, so text that is not a number throws
            // NumberFormatException and ends the build. The symbol is Activity_OrdersHistory's
            // static currencySymbol.
            row = row.replace("price", com.example.arcomdriver.order.Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(line.price)));
            row = row.replace("Qty", line.quantity);
            // Only the exact text "true" prints Yes.
            row = row.replace("Tax", line.taxable.equals("true") ? "Yes" : "No");
            row = row.replace("Amount", com.example.arcomdriver.order.Activity_OrdersHistory.currencySymbol + AppUtils.formatAmount(Double.parseDouble(line.amount)));
            rows.append(row);
        }
        // Every $InvoiceProduct$ marker gets all the rows. If invoiceHtml is still the text
        // "null", no marker is found and the text stays as it is.
        route.invoiceHtml = route.invoiceHtml.replace("$InvoiceProduct$", rows.toString());
        route.invoiceHtml = route.invoiceHtml.replace("$CompanyLogo$", route.companyLogo);
        // createFolder runs before createPdfFile, and pdfFile is set before the save uses it.
        DocumentManager.createFolder(route);
        route.pdfFile = DocumentManager.createPdfFile(route);
        // This one text is both the mail attachment and the source of the PDF.
        route.attachmentHtml = "<!DOCTYPE html>\n<html>\n<body>\n\n" + route.invoiceHtml + "</body>\n</html>";
        // The save gets a PdfLoadCallback holding this activity.
        HtmlDocumentSaver.save(route, route.pdfFile, route.attachmentHtml, new PdfLoadCallback(route));
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
        Log.i("ShareInvoiceRoute", "pages: " + nbPages);
    }

    @Override
    public void onPageError(int page, Throwable t) {
        Log.e("ShareInvoiceRoute", "Cannot load page " + page);
    }
}
