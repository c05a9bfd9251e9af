/*
 * Prepares and emails an invoice. onCreate reads the stored invoice preview and email templates
 * and the first user row's id and token from the local SQLite database, shows a loading dialog the
 * user cannot cancel, binds the form fields and then requests the invoice whose id came in the
 * intent extras. The static fillInvoiceTemplate takes the activity itself, turns the shared
 * productRows list into HTML table rows, merges them and the logo into the invoice template, keeps
 * the result as the attachment HTML and saves it to a new PDF file. The send button checks the
 * form, fills the email template's placeholders and posts a JSON body with the token. The activity
 * also acts as a PDF viewer listener that logs bookmarks and page errors.
 */
package com.example.arcomdriver.route;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;

import app.callbacks.ShareInvoicerPdfLoadCallback;
import app.callbacks.ShareInvoicerEmailCallback;
import app.callbacks.ShareInvoiceResponseCallback;
import app.callbacks.ShareInvoicerRouteTask;
import app.database.DatabaseHelper;
import app.model.InvoiceLineItem;
import app.sync.ApiRequests;
import app.sync.AppUtils;

import com.example.arcomdriver.order.Activity_OrdersHistory;
import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import app.signin.BaseActivity;
import pdf.DocumentManager;
import pdf.HtmlDocumentSaver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callbacks receive the whole activity and work through its public fields, so those fields form
 * the state shared between this screen and its callbacks.
 */
public class ActivityShareInvoicerRoute extends BaseActivity implements OnLoadCompleteListener, OnPageErrorListener, OnPageChangeListener {

    public PDFView pdfView;
    /**
     * Set by fillInvoiceTemplate from DocumentManager.createPdfFile and then passed to
     * HtmlDocumentSaver.save as the file to write.
     */
    public File pdfFile;

    final String POST_URL = "https://api.orders-service.example/serviceapi/api/v1/order/email";
    public String userId;
    public SharedPreferences preferences;
    public String authToken;
    /**
     * Request code that onRequestPermissionsResult compares against before it reads any grant
     * result.
     */
    private static final int STORAGE_PERMISSION_CODE = 42042;
    public int pageIndex = 0;
    public AlertDialog loadingDialog;
    public String invoiceId;
    public String currencyCode;
    public String invoiceNumber;
    public String SMTP_USERNAME = "", SMTP_PASSWORD = "", SMTP_HOST = "", SMTP_F = "", SMTP_AUTH = "", SMTP_PORT = "";
    public String companyLogo;

    /**
     * Static, so one list is shared by every instance of this screen; fillInvoiceTemplate reads it
     * in index order and nothing in this class clears it.
     */
    public static final ArrayList<InvoiceLineItem> productRows = new ArrayList<>();
    public String invoiceStatus;
    public String taxLabel;
    public String companyName, invoiceDate, subtotal, discountText, invoiceNote;
    public String customerName;
    /**
     * The invoice's line total, discount amount, freight, total tax, tax base and discount
     * percentage as the server sent them, and the message text built from the invoice.
     */
    public String headerText = "", footerText = "", freightAmount = "", bodyText = "", noteText = "", extraText = "";
    public String messageText;
    public static final JSONObject emptyJson = new JSONObject();
    /**
     * Defaults to "1" but is overwritten whenever extras exist, so it becomes null if the extras
     * lack a ShareFlag key.
     */
    public String shareFlag = "1";

    public AppCompatEditText toEmailField, ccEmailField, subjectField, contentField;
    public String attachmentHtml;
    /**
     * Both templates start as the literal text "null" rather than a null reference, so the later
     * replace calls still run when no stored row matched.
     */
    public String invoiceTemplate = "null", emailTemplate = "null", processName;

    /**
     * One table row with six cells whose placeholder words prodname, UPC Code, price, Qty, Tax and
     * Amount are swapped for each product in fillInvoiceTemplate; String.replace matches them
     * case-sensitively and replaces every occurrence.
     */
    public final String rowTemplate = "<tr><td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">prodname</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">UPC Code</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">price</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\" align=\"left\">Qty</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\">Tax</td>\n" +
            "<td style=\"border-bottom:1px solid #dadada;font-family:Arial,Verdana,Helvetica,sans-serif;font-size:9px;padding:5px;\" align=\"right\">Amount</td></tr>";

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(com.bmobile.order.R.layout.activity_shareinvoice);

