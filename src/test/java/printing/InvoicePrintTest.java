package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.bmobile.order.R;
import com.elveRel.Reports.Print.ReportsBluetoothDiscovery;
import com.example.arcomdriver.printer.ThermalPrint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stub.printer.PrinterStub;
import testsupport.AppFlow;

/**
 * Prints invoice 2001 from its print preview: the printer is chosen on the printer screen, and
 * the stand-in printer gets the invoice laid out as text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvoicePrintTest {

    @Test
    public void printsTheInvoiceOnTheChosenBluetoothPrinter() throws Exception {
        PrinterStub printer = PrintFlow.pairPrinter();
        ThermalPrint print = PrintFlow.thermalPrint();

        ReportsBluetoothDiscovery printers = (ReportsBluetoothDiscovery) AppFlow.click(print, R.id.thermal_btnSelectPrinter);
        PrintFlow.chooseType(printers, "Generic");
        PrintFlow.choosePairedPrinter(printers);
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
        ThermalPrint print = PrintFlow.thermalPrint();

        print.findViewById(R.id.thermal_btnPrint).performClick();

        assertEquals("Select a printer first", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, printer.jobs());
        assertFalse(print.isFinishing());
    }
}
