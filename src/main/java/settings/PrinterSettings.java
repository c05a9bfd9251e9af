/*
 * Keeps the chosen printer's settings in static fields that the whole app shares, and copies them
 * to and from one private preferences file. In a new process the fields hold empty text and false
 * until load runs. save writes all four values in one edit, committed with apply.
 */
package settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The printer chosen on the printer screen: its type (a name of R.array.reportsprinterTypes, empty
 * for none), the paired device and whether the spooler keeps a dump of the bytes. load/save keep
 * them in the app's preferences.
 */
public final class PrinterSettings {
    public static final String PREFS = "printer_settings";
    public static String printerType = "";
    public static String deviceName = "";
    public static String deviceAddress = "";
    public static boolean dumpBytes;

    public static void load(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // A missing key falls back to empty text or false, the values the fields start with, so a
        // first run reads as no printer type chosen.
        printerType = prefs.getString("printerType", "");
        deviceName = prefs.getString("deviceName", "");
        deviceAddress = prefs.getString("deviceAddress", "");
        dumpBytes = prefs.getBoolean("dumpBytes", false);
    }

    public static void save(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString("printerType", printerType)
                .putString("deviceName", deviceName)
                .putString("deviceAddress", deviceAddress)
                .putBoolean("dumpBytes", dumpBytes)
                .apply();
    }
}
