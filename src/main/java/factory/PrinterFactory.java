/*
 * Maps a printer type name to a new driver for the given context. The name is matched without
 * regard to case, so "Zebra" and "ZEBRA" both give a PrinterModel; null or any name not listed
 * gives null, which callers must check.
 */
package factory;

import android.content.Context;

import printer.drivers.BrotherRj4030Printer;
import printer.drivers.DataMaxPrinter;
import printer.drivers.GenericPrinter;
import printer.drivers.PrintekPrinter;
import printer.drivers.PrinterModel;
import printer.drivers.SpoolingPrinter;

/**
 * The driver for a printer type named in R.array.reportsprinterTypes; null for a type without a
 * Bluetooth driver (None, Printershare).
 */
public final class PrinterFactory {
    public static SpoolingPrinter create(Context context, String printerType) {
        if (printerType == null) {
            return null;
        }
        // Lower-casing with Locale.US keeps the match independent of the device language, for
        // example of Turkish dotted and dotless i.
        switch (printerType.toLowerCase(java.util.Locale.US)) {
            case "zebra":
                return new PrinterModel(context);
            case "brother rj4030":
                return new BrotherRj4030Printer(context);
            case "datamax":
                return new DataMaxPrinter(context);
            case "printek":
                return new PrintekPrinter(context);
            case "generic":
                return new GenericPrinter(context);
            // A blank name lands here as well.
            default:
                return null;
        }
    }
}