        preferences = getSharedPreferences("OhPreferences", Context.MODE_PRIVATE);
        // When CmpLogo is absent a single space is used, so the $CompanyLogo$ replacement later
        // gets a non-null value.
        if (preferences.contains("CmpLogo"))
            companyLogo = preferences.getString("CmpLogo", null); else companyLogo = " ";
        System.out.println("ActivityShareInvoicerRoute");

        DatabaseHelper dataAdapter = new DatabaseHelper(this);
        dataAdapter.getWritableDatabase();
        SQLiteDatabase db = dataAdapter.getReadableDatabase();
        try
        {
            // Read the stored invoice templates.
            String count = "SELECT COUNT(*) FROM invoiceformat";

            SQLiteStatement statement = db.compileStatement(count);
            // The count is checked first so the cursor is opened only when the table has rows.
            long countQ = statement.simpleQueryForLong();

            if (countQ > 0) {
                // Every row is checked against both names, so if two rows carry the same name the
                // later row's value wins.
                Cursor cursor = db.rawQuery("select * from invoiceformat ;", null);
                Log.d("TABLE_INVOICE_FORMAT ", DatabaseUtils.dumpCursorToString(cursor));
                if (cursor.moveToFirst()) {
                    do {
                        String invoice_name = cursor.getString(cursor.getColumnIndex("invoice_name"));
                        if (invoice_name.equals("InvoiceTemplatePreview")) {
                            invoiceTemplate = cursor.getString(cursor.getColumnIndex("invoice_value"));
                            System.out.println("APIInvoiceHTML---" + invoiceTemplate);
                        }
                        if (invoice_name.equals("InvoiceEmailTemplate")) {
                            emailTemplate = cursor.getString(cursor.getColumnIndex("invoice_value"));
                            System.out.println("InvoiceEmailTemplate---" + emailTemplate);
                        }
                    } while (cursor.moveToNext());
                }
            }
        }
        finally {
            dataAdapter.close();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, com.bmobile.order.R.style.LoadingStyle);
        AlertDialog.Builder params = builder;
        // params is the same builder object, so the non-cancelable flag and custom view apply to
        // the dialog built below; this class never dismisses it.
        params.setCancelable(false);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(com.bmobile.order.R.layout.layout_avi, null);
        params.setView(dialogView);
        loadingDialog = builder.create();
        loadingDialog.show();

