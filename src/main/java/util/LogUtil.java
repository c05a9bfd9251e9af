/*
 * Stateless static helpers, each wrapping one short step so that callers stay on one line: reading
 * a text view, printing to a given stream, filling a Bundle, or one sum.
 */
package util;

import android.os.Bundle;
import android.widget.TextView;

import java.io.PrintStream;
import java.util.List;

/**
 * Short steps shared by many screens: text checks of input fields, list logging, extras bundles
 * and small computations.
 */
public final class LogUtil {
    private LogUtil() {
    }

    /**
     * True when the field's text contains the given text anywhere, for example a "." in a price.
     */
    public static boolean containsText(TextView field, String text) {
        // Compares the displayed text as it is, with no trimming or case folding. An empty search
        // text always matches.
        return field.getText().toString().contains(text);
    }

    /**
     * True when the field's text begins with the given text.
     */
    public static boolean startsWith(TextView field, String text) {
        return field.getText().toString().startsWith(text);
    }

    /**
     * Prints the label followed by the size of the list, for example "newList size:3".
     */
    public static void printSize(List<?> list, StringBuilder label, PrintStream out) {
        // The label builder is appended to in place, so reusing one builder across calls makes the
        // labels pile up.
        out.println(label.append(list.size()).toString());
    }

    /**
     * Prints the label followed by the items of the list.
     */
    public static void printList(List<?> list, StringBuilder label, PrintStream out) {
        // The list is printed through its own toString, appended to the caller's builder in place.
        out.println(label.append(list).toString());
    }

    /**
     * Extras holding one text value, for example the "Order_flag" a PDF screen reads.
     */
    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * The percentage of the amount, for example ("8", 50.0, 100.0) gives 4.0; the percentage must
     * parse as a number.
     */
    public static double percentOf(String percentage, double amount, double hundred) {
        // A percentage that is not a number throws NumberFormatException. A hundred of zero gives
        // infinity or NaN rather than an exception.
        return Double.parseDouble(percentage) * amount / hundred;
    }

    /**
     * Bytes of a raster band: rows of width dots packed eight to a byte, plus the band header.
     */
    public static int packedSize(int rows, int width, int dotsPerByte, int headerBytes) {
        // Integer division drops any leftover dots: 3 rows of width 100 at 8 per byte with a
        // 4-byte header give 3*12+4 = 40.
        return rows * (width / dotsPerByte) + headerBytes;
    }
}
