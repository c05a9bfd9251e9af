/*
 * Static session values for the print code; the two strings start empty rather than null, and
 * printerOptionEnabled starts false.
 */
package data;

/**
 * The signed-in user and the printer options of this session, as the print code reads them.
 */
public final class Session {
    public static String userName = "";
    public static String printerType = "";
    public static boolean printerOptionEnabled;
}