        Bundle bundle = getIntent().getExtras();
        // Without extras invoiceId stays null and is passed as null to getInvoice at the end of
        // onCreate.
        if (bundle != null)
        {
            invoiceId = bundle.getString("InvoiceID");
            shareFlag = bundle.getString("ShareFlag");
            System.out.println("Invoiceid---" + invoiceId);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Computed once when the screen opens, so every send from this screen reports the same
        // createdon time; the Z is literal text and the time is formatted in the device's default
        // time zone.
        final String formattedDate = sdf.format(new Date());

        DatabaseHelper dataAdapter1 = new DatabaseHelper(this);
        dataAdapter1.getWritableDatabase();
        db = dataAdapter1.getReadableDatabase();
        try
        {
            // Retrieve the user table for the user details.
            String count1 = "SELECT COUNT(*) FROM user";

            SQLiteStatement statement1 = db.compileStatement(count1);
            long countQ1 = statement1.simpleQueryForLong();

            if (countQ1 > 0)
            {
                Cursor cursor = db.rawQuery("select * from user ;", null);
                // Only the first user row supplies the id and token used for the invoice request
                // and the email post.
                if(cursor != null && cursor.moveToFirst())
                {
                    String user_name = cursor.getString(cursor.getColumnIndex("user_name"));
                    userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    authToken = cursor.getString(cursor.getColumnIndex("token"));

                    String user_Email = cursor.getString(cursor.getColumnIndex("Email"));
                }
            }
        }
        finally {
            dataAdapter1.close();
        }

        Toolbar toolbar = findViewById(com.bmobile.order.R.id.toolbar);
        // The toolbar's navigation button is one of the ways to leave, since the back button is
        // overridden to do nothing.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        pdfView = findViewById(com.bmobile.order.R.id.pdfView);

        toEmailField = findViewById(com.bmobile.order.R.id.st_pEmail_et);
        ccEmailField = findViewById(com.bmobile.order.R.id.st_CcEmail_et);
        subjectField = findViewById(com.bmobile.order.R.id.st_Subject_et);
        contentField = findViewById(com.bmobile.order.R.id.st_Content_et);

        View btn_send = findViewById(com.bmobile.order.R.id.btn_send_);
        // Checks run in a fixed order (network, recipient, subject, content, recipient address
        // format) and the first failure shows its message and stops the send.
        btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AppUtils.getInstance();
                AppUtils.hideKeyboard(ActivityShareInvoicerRoute.this);
                if (androidx.activity.DeviceChecks.isNetworkConnected(ActivityShareInvoicerRoute.this) && androidx.activity.DeviceChecks.isInternetAvailable(ActivityShareInvoicerRoute.this))
                {
                    AppUtils.getInstance();
                    Boolean resultEmail = AppUtils.isEmpty((toEmailField));
                    if (resultEmail)
                    {
                        AppUtils.getInstance();
                        AppUtils.showMessage(view, "Enter the Email!");
                    }
                    else
                    {
                        AppUtils.getInstance();
                        Boolean resultSubject = AppUtils.isEmpty(subjectField);
                        if (resultSubject)
                        {
                            AppUtils.getInstance();
                            AppUtils.showMessage(view, "Enter the Subject!");
                        }
                        else
                        {
                            AppUtils.getInstance();
                            Boolean resultDes = AppUtils.isEmpty(contentField);
                            if (resultDes)
                            {
                                AppUtils.getInstance();
                                AppUtils.showMessage(view, "Enter the Content!");
                            }
                            else
                            {
                                AppUtils.getInstance();
                                String pemail = toEmailField.getText().toString().trim();
                                boolean isPemailVaild = AppUtils.isValidEmail(pemail);
                                if (isPemailVaild)
                                {
                                    // invoiceNumber must already be set from the invoice response
                                    // (draft "DRFIN..." and "null" numbers are not parsed as
                                    // numbers but sent as the subject shows them).
                                    Double invoiceNumberValue = invoiceNumber.startsWith("DRFIN") || invoiceNumber.equals("null") ? null : Double.valueOf(invoiceNumber);
                                    Format f = new DecimalFormat("0.##");

                                    // emailTemplate is overwritten in place, so after a first send
                                    // its placeholders are gone and a second tap sends the
                                    // already-filled text with whatever the form fields now hold.
                                    emailTemplate = emailTemplate.replace("$Customer$", customerName);
                                    emailTemplate = emailTemplate.replace("$InvoiceNumber$", invoiceNumberValue != null ? "IN_000" +f.format(invoiceNumberValue) : invoiceNumber.equals("null") ? "IN_000-" : invoiceNumber);
                                    emailTemplate = emailTemplate.replace("$InvoiceDate$", invoiceDate);
                                    // The NetAmount text is the currency symbol from the order
                                    // history screen followed by this screen's currencyCode field.
                                    String netAmount = Activity_OrdersHistory.currencySymbol + " "+currencyCode;
                                    emailTemplate = emailTemplate.replace("$NetAmount$", netAmount);

                                    JSONObject body = new JSONObject();
                                    try {
                                        // With the Android org.json JSONObject, putting null
                                        // removes the key, so screenid is absent from the posted
                                        // body; the same holds for attachmentHTML if
                                        // fillInvoiceTemplate has not run yet.
                                        body.put("screenid", null);
                                        body.put("process", processName);
                                        body.put("toemail", toEmailField.getText().toString());
                                        body.put("ccemail", ccEmailField.getText().toString());
                                        body.put("emailsubject", subjectField.getText().toString());
                                        body.put("emailbody", emailTemplate);
                                        body.put("attachmentHTML", attachmentHtml);
                                        body.put("createdby", userId);
                                        body.put("userid", userId);
                                        body.put("createdon", formattedDate);

                                        // The body is logged through logChunked because it carries
                                        // the whole attachment HTML and can exceed a single log
                                        // line.
                                        logChunked(body.toString(), "postinvoice");

                                        // The task is posted to the UI thread before the request
                                        // starts. The request result arrives through
                                        // ShareInvoicerEmailCallback.
                                        runOnUiThread(new ShareInvoicerRouteTask(ActivityShareInvoicerRoute.this));
                                        try
                                        {
                                            ApiRequests api = ApiRequests.getInstance();
                                            // If this throws, the exception is only printed, and
                                            // the task already posted to the UI thread is not
                                            // undone.
                                            api.postJsonWithToken(POST_URL, body.toString(), authToken, new ShareInvoicerEmailCallback(ActivityShareInvoicerRoute.this));
                                        }
                                        catch (IOException e)
                                        {
                                            e.printStackTrace();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else
                                {
                                    AppUtils.getInstance();
                                    AppUtils.showMessage(view, "Please enter valid Primary email address");
                                }
                            }
                        }
                    }
                }
                else
                {
                    AppUtils.getInstance();
                    AppUtils.showMessage(view, "No Network Connection! Please check internet Connection and try again later.");
                }
            }
        });

        View btn_cancel = findViewById(com.bmobile.order.R.id.btn_cancel_);
        // Cancel opens the route history screen without finishing this one, so this screen stays
        // on the back stack.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent j;

                j = new Intent(ActivityShareInvoicerRoute.this, Activity_RouteHistory.class);
                startActivity(j);
            }
        });

        try
        {
            ApiRequests apir = ApiRequests.getInstance();
            // The request starts only after every view is bound, so its callback can use the
            // fields and views; invoiceId and authToken may still be null here.
            apir.getInvoice(invoiceId, authToken, new ShareInvoiceResponseCallback(this));
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Needs invoiceTemplate loaded and productRows filled, with every row's description,
     * productName, taxable, upcCode, quantity, price and amount non-null. It replaces
     * $InvoiceProduct$ and $CompanyLogo$ in the stored template and then writes the PDF.
     */
    public static void fillInvoiceTemplate(ActivityShareInvoicerRoute activityShareInvoicerRoute)
    {
        String localPHtml = "";
        String localRowhtml = "";

        int i = 0;
        String prodName = "";

        // With an empty list the loop produces no rows and $InvoiceProduct$ is replaced with an
        // empty string.
        for (i = 0; i < productRows.size(); i ++)
        {
            System.out.println("CreateInvoicePDF:"+ activityShareInvoicerRoute.productRows.get(i).description);
            // Description "N/A" shows the name alone; otherwise name and description are joined by
            // a newline and "- ", e.g. "Milk" and "2L" give "Milk\n- 2L", and HTML renders that
            // newline as a space.
            if (activityShareInvoicerRoute.productRows.get(i).description.equals("N/A"))
                prodName = activityShareInvoicerRoute.productRows.get(i).productName;
            else prodName = activityShareInvoicerRoute.productRows.get(i).productName + "\n- " + activityShareInvoicerRoute.productRows.get(i).description;

            // Fill in the placeholders of the new row only.
            localRowhtml = activityShareInvoicerRoute.rowTemplate.replace("prodname", prodName);

            String encoding = new String(activityShareInvoicerRoute.productRows.get(i).taxable.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1);
            // Only the exact text "true" marks a row Taxable; any other value, including "TRUE",
            // shows N/A.
            if (activityShareInvoicerRoute.productRows.get(i).taxable.equals("true"))
            {
                System.out.println("iflocalRowhtml:" + localRowhtml);
                localRowhtml = localRowhtml.replace("Tax", "Taxable");
            }
            else
            {
                System.out.println("elselocalRowhtml:" + localRowhtml);
                localRowhtml = localRowhtml.replace("Tax", "N/A");
            }

            // A UPC of "N/A" leaves the cell empty instead of showing N/A.
            if (activityShareInvoicerRoute.productRows.get(i).upcCode.equals("N/A"))
            {
                localRowhtml = localRowhtml.replace("UPC Code", "");
            }
            else
            {
                localRowhtml = localRowhtml.replace("UPC Code", activityShareInvoicerRoute.productRows.get(i).upcCode);
            }

            localRowhtml = localRowhtml.replace("Qty", activityShareInvoicerRoute.productRows.get(i).quantity);

            // A trailing ".0" in the price text is removed, so "5.0" is shown as "5".
            if(activityShareInvoicerRoute.productRows.get(i).price.contains(".0")) {
                localRowhtml = localRowhtml.replace("price", activityShareInvoicerRoute.productRows.get(i).price.replaceAll("\\.0$", ""));
            }
            else 	{
                localRowhtml = localRowhtml.replace("price", activityShareInvoicerRoute.productRows.get(i).price);
            }

            // amount must parse as a number or this throws NumberFormatException; it is formatted
            // with two decimals in the default locale, e.g. 3.5 becomes the currency symbol
            // followed by "3.50".
            double r = Double.parseDouble(activityShareInvoicerRoute.productRows.get(i).amount);
            localRowhtml = localRowhtml.replace("Amount", Activity_OrdersHistory.currencySymbol + String.format("%.2f", r));

            // Rows are appended in list order, so the invoice table follows the order of
            // productRows.
            localPHtml = localPHtml + localRowhtml;
            localRowhtml = "";
        }

        // The template is overwritten in place, so a second call would find no $InvoiceProduct$
        // placeholder left and would add no rows.
        activityShareInvoicerRoute.invoiceTemplate = activityShareInvoicerRoute.invoiceTemplate.replace("$InvoiceProduct$", localPHtml);
        activityShareInvoicerRoute.invoiceTemplate = activityShareInvoicerRoute.invoiceTemplate.replace("$CompanyLogo$", activityShareInvoicerRoute.companyLogo);

        DocumentManager.getInstance();
        // The folder is created before the file, since createPdfFile is called right after on the
        // same activity.
        DocumentManager.createFolder(activityShareInvoicerRoute);
        DocumentManager.getInstance();
        activityShareInvoicerRoute.pdfFile = DocumentManager.createPdfFile(activityShareInvoicerRoute);

        // The emailed attachment and the saved PDF are built from the same wrapped HTML, so both
        // show the same invoice.
        activityShareInvoicerRoute.attachmentHtml = "<!DOCTYPE html>\n<html>\n<body>\n\n" + activityShareInvoicerRoute.invoiceTemplate + "</body>\n</html>";

        System.out.println("-----OPEN NEW---");

        // The outcome of writing the PDF is reported through ShareInvoicerPdfLoadCallback, which
        // receives this activity.
        HtmlDocumentSaver.save(activityShareInvoicerRoute, activityShareInvoicerRoute.pdfFile, "<!DOCTYPE html>\n<html>\n<body>\n\n" + activityShareInvoicerRoute.invoiceTemplate + "</body>\n</html>", new ShareInvoicerPdfLoadCallback(activityShareInvoicerRoute));
    }

    // Logs the text in pieces of at most 3000 characters.
    public final void logChunked(final String aJsonObject, final String inputName) {
        // Each call logs at most 3000 characters and recurses on the rest, e.g. 7000 characters
        // are logged as 3000, 3000 and 1000 under the same tag.
        int maxLogSize = 3000;
        if (aJsonObject.length() > maxLogSize) {
            Log.i(inputName, aJsonObject.substring(0, maxLogSize));
            logChunked(aJsonObject.substring(maxLogSize), inputName);
        } else {
            Log.i(inputName, aJsonObject);
        }
    }


    @Override
    public final void onPageChanged(int page, int pageCount) {

    }

    @Override
    @SuppressLint("MissingSuperCall")
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Checking the length first avoids reading index 0 from an empty results array, which a
        // cancelled request can deliver.
        if (requestCode == STORAGE_PERMISSION_CODE && grantResults.length > 0)
        {
            int result = grantResults[0];
        }
    }

    @Override
    public final void onBackPressed() {
    }

    @Override
    public final void loadComplete(int nbPages) {
        PdfDocument.Meta meta = pdfView.getDocumentMeta();

        // Starts the bookmark walk with a one-dash prefix for top-level entries.
        logBookmarks("-", pdfView.getTableOfContents());


    }
    /**
     * Walks the bookmark tree depth first, adding one dash per nesting level, so a child of a
     * top-level entry is logged as "-- title, p n".
     */
    public final void logBookmarks(String parent, List<PdfDocument.Bookmark> bookmarks) {

        for (PdfDocument.Bookmark b : bookmarks) {
            Log.e("TAG", String.format("%s %s, p %d", parent, b.getTitle(), b.getPageIdx()));

            if (b.hasChildren()) {
                logBookmarks(parent + "-", b.getChildren());
            }
        }
    }

    @Override
    public final void onPageError(int page, Throwable t) {
        // Only the page number is logged; the Throwable is not.
        Log.e("TAG", "Cannot load page " + page);
    }
}
