/*
 * Base activity for the sales return preview and share screens. onCreate inflates the subclass
 * layout into the base content area, wires the views, reads the stored token and template settings
 * from the local database, then calls load. load fetches the sales return through ApiRequests and,
 * on a response, fills the number fields and calls the subclass's show. sendEmail posts the shown
 * addresses and texts with pdfFileName, using the subclass's emailProgress and emailCallback.
 * Several fields are aliases set together in onCreate, such as subjectView for titleView and
 * authToken for token.
 */
package com.example.arcomdriver.salesreturn;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.bmobile.order.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import app.database.DatabaseHelper;
import app.signin.BaseActivity;
import app.sync.ApiRequests;
import app.sync.AppUtils;

/**
 * A sales return ("SalesID", "InvoiceID") shown as the PDF the app makes from one of the tenant's
 * templates and e-mailed to the customer's contacts: the screen ActivitySalesInvoicePreview and
 * ActivitySalesShareInvoice share. Each names its layout, fetches what it shows and answers the
 * e-mail.
 */
public abstract class SalesReturnDocumentActivity extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Layout resource passed by the subclass constructor; onCreate inflates it as the first child
     * of contentLayout.
     */
    private final int layoutId;
    public String salesId = "", invoiceId = "";
    public String token = "", authToken = "";
    /**
     * Defaults such as "0" and "null" stay until load's response or the template settings replace
     * them. In htmlTemplate and invoiceHtml, "null" means that no stored template was found.
     */
    public String customerName = "", billingAddress, shippingAddress, totalAmount = "0", orderNumber = "", returnNumber = "";
    public String salesReturnNumber = "0", referenceNumber = "", returnDate = "", invoiceNumber = "0", invoiceDateText = "";
    public String salesRep = "", presaleOrderNumber = "null", taxApplied = "0", companyLogo = "", companySignature = "", userSignature = "";
    public String htmlTemplate = "null", invoiceHtml = "null", rowTemplate = "", lineItemTemplate = "", htmlDocument = "", emailBody = "";
    public File pdfFile;
    public String pdfFileName = "";
    public PDFView pdfView;
    public AlertDialog progressDialog;
    public AppCompatTextView titleView, subjectView, emailBodyView, messageView;
    public AppCompatEditText email1Text, email2Text, primaryEmailText, secondaryEmailText;

    /**
     * Package-private, so only subclasses in this package can supply their layout.
     */
    SalesReturnDocumentActivity(int layoutId) {
        this.layoutId = layoutId;
    }

    @SuppressLint("Range")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentLayout.addView(inflater.inflate(layoutId, null, false), 0);
        backButton.setVisibility(View.VISIBLE);
        // Loading dialog shown by load. It cannot be cancelled, so a back press does not close it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.LoadingStyle);
        builder.setView(getLayoutInflater().inflate(R.layout.layout_avi, null));
        builder.setCancelable(false);
        progressDialog = builder.create();
        // Without extras both ids stay empty, and an empty invoiceId is later taken from the
        // response.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            salesId = extras.getString("SalesID", "");
            invoiceId = extras.getString("InvoiceID", "");
        }
        titleView = findViewById(R.id.srPreviewTitle_tv);
        // subjectView and messageView alias titleView and emailBodyView, and the primary and
        // secondary fields alias the two e-mail fields, so either name reaches the same view.
        subjectView = titleView;
        emailBodyView = findViewById(R.id.srEmailBody_et);
        messageView = emailBodyView;
        email1Text = findViewById(R.id.srEmail1_et);
        email2Text = findViewById(R.id.srEmail2_et);
        primaryEmailText = email1Text;
        secondaryEmailText = email2Text;
        pdfView = findViewById(R.id.pdfView);
        // The toolbar title copies whatever text the layout gives the title view.
        titleText.setText(titleView.getText());

        DatabaseHelper dbHelper = new DatabaseHelper(this);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // Only the first user row is used; with no rows, token stays empty.
            Cursor user = db.rawQuery("select * from user ;", null);
            if (user.moveToFirst()) {
                token = user.getString(user.getColumnIndex("token"));
                authToken = token;
            }
            user.close();
            Cursor settings = db.rawQuery("select * from invoiceformat ;", null);
            // Settings are scanned in table order. "tax" sets taxApplied, a "SalesReturnTemplate"
            // row always takes the template, and an "Invoice" row fills it only while no template
            // is set yet. So with rows Invoice then SalesReturnTemplate, or SalesReturnTemplate
            // then Invoice, the SalesReturnTemplate value ends up in both fields.
            while (settings.moveToNext()) {
                String name = settings.getString(settings.getColumnIndex("invoice_name"));
                String value = settings.getString(settings.getColumnIndex("invoice_value"));
                if (name.equals("tax")) {
                    taxApplied = value;
                } else if (name.equals("SalesReturnTemplate") || (name.equals("Invoice") && htmlTemplate.equals("null"))) {
                    htmlTemplate = value;
                    invoiceHtml = value;
                }
            }
            settings.close();
        } finally {
            dbHelper.close();
        }
        rowTemplate = "<tr><td>prodname</td><td>Desc</td><td>Qty</td><td>Unit</td><td>Tax</td><td>amount</td></tr>";
        lineItemTemplate = rowTemplate;
        // With no stored template, a built-in one with $...$ placeholders is used, so htmlTemplate
        // is never "null" once onCreate finishes.
        if (htmlTemplate.equals("null")) {
            htmlTemplate = "<h2>Sales Return $SalesReturnNumber$ $InvoiceOrderNumber$</h2><p>$BillingAddress$</p><table>InvoiceProduct$LineItems$</table>"
                    + "<p>Sub Total $SubTotal$</p><p>Total $TotalAmount$</p><p>$TotalAmountInWords$</p>";
            invoiceHtml = htmlTemplate;
        }
        // The send button is wired before load starts, and sendEmail reads pdfFileName at the
        // moment it is pressed.
        findViewById(R.id.srSendEmail_btn).setOnClickListener(v -> sendEmail());
        load();
    }

    /** Fetches the sales return (and its invoice number) and then what is shown. */
    public final void load() {
        // onFailure dismisses this dialog; the success path passes on to show without dismissing
        // it here.
        progressDialog.show();
        try {
            ApiRequests.getSalesReturn(salesId, token, new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // okhttp calls back off the UI thread, so the dismiss is posted to it.
                    runOnUiThread(progressDialog::dismiss);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    String body = response.body().string();
                    try {
                        JSONObject data = new JSONObject(body).getJSONObject("data");
                        returnNumber = data.getString("returnnumber");
                        // Keeps only the digits, e.g. "SR-00042" becomes "00042". A number with no
                        // digits gives an empty string.
                        salesReturnNumber = returnNumber.replaceAll("[^0-9]", "");
                        referenceNumber = data.optString("ordernumber", "");
                        // An InvoiceID passed in the intent takes precedence over the one in the
                        // response.
                        if (invoiceId.isEmpty()) {
                            invoiceId = data.optString("returninvoiceid", "");
                        }
                        invoiceNumber = data.optString("returninvoicenumber", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // show runs even if parsing failed, with whatever fields were set before the
                    // failure. It is called on the okhttp thread.
                    show();
                }
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Fetches what is shown once the sales return is loaded. */
    abstract void show();

    /** The callback that answers the e-mail request. */
    abstract okhttp3.Callback emailCallback();

    /** Shows the shared progress while the e-mail is sent. */
    abstract Runnable emailProgress();

    /** Sends the PDF with the e-mail text to the addresses shown. */
    public final void sendEmail() {
        // Only the first address is required. The second goes out as cc and may be empty.
        String to = String.valueOf(email1Text.getText()).trim();
        if (to.isEmpty()) {
            AppUtils.showMessage(email1Text, "Enter the Email!");
            return;
        }
        try {
            JSONObject mail = new JSONObject();
            mail.put("to", to);
            mail.put("cc", String.valueOf(email2Text.getText()).trim());
            mail.put("subject", String.valueOf(titleView.getText()));
            mail.put("body", String.valueOf(emailBodyView.getText()));
            mail.put("salesreturnid", salesId);
            mail.put("filename", pdfFileName);
            // The progress is posted before the request so it is up while the e-mail is in flight;
            // emailCallback handles the answer.
            runOnUiThread(emailProgress());
            ApiRequests.postJsonWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/sendemail", mail.toString(), token,
                    emailCallback());
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Page changes need no action.
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
        // PDFView calls this once the document has loaded; the page count is not used.
        Toast.makeText(this, "Sales return document ready", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPageError(int page, Throwable t) {
        t.printStackTrace();
    }
}
