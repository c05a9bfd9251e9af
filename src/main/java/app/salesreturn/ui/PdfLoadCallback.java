/*
 * Reacts to the PDF readiness callback for the share screen. It works out a display name for the
 * invoice file, stores it on the activity, then loads the file into the activity's PDF view. The
 * activity handles page changes, load completion and page errors. Errors reported through onError
 * are only printed.
 */
package app.salesreturn.ui;

import android.database.Cursor;
import android.net.Uri;

import com.example.arcomdriver.salesreturn.ActivitySalesShareInvoice;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

import pdf.OnPdfReady;

public final class PdfLoadCallback implements OnPdfReady {
    public final ActivitySalesShareInvoice activity;

    public PdfLoadCallback(ActivitySalesShareInvoice activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception exc) {
        exc.printStackTrace();
    }

    @Override
    public final void onPdfReady() {
        String fileName;
        ActivitySalesShareInvoice activity = this.activity;
        Uri uri = Uri.fromFile(activity.pdfFile);
        String displayName = null;
        // Only content URIs carry a provider display name to look up.
        if (uri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether or not the lookup succeeded.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Fall back to the last path segment when no display name is available
        if (displayName == null) {
            String path = uri.getPath();
            int lastSeparator = path.lastIndexOf(File.separator);
            // For example, a path ending "/files/return.pdf" gives "return.pdf", and a path with
            // no separator is used whole.
            fileName = lastSeparator != -1 ? path.substring(lastSeparator + 1) : path;
        } else {
            fileName = displayName;
        }
        activity.pdfFileName = fileName;
        // The viewer gets the activity as page, load and error listener, plus a scroll handle and
        // spacing between pages.
        activity.pdfView.fromUri(uri)
                .defaultPage(5)
                .onPageChange(activity)
                .enableAnnotationRendering(true)
                .onLoad(activity)
                .scrollHandle(new DefaultScrollHandle(activity))
                .spacing(10)
                .onPageError(activity)
                .load();
    }
}
