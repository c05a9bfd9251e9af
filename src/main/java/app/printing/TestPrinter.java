/*
 * Prints a test page that exercises the base class's layout: a company title or a black square, a
 * route sheet header, a wrapped paragraph, UPC and Code 128 barcodes, and wrapped digit lines for
 * each large or normal, bold or plain combination. It needs no invoice data. It reads the company
 * name and route values from the database and falls back to fixed text when the route sheet
 * throws.
 */
package app.printing;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;

import data.Database;
import data.RouteInfo;

import java.util.GregorianCalendar;

public final class TestPrinter extends ReceiptPrinter {

    public final Context context3;

    public TestPrinter(Context context, int paperWidth) {
        super(context, paperWidth);
        context3 = context;
    }

    @Override
    public final void printHeader() {
        String astrCompanyName = "";
        // Any database error leaves the name empty, which selects the bitmap branch below.
        try {
            final String sql = "Select ifnull(Name,'') from company";
            Cursor query = Database.query(sql);
            if( query.moveToFirst() ){
                astrCompanyName = query.getString(0);
            }
            query.close();
        } catch (Exception ignored) {}

        if( astrCompanyName.length()>0 ){
            try {
                device.printTitle(astrCompanyName);
            } catch (Exception ex){ ex.printStackTrace(); }
        }else{
            // Without a company name, a 203 by 203 solid black square is printed instead, and the
            // bitmap is recycled after printing.
            final Bitmap bitmap = Bitmap.createBitmap(203, 203, Bitmap.Config.RGB_565);
            bitmap.eraseColor(Color.BLACK);
            printBitmap(bitmap);
            bitmap.recycle();
        }
        printLines(1); // blank line
        printLines(1); // blank line

        try {
            String astrTitle;
            astrTitle = "Test Printout for " + device.getName();
            printRouteSheet(astrTitle);
        } catch (Exception ex) {
            setBold(true);
            device.setLargeFont();
            printText(centerColumn, "Test Report", 2);
            device.setNormalFont();
            printText(leftColumn, String.format("Route: %s", "RouteNum"), 0);
            printText(rightColumn, String.format("Route Date: %s", "YYYY-MM-DD"), 1);
            printText(leftColumn, String.format("Driver: %s - %s", "SalesRepNum", "SalesRepName"), 0);
            printText(rightColumn, String.format("Truck: %s", "TruckNum"), 2);
            printText(leftColumn, String.format("Printed: %s ", RouteInfo.formatDate(new GregorianCalendar(), context3)), 2);
            setBold(false);
        }
    }

    @Override
    public final void printFooter() {
    }

    @Override
    public final void printContent() {
        final String text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, "
                + "quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore "
                + "eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.";
        // Wrapped cells use the full line width, so each chunk fills at most one printed line.
        final double charWidth = this.charWidth;

        // A width above zero turns on wrapping at the last delimiter that fits.
        queueText(text, leftColumn, charWidth);
        printLines(1);

        printText(centerColumn, "UPC", 0);
        printLines(1);
        // true selects UPC-A for this numeric data, and the next call prints its text as Code 128.
        printBarcode("810354021220", true);
        printLines(1);

        printText(centerColumn, "Code 128", 0);
        printLines(1);
        printBarcode("This is code 128", false);
        printLines(1);
        printLines(2);
        device.setLargeFont();
        setBold(true);
        printText(leftColumn, "Font Big and Bold", 0);
        printLines(1);
        // This digit line has no delimiters, so it is cut hard into full-width chunks. It is
        // flushed by the printLines two calls later, after setBold(false) has already reached the
        // device.
        queueText("1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890", leftColumn, charWidth);
        setBold(false);
        printLines(1);
        printText(leftColumn, "Font Big and not bold", 0);
        printLines(1);
        queueText("1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890", leftColumn, charWidth);
        printLines(2);
        device.setNormalFont();

        setBold(true);
        printText(leftColumn, "Font Normal and Bold", 0);
        printLines(1);
        queueText("1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890", leftColumn, charWidth);
        printLines(1);
        setBold(false);
        printText(leftColumn, "Font Normal and not bold", 0);
        printLines(1);
        queueText("1234567890123456789012345678901234567890123456789012345678901234567890123456789012345678901234567890", leftColumn, charWidth);
        printLines(1);
    }
}
