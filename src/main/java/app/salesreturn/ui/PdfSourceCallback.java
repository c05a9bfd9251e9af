/*
 * When the PDF is ready, this works out a display name for preview.pdfFile and stores it in
 * preview.pdfFileName. It then loads the file into preview.pdfView, with the preview receiving
 * page-change, load and page-error events.
 */
package app.salesreturn.ui;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.example.arcomdriver.salesreturn.ActivitySalesInvoicePreview;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

import pdf.OnPdfReady;

public final class PdfSourceCallback implements OnPdfReady {
    public final ActivitySalesInvoicePreview preview;

    public PdfSourceCallback(ActivitySalesInvoicePreview preview) {
        this.preview = preview;
    }

    @Override
    public void onPdfReady() {
        final Uri uri = Uri.fromFile(preview.pdfFile);

        String fileName = null;
        // For a content URI, the name comes from the provider's DISPLAY_NAME column. Query errors
        // are logged, and the cursor is closed in finally.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = preview.getContentResolver().query(uri, null, null, null, null);

            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // The fallback keeps the text after the last separator, so "/x/y/invoice.pdf" gives
        // "invoice.pdf". A path with no separator is used whole.
        if (fileName == null) {
            fileName = uri.getPath();
            int cut = fileName.lastIndexOf(File.separator);
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        preview.pdfFileName = fileName;
        preview.pdfView.fromUri(uri)
                .defaultPage(5)
                .onPageChange(preview)
                .enableAnnotationRendering(true)
                .onLoad(preview)
                .scrollHandle(new DefaultScrollHandle(preview))
                .spacing(10)
                .onPageError(preview)
                .load();
    }

    @Override
    public void onError(Exception e) {
        // Preparation errors are only logged; no name is stored and nothing loads.
        e.printStackTrace();
    }
}
