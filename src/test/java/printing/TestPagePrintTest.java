package printing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.MessageQueue;

import com.bmobile.order.R;
import com.elveRel.Reports.Print.ReportsBluetoothDiscovery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import stub.printer.PrinterStub;
import testsupport.AppFlow;

/**
 * Prints a test page from the printer screen's menu: the chosen printer gets the test layout, and
 * a message box tells how it went.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class TestPagePrintTest {

    @Test
    public void printsATestPageOnTheChosenPrinter() throws Exception {
        PrinterStub printer = PrintFlow.pairPrinter();
        ReportsBluetoothDiscovery printers = (ReportsBluetoothDiscovery) AppFlow.click(PrintFlow.thermalPrint(), R.id.thermal_btnSelectPrinter);
        PrintFlow.chooseType(printers, "Generic");
        PrintFlow.choosePairedPrinter(printers);

        Shadows.shadowOf(printers).clickMenuItem(R.id.reportsmnuPrintTestPage);
        AlertDialog result = pressOkOnResult();

        assertNotNull("no message box", result);
        assertEquals(printers.getString(R.string.reportsPrinterSuccess), Shadows.shadowOf(result).getTitle().toString());
        assertEquals(printers.getString(R.string.reportsPrinterReadyToUse), Shadows.shadowOf(result).getMessage().toString());
        assertFalse(result.isShowing());
        String paper = printer.text(PrintFlow.PRINTER_ADDRESS);
        assertEquals(1, printer.jobs());
        // The route sheet's columns are not in the app's database, so the sample header is printed.
        assertTrue(paper, paper.contains("Test Report"));
        assertTrue(paper, paper.contains("Font Normal and Bold"));
        PrintFlow.assertShown(printers);
    }

    @Test
    public void testPageWithoutAChosenDeviceIsRefused() throws Exception {
        PrinterStub printer = PrintFlow.pairPrinter();
        ReportsBluetoothDiscovery printers = (ReportsBluetoothDiscovery) AppFlow.click(PrintFlow.thermalPrint(), R.id.thermal_btnSelectPrinter);
        PrintFlow.chooseType(printers, "Generic");

        Shadows.shadowOf(printers).clickMenuItem(R.id.reportsmnuPrintTestPage);

        AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(box.isShowing());
        assertEquals("You must select a Bluetooth printer!", Shadows.shadowOf(box).getMessage().toString());
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(0, printer.jobs());
    }

    /**
     * Runs the spooler until the printer screen's message box shows, presses its OK and returns the
     * box. MessageHelper waits for the box in a nested Looper.loop() that the box's closing message
     * leaves by throwing. On a device the throw leaves Looper.loop(); Robolectric's main looper
     * instead waits for control tasks after a message throws, unless it is marked crashed already,
     * when its own check throws out of Looper.loop(). So it is marked crashed (with the throw not
     * kept as the looper's uncaught exception) from the press until the loop is left.
     */
    private static AlertDialog pressOkOnResult() {
        AlertDialog[] pressed = new AlertDialog[1];
        MessageQueue.IdleHandler pressOk = () -> {
            AlertDialog box = ShadowAlertDialog.getLatestAlertDialog();
            if (box == null || box instanceof ProgressDialog || !box.isShowing()) {
                return true;
            }
            pressed[0] = box;
            markMainLooperCrashed(true);
            box.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            return false;
        };
        Looper.myQueue().addIdleHandler(pressOk);
        try {
            PrintFlow.spoolUntil(() -> pressed[0] != null, 60000);
        } finally {
            Looper.myQueue().removeIdleHandler(pressOk);
            markMainLooperCrashed(false);
        }
        return pressed[0];
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void markMainLooperCrashed(boolean crashed) {
        ShadowPausedLooper.setIgnoreUncaughtExceptions(crashed);
        Object control = ReflectionHelpers.getField(Shadow.extract(Looper.getMainLooper()), "looperControlService");
        Class state = ReflectionHelpers.getField(control, "state").getClass();
        ReflectionHelpers.setField(control, "state", Enum.valueOf(state, crashed ? "CRASHED" : "PAUSED"));
    }
}
