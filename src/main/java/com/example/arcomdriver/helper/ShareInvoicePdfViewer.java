/*
 * Displays a PDF given by a Uri extra and offers printing of the invoice JSON passed with it.
 * onCreate reads both extras, sets up the toolbar and the share icon, and then loads the PDF only
 * when a Uri was given. The activity itself is the page-change, load and page-error listener. Only
 * page errors do anything, and they are just logged. The share icon hands the JSON to ThermalPrint
 * together with a fixed flag.
 */
package com.example.arcomdriver.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.signin.BaseActivity;

import com.bmobile.order.R;
import com.example.arcomdriver.printer.ThermalPrint;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

/**
 * Shows a shared invoice's PDF ("pdfFileUri", a Uri extra) after the mail was sent; the share
 * icon sends the invoice ("json_p") to the thermal printer, like the invoice preview page.
 */
public class ShareInvoicePdfViewer extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    public Uri pdfUri;
    public PDFView pdfView;
    /**
     * Stays "{}" when the extra is missing or null, so the print screen always receives a string.
     */
    public String jsonPayload = "{}";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Null when absent, in which case the viewer below is left empty.
            pdfUri = bundle.getParcelable("pdfFileUri");
            // Checked for null so that the "{}" default is not overwritten with null.
            if (bundle.getString("json_p") != null) {
                jsonPayload = bundle.getString("json_p");
            }
        }
        ((AppCompatTextView) findViewById(R.id.tittle)).setText("Invoice Details");
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The toolbar's navigation icon behaves like the back key.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        View shareImage = findViewById(R.id.shareImage_);
        shareImage.setVisibility(View.VISIBLE);
        // Each tap starts a new print screen with the current payload under "Print" and the value
        // "1" under "Flag".
        shareImage.setOnClickListener(view -> {
            Bundle print = new Bundle();
            print.putString("Print", jsonPayload);
            print.putString("Flag", "1");
            startActivity(new Intent(ShareInvoicePdfViewer.this, ThermalPrint.class).putExtras(print));
        });
        pdfView = findViewById(R.id.pdfView);
        if (pdfUri != null) {
            // Opens on the first page, renders annotations, puts a spacing of 10 between pages,
            // shows a scroll handle, and reports page changes, load completion and page errors to
            // this activity.
            pdfView.fromUri(pdfUri)
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onPageError(this)
                    .load();
        }
    }

    @Override
    public void onPageChanged(int page, int pageCount) {
    }

    @Override
    public void loadComplete(int nbPages) {
    }

    @Override
    public void onPageError(int page, Throwable t) {
        // A failed page is only logged; nothing is shown to the user.
        t.printStackTrace();
    }
}
