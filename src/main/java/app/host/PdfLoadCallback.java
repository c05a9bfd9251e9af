/*
 * Runs when the invoice PDF is ready. It works out a display file name and then configures and
 * loads the activity's PDF viewer. The activity itself is registered as listener for page change,
 * load and page error events. Errors reported through onError are only logged.
 */
package app.host;

import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import com.example.arcomdriver.InventoryWMS.PurchaseOrder.Activity_PoList;
import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;
import java.io.PrintStream;

import pdf.OnPdfReady;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;

public final class PdfLoadCallback implements OnPdfReady {
    public final Activity_PoList activity;
    public PdfLoadCallback(Activity_PoList activity) {
        this.activity = activity;
    }

    @Override
    public final void onPdfReady() {
        // The Uri is built from the activity's invoiceFile, so the file must already be set before
        // this callback fires.
        Uri pdfUri = Uri.fromFile(activity.invoiceFile);
        String fileName = null;
        // Only content Uris are looked up in the content resolver for their display name.
        if (pdfUri.getScheme().equals("content")) {
            Cursor cursor = activity.getContentResolver().query(pdfUri, null, null, null, null);
            try {
                // If the cursor is null or empty, fileName stays null and the path fallback below
                // is used.
                if (cursor != null && cursor.moveToFirst()) {
                    fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The cursor is closed whether the lookup succeeded or threw.
                if (cursor != null) cursor.close();
            }
        }
        // The fallback takes the last path segment: "/files/inv/order.pdf" gives "order.pdf". A
        // path with no separator is kept whole.
        if (fileName == null) {
            fileName = pdfUri.getPath();
            int cut = fileName.lastIndexOf(File.separator);
            if (cut != -1) {
                fileName = fileName.substring(cut + 1);
            }
        }
        // Stored on the activity so other code can read the name after loading.
        activity.fileName = fileName;

        PrintStream out = System.out;
        androidx.emoji2.text.WidgetUtils.printAppended(new StringBuilder("FilenameName---"), activity.fileName, out);
        System.out.println("pdfUri---"+ pdfUri);
        // Every option is set on the same Configurator, and nothing is rendered until load() is
        // called.
        PDFView.Configurator configurator = activity.pdfView.fromUri(pdfUri);
        configurator.defaultPage(5);
        configurator.onPageChange(activity);
        configurator.enableAnnotationRendering(true);
        configurator.onLoad(activity);
        configurator.scrollHandle(new DefaultScrollHandle(activity));
        configurator.spacing(10);
        configurator.onPageError(activity);
        // Must come last, because options set after load() are not part of this load.
        configurator.load();
    }

    @Override
    public final void onError(Exception e) {
        e.printStackTrace();
    }
}
