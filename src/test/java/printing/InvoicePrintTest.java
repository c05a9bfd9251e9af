package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bmobile.order.R;
import com.elveRel.Reports.Print.ReportsBluetoothDiscovery;
import com.example.arcomdriver.ShareInvoicePreviewPage;
import com.example.arcomdriver.printer.ThermalPrint;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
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
 * Prints invoice INV-2001 from its preview: the printer is chosen on the printer screen, and the
 * stand-in printer gets the invoice laid out as text.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class InvoicePrintTest {

    /** The preview of INV-2001 as the share screen opens it after the e-mail is sent. */
    private static Activity openPreview() throws Exception {
        AppFlow.signIn();
        JsonObject invoice = AppFlow.server().store().findBy("Invoices", "ordernumber", "INV-2001");
        JSONArray lines = new JSONArray();
        for (JsonObject line : AppFlow.server().store().where("Invoices_products",
                l -> Store.str(invoice, "id").equals(Store.str(l, "invoiceid")))) {
            lines.put(new JSONObject(line.toString()));
        }
        JSONObject print = new JSONObject();
        print.put("invoicenumber", "INV-2001");
        print.put("invoicedate", "03/01/2024");
        print.put("customername", "Bayside Market");
        print.put("invoiceproduct", lines);
        print.put("subtotal", Store.str(invoice, "totallineitemamount"));
        print.put("discountamount", "0");
        print.put("totaltax", "0");
        print.put("totalamount", Store.str(invoice, "totalamount"));
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "INV-2001.pdf");
        java.nio.file.Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.US_ASCII));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareInvoicePreviewPage.class);
        intent.putExtra("Order_flag", "0");
        intent.putExtra("pdfUri", Uri.fromFile(pdf).toString());
        intent.putExtra("json_p", print.toString());
        return AppFlow.start(intent);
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
        assertTrue(paper, paper.contains("Invoice # : INV-2001"));
        assertTrue(paper, paper.contains("Spring Water 24x500ml"));
        assertTrue(paper, paper.contains("Total"));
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
