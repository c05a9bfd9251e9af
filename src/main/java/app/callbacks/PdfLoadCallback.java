/*
 * Runs when the invoice PDF file is ready. It works out a display name, stores it in
 * activity.process, then loads the file into the activity's PDFView. The activity itself handles
 * the page-change, load and page-error events. onError only prints the stack trace.
 */
package app.callbacks;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import pdf.OnPdfReady;
import com.example.arcomdriver.route.ActivityShareInvoiceRoute;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

import java.io.File;

public final class PdfLoadCallback implements OnPdfReady {
    public final ActivityShareInvoiceRoute activity;

    public PdfLoadCallback(ActivityShareInvoiceRoute activity) {
        this.activity = activity;
    }

    @Override
    public final void onPdfReady() {
        Uri pdfUri = Uri.fromFile(activity.pdfFile);

        String FilenameName = null;
        // For a content Uri, the name is read from the DISPLAY_NAME column of the first row. The
        // cursor is closed in the finally block even when reading fails.
        if (pdfUri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(pdfUri, null, null, null, null);
            try {
                if (cursor != null && cursor.moveToFirst()) {
                    FilenameName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        // Fallback to the last path segment, e.g. "/a/b/invoice.pdf" gives "invoice.pdf"; a path
        // with no separator is kept whole.
        if (FilenameName == null) {
            FilenameName = pdfUri.getPath();
            int cut = FilenameName.lastIndexOf(File.separator);
            if (cut != -1) {
                FilenameName = FilenameName.substring(cut + 1);
            }
        }

        activity.process = FilenameName;

        System.out.println("FilenameName---" + activity.process);
        System.out.println("pdfUri---" + pdfUri);
        // Each option must be set on the Configurator before load() is called, which starts
        // rendering at the default page 5 with 10 spacing.
        PDFView.Configurator load = activity.pdfView.fromUri(pdfUri);
        load.defaultPage(5);
        load.onPageChange(activity);
        load.enableAnnotationRendering(true);
        load.onLoad(activity);
        load.scrollHandle(new DefaultScrollHandle(activity));
        load.spacing(10);
        load.onPageError(activity);
        load.load();
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
    }
}
