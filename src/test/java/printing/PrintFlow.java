package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.bmobile.order.R;
import com.elveRel.Print.BluetoothSpoolerNew;
import com.elveRel.Reports.Print.ReportsBluetoothDiscovery;
import com.example.arcomdriver.ShareInvoicePreviewPage;
import com.example.arcomdriver.payments.ActivityShareInvoice;
import com.example.arcomdriver.printer.ThermalPrint;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;

import stub.printer.PrinterStub;
import stub.server.Store;
import testsupport.AppFlow;

/**
 * Steps of the printing tests: one paired Bluetooth printer (the stand-in takes its bytes) and the
 * print spooler run for every start the drivers ask for.
 */
final class PrintFlow {
    static final String PRINTER_ADDRESS = "00:11:22:33:44:55";
    static final String PRINTER_NAME = "RP-80 Receipt";

    private PrintFlow() {
    }

    /** Pairs the stand-in printer with the device and routes the spooler's connections to it. */
    static PrinterStub pairPrinter() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Shadows.shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(PRINTER_ADDRESS);
        Shadows.shadowOf(device).setName(PRINTER_NAME);
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        PrinterStub printer = new PrinterStub().addPrinter(PRINTER_ADDRESS);
        BluetoothSpoolerNew.ports = printer;
        return printer;
    }

    /**
     * The thermal print screen of invoice 2001, opened from its print preview the way the app opens
     * it: the invoice's share screen loads the invoice from the service and builds the print data,
     * the mail is sent with its Send button, the share screen then opens the preview, and the
     * preview's print icon opens the print screen. The share screen opens the preview only for
     * "ShareFlag" "2", and no screen of the app asks for that (its callers pass "1" or "3"), so the
     * share screen is started here with that flag, as such a caller would, after signing in.
     */
    static ThermalPrint thermalPrint() {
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
        return (ThermalPrint) AppFlow.click(preview, R.id.shareImage_);
    }

    /** Chooses the printer type on the printer screen. */
    static void chooseType(ReportsBluetoothDiscovery printers, String type) {
        Spinner types = printers.findViewById(R.id.reportsprinter_type);
        types.setSelection(Arrays.asList(printers.getResources().getStringArray(R.array.reportsprinterTypes)).indexOf(type));
    }

    /** Taps the paired printer in the printer screen's list of paired devices. */
    static void choosePairedPrinter(ReportsBluetoothDiscovery printers) {
        ListView paired = printers.findViewById(R.id.reportspaired_devices);
        paired.performItemClick(paired.getAdapter().getView(0, null, paired), 0, 0);
    }

    /** Runs the spooler for each start the drivers made, until the condition holds. */
    static boolean spoolUntil(BooleanSupplier condition, long millis) {
        Application app = RuntimeEnvironment.getApplication();
        return AppFlow.waitFor(() -> {
            Intent started;
            while ((started = Shadows.shadowOf(app).getNextStartedService()) != null) {
                ComponentName component = started.getComponent();
                if (component != null && component.getClassName().equals(BluetoothSpoolerNew.class.getName())) {
                    Robolectric.buildService(BluetoothSpoolerNew.class, started).create().startCommand(0, 1);
                }
            }
            return condition.getAsBoolean();
        }, millis);
    }

    static void assertShown(Activity activity) {
        assertTrue(activity.getClass().getSimpleName() + " is not shown", !activity.isFinishing());
    }
}
