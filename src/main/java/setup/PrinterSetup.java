/*
 * Reloads the saved printer settings and then asks PrinterFactory for a printer of the stored
 * type, so a type saved since the last call is the one used.
 */
package setup;

import android.content.Context;

import factory.PrinterFactory;
import printer.drivers.PrinterCore;
import settings.PrinterSettings;

/**
 * The printer set up on the printer screen, or null when none is.
 */
public final class PrinterSetup {
    public static PrinterCore getPrinter(Context context, String userName) {
        PrinterSettings.load(context);
        return PrinterFactory.create(context, PrinterSettings.printerType);
    }
}
