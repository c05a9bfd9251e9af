/*
 * Previews a PDF from the pdfUri extra the same way PDFView does, but its share icon is made
 * visible and opens ThermalPrint with the json_p payload and Flag "1" instead of sharing the file.
 * onCreate reads the extras, sets titles and listeners, then configures and loads the viewer; the
 * viewer callbacks are empty.
 */
package com.example.arcomdriver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.bmobile.order.R;
import com.example.arcomdriver.printer.ThermalPrint;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import app.signin.BaseActivity;

public class ShareInvoicePreviewPage extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    public String pdfUri;
    public com.github.barteksc.pdfviewer.PDFView pdfView;
    public AppCompatTextView titleView;
    public String orderFlag = "Presale Order";
    /**
     * Raw text from the json_p extra, forwarded to the print screen under the Print key.
     */
    public String jsonPayload;

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Order_flag must be present; a missing key gives null and the equals call below
            // throws.
            orderFlag = bundle.getString("Order_flag");
            pdfUri = bundle.getString("pdfUri");
            jsonPayload = bundle.getString("json_p");

            System.out.println("OrderId--" + orderFlag);

            // "0" picks the invoice title; anything else picks the presale title.
            if (orderFlag.equals("0")) {
                orderFlag = "Invoice Details";
            } else {
                orderFlag = "Presale Order";
            }
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(orderFlag);
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.colorAccent)));
        }
        pdfView = (com.github.barteksc.pdfviewer.PDFView) this.findViewById(R.id.pdfView);
        titleView = findViewById(R.id.tittle);
        AppCompatImageView shareImage = (AppCompatImageView) findViewById(R.id.shareImage_);

        // Set visible here so the print action shows regardless of the layout default.
        shareImage.setVisibility(View.VISIBLE);

        shareImage.setOnClickListener(view -> {
            Bundle b = new Bundle();
            // jsonPayload must be non-null when the icon is tapped, or toString throws; on a
            // String it returns the same text.
            b.putString("Print", jsonPayload.toString());
            // Flag travels as the string "1", not a number.
            b.putString("Flag", "1");
            Intent redirect = new Intent(ShareInvoicePreviewPage.this, ThermalPrint.class);
            redirect.putExtras(b);
            startActivity(redirect);
        });
        titleView.setText(orderFlag);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // pdfUri must be set by now; without extras it is null and Uri.parse throws.
        com.github.barteksc.pdfviewer.PDFView.Configurator configurator = pdfView.fromUri(android.net.Uri.parse(pdfUri));
        configurator.defaultPage(1);
        configurator.onPageChange(this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(this);
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.onPageError(this);
        // load() starts rendering, so every setting above has to come first.
        configurator.load();
    }

    @Override
    public final void onPageChanged(int page, int pageCount) {

    }

    @Override
    public final void loadComplete(int nbPages) {

    }

    @Override
    public final void onPageError(int page, Throwable t) {

    }

    /**
     * Only delegates; the toolbar's navigation listener calls it to close the screen.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
