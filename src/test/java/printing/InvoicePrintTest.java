package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bmobile.order.R;
import com.elveRel.Reports.Print.ReportsBluetoothDiscovery;
import com.example.arcomdriver.ShareInvoicePreviewPage;
import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.example.arcomdriver.printer.ThermalPrint;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.printer.PrinterStub;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Prints invoice 2001 from its print preview: the printer is chosen on the printer screen, and
 * the stand-in printer gets the invoice laid out as text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvoicePrintTest {

    /**
     * The print preview of 2001, opened the way the app opens it: the invoice's share screen
     * loads the invoice from the service and builds the print data, the mail is sent with its Send
     * button, and the share screen then opens the preview. The share screen opens the preview only
     * for "ShareFlag" "2", and no screen of the app asks for that (its callers pass "1" or "3"), so
     * the share screen is started here with that flag, as such a caller would, after signing in.
     */
    private static Activity openPreview() throws Exception {
        AppFlow.signIn();
        JsonObject invoice = AppFlow.server().store().findBy("Invoices", "ordernumber", "2001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShareInvoice.class);
        intent.putExtra("InvoiceID", Store.str(invoice, "id"));
        intent.putExtra("ShareFlag", "2");
        ActivityShareInvoice share = (ActivityShareInvoice) AppFlow.start(intent);
        assertTrue("the invoice was not loaded", AppFlow.waitFor(() -> share.attachmentHtml != null, 15000));
        AppFlow.type(share, R.id.st_pEmail_et, "accounts@bayside.example");
        share.findViewById(R.id.btn_send_).performClick();
        Activity preview = AppFlow.next(share, 15000);
        assertTrue(preview instanceof ShareInvoicePreviewPage);
        assertEquals(1, AppFlow.server().requests("POST", "order/email").size());
        return preview;
    }

    @Test
    public void printsTheInvoiceOnTheChosenBluetoothPrinter() throws Exception {
        PrinterStub printer = PrintFlow.pairPrinter();
        ThermalPrint print = (ThermalPrint) AppFlow.click(openPreview(), R.id.shareImage_);

        ReportsBluetoothDiscovery printers = (ReportsBluetoothDiscovery) AppFlow.click(print, R.id.thermal_btnSelectPrinter);
        Spinner types = printers.findViewById(R.id.reportsprinter_type);
        String[] names = printers.getResources().getStringArray(R.array.reportsprinterTypes);
        types.setSelection(java.util.Arrays.asList(names).indexOf("Generic"));
        ListView paired = printers.findViewById(R.id.reportspaired_devices);
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
        Shadows.shadowOf(printers).clickMenuItem(R.id.reportsmnuSave);
        assertTrue(printers.isFinishing());

        print.onResume();
        print.findViewById(R.id.thermal_btnPrint).performClick();
        TextView status = print.findViewById(R.id.thermal_txtStatus);
        assertTrue("the invoice was not printed",
                PrintFlow.spoolUntil(() -> "Invoice printed".equals(status.getText().toString()), 60000));

        String paper = printer.text(PrintFlow.PRINTER_ADDRESS);
        assertEquals(1, printer.jobs());
        assertTrue(paper, paper.contains("Invoice # : 2001"));
        // The invoice has tax, so the tax column is printed and the quantity column starts at the
        // 18th character, over the end of longer product names; the name's rest is on the next line.
        assertTrue(paper, paper.contains(" Spring Water 24x5"));
        assertTrue(paper, paper.replace("\r", "").contains("$12.50 7.81   $125.00\n l\n"));
        assertTrue(paper, paper.contains("Paper Towels 6 Ro"));
        assertTrue(paper, paper.contains("Tax            $10.25"));
        assertTrue(paper, paper.contains("Total         $245.25"));
        PrintFlow.assertShown(print);
    }

    @Test
    public void printWithoutAChosenPrinterIsRefused() throws Exception {
        PrinterStub printer = PrintFlow.pairPrinter();
        ThermalPrint print = (ThermalPrint) AppFlow.click(openPreview(), R.id.shareImage_);

        print.findViewById(R.id.thermal_btnPrint).performClick();

        assertEquals("Select a printer first", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, printer.jobs());
        assertFalse(print.isFinishing());
    }
}
