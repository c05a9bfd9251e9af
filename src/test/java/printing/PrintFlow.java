package printing;

import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;

import com.elveRel.Print.BluetoothSpoolerNew;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;

import stub.printer.PrinterStub;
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
