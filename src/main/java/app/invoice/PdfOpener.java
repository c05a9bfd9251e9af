/*
 * Opens a finished invoice PDF from the invoice details screen in the PDF viewer activity, passing
 * the file URI as the pdfUri string extra with an Order_flag of "0". Generation errors are only
 * printed.
 */
package app.invoice;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import pdf.OnPdfReady;

import util.LogUtil;

import com.example.arcomdriver.PDFView;
import com.example.arcomdriver.invoice.ActivityInvoiceDetails;

import java.io.File;

public final class PdfOpener implements OnPdfReady {
    public final ActivityInvoiceDetails activity;
    public final File pdfFile;

    public PdfOpener(ActivityInvoiceDetails activity, File pdfFile) {
        this.activity = activity;
        this.pdfFile = pdfFile;
    }

    @Override
    public final void onPdfReady() {
        // Uri.fromFile gives a file-scheme URI that points straight at the local file.
        Uri uri = Uri.fromFile(this.pdfFile);
        Bundle bundle = LogUtil.bundleOf("Order_flag", "0");
        bundle.putString("pdfUri", String.valueOf(uri));
        Intent intent = new Intent(this.activity, PDFView.class);
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    @Override
    public final void onError(Exception exception) {
        exception.printStackTrace();
    }
}
