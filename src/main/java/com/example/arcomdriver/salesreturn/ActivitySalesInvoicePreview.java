/*
 * Shows a sales return's invoice and lets it be e-mailed, as one SalesReturnDocumentActivity whose
 * layout id is passed up in the constructor. show() requests the invoice by the invoiceId the
 * class uses, authorised by token, and hands the answer to InvoicePreviewCallback. emailCallback
 * and emailProgress supply the handler for the e-mail answer and the runnable for its progress.
 */
package com.example.arcomdriver.salesreturn;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import app.model.InvoiceLineItem;
import app.salesreturn.ui.InvoiceEmailCallback;
import app.salesreturn.ui.InvoicePreviewCallback;
import app.salesreturn.ui.InvoicePreviewRefreshRunnable;
import app.sync.ApiRequests;

/**
 * Previews the invoice of a sales return ("SalesID", "InvoiceID") as the PDF the app makes from the tenant's invoice template, and e-mails it to the customer's contacts.
 */
public class ActivitySalesInvoicePreview extends SalesReturnDocumentActivity {
    /**
     * Static, so the line items and placeholder JSON are shared by every instance of this screen
     * and outlive it. invoiceJson refers to this same placeholders object, not a copy.
     */
    public static final ArrayList<InvoiceLineItem> lineItems = new ArrayList<>();
    public static final JSONObject placeholders = new JSONObject();
    public final JSONObject invoiceJson = placeholders;

    public ActivitySalesInvoicePreview() {
        super(R.layout.activity_salesinvoicepreview);
    }

    @Override
    void show() {
        try {
            ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/invoice/" + invoiceId, token, new InvoicePreviewCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    okhttp3.Callback emailCallback() {
        return new InvoiceEmailCallback(this);
    }

    @Override
    Runnable emailProgress() {
        return new InvoicePreviewRefreshRunnable(this);
    }
}
