/*
 * Called once the share screen's PDF file is ready. It derives a display file name from the file's
 * URI, stores it in activity.fileName and configures the activity's PDFView to load that URI. For
 * a content URI the name is taken from the resolver's _display_name column. If none is found, the
 * text after the last separator in the path is used. Load, page-change and page-error events go
 * back to the activity.
 */
package app.deliver;

import android.database.Cursor;
import android.net.Uri;

import pdf.OnPdfReady;

import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

// Resolves the PDF's file name and loads the file into the activity's PDF view.
public final class PdfLoadCallback implements OnPdfReady {
    public final ActivityShareInvoice activity;

    public PdfLoadCallback(ActivityShareInvoice activity) {
        this.activity = activity;
    }

    @Override
    public void onPdfReady() {
        Uri pdfUri = Uri.fromFile(activity.pdfFile);
        String fileName = null;
        boolean isContentScheme = pdfUri.getScheme().equals("content");
        if (isContentScheme) {
            // The query may return null or an empty cursor; either case leaves fileName null for
            // the path fallback.
            Cursor cursor = activity.getContentResolver().query(pdfUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        // Example: the path /files/inv12.pdf yields inv12.pdf; a path without a separator is kept
        // whole.
        if (fileName == null) {
            fileName = pdfUri.getPath();
            int lastSlash = fileName.lastIndexOf(File.separator);
            if (lastSlash != -1) {
                fileName = fileName.substring(lastSlash + 1);
            }
        }
        activity.fileName = fileName;
        System.out.println("FilenameName---" + activity.fileName);
        System.out.println("pdfUri---" + pdfUri);
        PDFView.Configurator configurator = activity.pdfView.fromUri(pdfUri);
        // Index of the page the viewer opens on.
        configurator.defaultPage(5);
        // The activity is registered as the page-change, load and page-error listener.
        configurator.onPageChange(activity);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(activity);
        configurator.scrollHandle(new DefaultScrollHandle(activity));
        configurator.spacing(10);
        configurator.onPageError(activity);
        // Nothing is shown until load() runs; the calls above only set up the Configurator.
        configurator.load();
    }

    @Override
    public void onError(Exception e) {
        // Only logged, so activity.fileName and the PDF view stay as they were.
        e.printStackTrace();
    }
}
