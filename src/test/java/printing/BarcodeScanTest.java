/*
 * Tests scanning on the route invoice screen that RouteFlow.generatedInvoice opens for SO-1003
 * with its two lines. The scan helper plays both sides of the scanner: it checks that the tap
 * started the journeyapps CaptureActivity for a result, then hands the screen a RESULT_OK intent
 * carrying the barcode. The screen looks that code up in the local catalogue. A known code adds a
 * third line and raises the total without posting anything, while an unknown one shows a toast and
 * leaves the two lines.
 */
package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.bmobile.order.R;
import com.example.arcomdriver.route.Activity_GenerateInvoiceRoute;
import com.journeyapps.barcodescanner.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import routes.RouteFlow;
import testsupport.AppFlow;

/**
 * Scanning a product's barcode on the route's invoice of SO-1003 (Orange Juice, Spring Water): the
 * scanner screen's result names the UPC, the product with that UPC is found in the local catalogue
 * and invoiced with quantity 1. (The app's own camera scanner screen, BarcodeScan, is started by
 * no code.)
 */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanTest {
    /** The scan button, and the scanner screen answering with this barcode as the library does. */
    private static void scan(Activity_GenerateInvoiceRoute invoice, String barcode) {
        invoice.findViewById(R.id.bar_rll).performClick();
        // The tap must start the scanner for a result, and Robolectric records that start instead
        // of launching the screen.
        ShadowActivity.IntentForResult scanner = Shadows.shadowOf(invoice).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scanner.intent.getComponent().getClassName());
        // The reply carries the SCAN_RESULT and SCAN_RESULT_FORMAT extras the library's capture
        // screen returns, and is matched to the request through the intent that started it.
        Shadows.shadowOf(invoice).receiveResult(scanner.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", barcode).putExtra("SCAN_RESULT_FORMAT", "UPC_A"));
        // Clearing the recorded starts keeps this launch from being found by a later lookup in the
        // same test.
        Shadows.shadowOf(invoice).clearNextStartedActivities();
    }

    @Test
    public void aScannedBarcodeInvoicesItsProduct() {
        Activity_GenerateInvoiceRoute invoice = RouteFlow.generatedInvoice();
        // The total before the scan is kept so the added line's effect can be checked.
        double before = invoice.grandTotal;
        scan(invoice, "012345678929");
        // The two existing lines plus the scanned product make three, and the new one is at index
        // 2.
        assertTrue("the product is not added", AppFlow.waitFor(() -> invoice.lineItems.size() == 3, 5000));
        assertEquals("Paper Towels 6 Rolls", invoice.lineItems.get(2).name);
        assertEquals("d0000000-0000-4000-8000-000000000003", invoice.lineItems.get(2).productId);
        assertEquals("1", invoice.lineItems.get(2).quantity);
        assertEquals(9.75, Double.parseDouble(invoice.lineItems.get(2).price), 0.001);
        // A lower bound: the total must grow by at least the line's 9.75.
        assertTrue("the total holds the product", invoice.grandTotal >= before + 9.75);
        // A scan only changes the invoice on screen, so no invoice is posted.
        assertEquals(0, AppFlow.server().requests("POST", "order/invoice").size());
    }

    @Test
    public void anUnknownBarcodeAddsNothing() {
        Activity_GenerateInvoiceRoute invoice = RouteFlow.generatedInvoice();
        scan(invoice, "999999999999");
        assertEquals("Product Not found for this BarCode!", ShadowToast.getTextOfLatestToast());
        // Only the original two lines of SO-1003 remain.
        assertEquals(2, invoice.lineItems.size());
    }
}
