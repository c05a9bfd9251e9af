/*
 * Implements OnPdfReady for the invoice-share screen. When activity.pdfFile is ready it works out
 * a display name, stores it in activity.processName, and loads the file into activity.pdfView with
 * the activity as page-change, load and page-error listener. Errors reported through onError are
 * only printed.
 */
package app.callbacks;

import android.database.Cursor;
import android.net.Uri;

import pdf.OnPdfReady;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.example.arcomdriver.route.ActivityShareInvoicerRoute;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

/**
 * Once the PDF is ready, works out its display name and opens it in the viewer.
 */
public final class ShareInvoicerPdfLoadCallback implements OnPdfReady {
    public final ActivityShareInvoicerRoute activity;

    public ShareInvoicerPdfLoadCallback(ActivityShareInvoicerRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
    }

    @Override
    public final void onPdfReady() {
        String fileName = null;
        // Uri.fromFile always gives a "file" scheme, so the content-resolver branch never runs
        // here.
        Uri pdfUri = Uri.fromFile(activity.pdfFile);
        if (pdfUri.getScheme().equals("content")) {
            // Every column is requested, and the display name is taken from the first row only.
            Cursor cursor = activity.getContentResolver().query(pdfUri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        // If the column is absent, getColumnIndex returns -1 and getString throws.
                        // The catch prints the trace, and the path fallback below supplies the
                        // name.
                        fileName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    // The cursor is closed in finally whether or not reading succeeded.
                    cursor.close();
                }
            }
        }
        ActivityShareInvoicerRoute activity = this.activity;
        // Falls back to the last path segment, e.g. "/data/x/inv.pdf" becomes "inv.pdf". A path
        // with no separator is kept whole.
        if (fileName == null) {
            // For a file Uri, getPath returns the file's absolute path.
            fileName = pdfUri.getPath();
            int cut = fileName.lastIndexOf(File.separator);
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        activity.processName = fileName;
        System.out.println("FilenameName---" + activity.processName);
        System.out.println("pdfUri---" + pdfUri);
        // The activity serves as the viewer's listeners, and the configurator is applied by a().
        PDFView.Configurator configurator = activity.pdfView.fromUri(pdfUri);
        configurator.defaultPage(5);
        configurator.onPageChange(activity);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(activity);
        // The scroll handle is built with the activity as its context.
        configurator.scrollHandle(new DefaultScrollHandle(activity));
        configurator.spacing(10);
        configurator.onPageError(activity);
        // load() starts loading with the options set above, so every option has to be set before
        // this call.
        configurator.load();
    }
}
