/*
 * Shows one PDF taken from the pdfUri extra in the barteksc PDF viewer, titles the screen from the
 * Order_flag extra, and shares the file through a FileProvider when the share icon is tapped.
 * onCreate reads the extras, sets the titles and click listeners, then configures and loads the
 * viewer; the page, load and error callbacks are registered but empty.
 */
package com.example.arcomdriver;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bmobile.order.R;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import app.signin.BaseActivity;

import java.io.File;
import java.net.URLConnection;

public class PDFView extends BaseActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Kept as a string; loading and sharing each parse it into a Uri.
     */
    public String pdfUri;
    public com.github.barteksc.pdfviewer.PDFView pdfView;
    public AppCompatTextView titleView;
    public Toolbar toolbar;
    /**
     * Title used only when the intent carries no extras.
     */
    public String orderFlag = "Presale Order";

    @SuppressLint({"Range", "MissingInflatedId"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // Order_flag must be present: if missing, getString gives null and the equals call
            // below throws.
            orderFlag = bundle.getString("Order_flag");
            pdfUri = bundle.getString("pdfUri");

            System.out.println("OrderId--" + orderFlag);

            // "0" picks the invoice title; any other value, such as "1", picks the presale title.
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
        titleView.setText(orderFlag);

        toolbar = this.findViewById(R.id.toolbar);


        shareImage.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                shareInvoice();
            }
        });


        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // pdfUri must be set here; with no extras it is still null and Uri.parse throws.
        com.github.barteksc.pdfviewer.PDFView.Configurator configurator = pdfView.fromUri(android.net.Uri.parse(pdfUri));
        configurator.defaultPage(1);
        configurator.onPageChange(this);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(this);
        // The page scroll handle gets this activity as its context.
        configurator.scrollHandle(new DefaultScrollHandle(this));
        configurator.spacing(10);
        configurator.onPageError(this);
        // Nothing renders until load() is called, so it stays after every setting.
        configurator.load();
    }


    /**
     * The URI's path becomes a File, which FileProvider maps to a content URI under packageName +
     * ".provider"; getUriForFile throws IllegalArgumentException if the file is outside that
     * provider's declared paths.
     */
    private void shareInvoice() {
        Uri tt = Uri.parse(pdfUri);
        File file = new File(tt.getPath());
        file.exists();
        Intent intent = new Intent(Intent.ACTION_SEND);
        Uri photoURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + ".provider", file);
        // The type is guessed from the file name, e.g. report.pdf gives application/pdf; unknown
        // extensions give null.
        intent.setDataAndType(photoURI, URLConnection.guessContentTypeFromName(file.getName()));
        // Without this grant the chosen app could not read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, photoURI);
        startActivity(Intent.createChooser(intent, "Share File"));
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

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
