/*
 * Shares a sales return as an e-mailed document, as one SalesReturnDocumentActivity whose layout
 * id is passed up in the constructor. Unlike the invoice preview, show() requests the sales return
 * itself by salesId and hands the answer to SalesReturnInvoiceCallback. emailCallback and
 * emailProgress supply the e-mail answer handler and the progress runnable.
 */
package com.example.arcomdriver.salesreturn;

import com.bmobile.order.R;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

import app.model.InvoiceLineItem;
import app.salesreturn.ui.EmailSendCallback;
import app.salesreturn.ui.InvoiceSyncRunnable;
import app.salesreturn.ui.SalesReturnInvoiceCallback;
import app.sync.ApiRequests;

/**
 * Shares a sales return ("SalesID"): the PDF the app makes from the tenant's sales return template, e-mailed to the customer's contacts.
 */
public class ActivitySalesShareInvoice extends SalesReturnDocumentActivity {
    /**
     * Static and separate from the preview screen's lists, so the two screens do not overwrite
     * each other's lines. invoiceJson refers to this same placeholders object.
     */
    public static final ArrayList<InvoiceLineItem> lineItems = new ArrayList<>();
    public static final JSONObject placeholders = new JSONObject();
    public final JSONObject invoiceJson = placeholders;

    public ActivitySalesShareInvoice() {
        super(R.layout.activity_salesshareinvoice);
    }

    @Override
    void show() {
        try {
            ApiRequests.getWithToken("https://api.ordersvc.example/arcomapi/api/v1/order/salesreturn/" + salesId, token, new SalesReturnInvoiceCallback(this));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    okhttp3.Callback emailCallback() {
        return new EmailSendCallback(this);
    }

    @Override
    Runnable emailProgress() {
        return new InvoiceSyncRunnable(this);
    }
}
