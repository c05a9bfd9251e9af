/*
 * Checks the invoice PDF opened from a row's PDF icon in the invoices list. The viewer screen must
 * open, its URI must point to a file that starts as a PDF, the file must hold the invoice number,
 * a product line and the total, and the viewer must have at least one page.
 */
package invoices;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.bmobile.order.R;
import com.example.arcomdriver.PDFView;
import com.example.arcomdriver.invoice.Activity_InvoiceHistory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.AppFlow;

/**
 * An invoice's PDF from the invoices list: the row's PDF icon fills the invoice template with the
 * service's details, writes the PDF and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoicePdfTest {
    @Test
    public void writesAndShowsTheInvoicePdf() throws Exception {
        Activity_InvoiceHistory history = InvoiceFlow.invoices();
        InvoiceFlow.invoiceRow(history, "2001").findViewById(R.id.viewDownloadImage).performClick();
        // The PDF is written before the viewer opens, so the wait allows up to fifteen seconds.
        Activity shown = AppFlow.next(history, 15000);
        assertTrue(shown instanceof PDFView);
        // The viewer keeps a URI string; its path gives the local file that was written.
        File file = new File(Uri.parse(((PDFView) shown).pdfUri).getPath());
        // ISO-8859-1 maps each byte to one character, so the binary file can be searched as text.
        String pdf = new String(Files.readAllBytes(file.toPath()), "ISO-8859-1");
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("2001"));
        assertTrue(pdf.contains("Spring Water 24x500ml"));
        assertTrue(pdf.contains("$245.25"));
        assertTrue(((PDFView) shown).pdfView.getPageCount() >= 1);
    }
}
