/*
 * Turns queued text cells into fixed-width printer lines and drives one print job. printText or
 * queueText adds cells to pending, and printLines places each cell by column offset into character
 * lines, wrapping cells that have a width. It then sends the lines, or the individual cells, to
 * the PrinterCore device and feeds paper. connect opens the device, calls prepare, printHeader,
 * printContent and printFooter in that order, and then closes the device. printAsync instead hands
 * the printer to a PrinterTask and reports errors through broadcasts and the Listener. Device
 * state calls such as setBold reach the device at once, while text reaches it only when printLines
 * runs.
 */
package app.printing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.printing2.PrinterTask;

import barcode.BarcodeGenerator;

import com.google.zxing.BarcodeFormat;

import data.Database;
import data.RouteInfo;
import data.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.Locale;

import printer.drivers.PrintLine;
import printer.drivers.TextItemComparator;
import printer.drivers.PrinterCore;
import printer.drivers.SpoolingPrinter;

import setup.PrinterSetup;

public abstract class ReceiptPrinter {
    public final int paperWidth;
    /**
     * charWidth is the printable line width in printer units. connect sets it to 4, and
     * multiplying it by the device's characters per unit gives the line length in characters.
     */
    public double lineFeed, charWidth;
    public final Context context;
    /**
     * printAsync passes this count on to the PrinterTask.
     */
    public int copies = 1;

    /**
     * These are the break points for wrapped cells, and the wrap uses whichever of them occurs
     * last in the text that is too long.
     */
    public static final char[] wrapDelimiters = {' ', '.', ',', ';', ':', '!', '-', '_', '#', '~', '@', '$', '%', '^', '&', '*', '(', ')', '<', '>', '?', '/', '+', '=', '`', '\'', '\"'};
    /**
     * Set together with hasError, either from a PRINTERFINISHED broadcast or when printAsync fails
     * to start the task.
     */
    public volatile String errorMessage;
    /**
     * printLines adds half of charWidth to centered columns and all of it to right-aligned ones.
     * On a 4-unit line, centerColumn is therefore centered on 2 units and rightColumn ends at 3.9
     * units.
     */
    public final Column centerColumn = new Column(0, Column.ALIGN_CENTER, Column.ALIGN_CENTER), leftColumn = new Column(0, Column.ALIGN_LEFT, Column.ALIGN_LEFT), rightColumn = new Column(-0.1, Column.ALIGN_RIGHT, Column.ALIGN_RIGHT);

    public PrinterCore device;

    public interface Listener {
        void onPrintError(ReceiptPrinter printer);

    }

    /**
     * errorReceiver calls this listener on every PRINTERFINISHED broadcast whether or not the flag
     * is set, so the listener should check hasError.
     */
    public Listener listener;

    public boolean hasError;

    public abstract void printHeader();
    public abstract void printContent();
    public abstract void printFooter();
    public ArrayList<String> textLines;
    public ReceiptPrinter(Context context, int paperWidth) {
        this.context = context;
        device = null;
        listener = null;
        hasError = false;
        this.paperWidth = paperWidth;
    }

    /**
     * Queues one unwrapped cell and then calls printLines(1) as many times as lines says. With 0
     * the cell waits and shares the row of the next flush. With 2 the row prints and one blank
     * line follows, because a flush with an empty queue only feeds paper.
     */
    public void printText(Column column, String text, int lines) {
        queueText(text, column, 0);

        for (int j = 0; j < lines; j++) {
            printLines(1);
        }
    }

    /**
     * Copies the error flag and the message from the broadcast extras. The receiver unregisters
     * itself only when a listener is set, so without a listener it stays registered.
     */
    public final BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            hasError = intent.getBooleanExtra("PRINTERROR",false);
            errorMessage = intent.getStringExtra("ERRORMESAGE");
            if( listener!=null ){
                LocalBroadcastManager.getInstance(ReceiptPrinter.this.context).unregisterReceiver(errorReceiver);
                listener.onPrintError(ReceiptPrinter.this);
            }
        }
    };

    public final void endSection() {
        device.getClass();
    }

    /**
     * Feeds one line per step, and a count of zero or less feeds nothing.
     */
    public final void feedLines(int count) {
        for (int i = count; i > 0; i--) {
            device.feed(1);
        }
    }

    /**
     * Uses the device's own barcode command when it has one. Otherwise it renders UPC-A or Code
     * 128 to a bitmap and prints the data as text underneath, and any failure on that path is
     * dropped silently.
     */
    public final void printBarcode(String data, boolean upc) {
        if (device.hasBarcodeSupport()) {
            device.printBarcode(data, upc);
            return;
        }
        try {
            printBitmap(BarcodeGenerator.createBitmap(data, upc ? BarcodeFormat.UPC_A : BarcodeFormat.CODE_128));
            printText(centerColumn, data, 0);
            printLines(1);
        } catch (Exception ex) {}
    }

    /**
     * Registers the task's finish receiver for two actions and errorReceiver for PRINTERFINISHED,
     * all on the given context, then runs the task with this printer. If execute throws, the error
     * is reported to the listener directly.
     */
    public final void printAsync(Context context,SpoolingPrinter spoolingPrinter) {
        device = spoolingPrinter;
        final PrinterTask task = new PrinterTask();
        LocalBroadcastManager.getInstance(context).registerReceiver(task.printFinishedReceiver,new IntentFilter("PRINTERCLOSEDPORT"));
        LocalBroadcastManager.getInstance(context).registerReceiver(task.printFinishedReceiver,new IntentFilter("PRINTERCHANGEMESSAGE"));
        task.context = context;
        task.copies = copies;
        LocalBroadcastManager.getInstance(context).registerReceiver(errorReceiver,new IntentFilter("PRINTERFINISHED"));
        try {
            task.execute(new ReceiptPrinter[] { this });
        } catch (Exception ex) {
            ex.printStackTrace();
            hasError = true;
            errorMessage = ex.getMessage();
            if( listener!=null ){
                LocalBroadcastManager.getInstance(this.context).unregisterReceiver(errorReceiver);
                listener.onPrintError(ReceiptPrinter.this);
            }
        }
    }

    /**
     * Connect to the printer, print the header, content and footer, and close the port
     *
     * @param device the printer to use, or null to look up the configured printer
     * @param osApi passed on to the spooling printer when the printer is looked up
     */
    public final void connect(PrinterCore device,int osApi) throws Exception {
        // The device is cleared first, so a failed lookup leaves no device set. When no device is
        // passed, the one configured for the session user is used and the SpoolingPrinter static
        // fields are filled from the session. Because those fields are static, they apply to every
        // SpoolingPrinter.
        this.device = null;
        final Context context = this.context;
        if (device == null) {
            PrinterCore printer = PrinterSetup.getPrinter(context, Session.userName);
            if (printer == null) {
                throw new Exception("Printer is not set up!");
            }
            SpoolingPrinter.address = Session.userName;
            SpoolingPrinter.printerType = Session.printerType;
            SpoolingPrinter.osApi = osApi;
            this.device = printer;
            this.device.mode = 1;
        } else {
            this.device = device;
        }
        if (Session.printerOptionEnabled) {
            this.device.optionEnabled = true;
        }
        // open runs outside the try, so if it throws, close is not attempted.
        this.device.open();
        try {
        this.device.initialize();
        // Every column layout depends on this 4-unit width. prepare must run before any text is
        // queued, because it creates pending.
        this.charWidth = 4;
        setBold(false);
        endSection();
        this.device.setNormalFont();
        prepare();
        // A one-second pause separates each stage, so a print takes at least three seconds.
        Thread.sleep(1000L);
        printHeader();
        Thread.sleep(1000L);
        printContent();
        Thread.sleep(1000L);
        printFooter();
        feedLines(1);
        } finally {
        // close always runs. A failure there does not throw; it sets hasError and broadcasts
        // PRINTERCLOSEDPORT with ERROR and MESSAGE extras. An exception from the stages above
        // still propagates after close.
        try {
            this.device.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            this.hasError = true;
            Intent intent = new Intent("PRINTERCLOSEDPORT");
            intent.putExtra("ERROR", true);
            intent.putExtra("MESSAGE", ex.getLocalizedMessage());
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
        }
    }

    /**
     * Start a new document with an empty queue of cells.
     */
    public void prepare() {
        // Discards anything still queued from an earlier job.
        pending = new CellList();
        lineFeed = 0.15;
    }

    //---------------------------------------------------------------------------------------------
    public final void placeText(int line, String text, double leftOffset, int valueAlignment, boolean bold) {
        if( text==null ){
            return;
        }
        int charCount = (int) (device.getCharsPerUnit() * charWidth);

        // Adds empty lines so that a wrapped cell can write to any line index.
        while (line >= this.textLines.size()) {
            this.textLines.add("");
        }

        final StringBuilder textLine = new StringBuilder();
        textLine.append(this.textLines.get(line));
        // compute string position
        int left = (int) (device.getCharsPerUnit() * leftOffset);
        switch (valueAlignment) {
            case Column.ALIGN_CENTER:
                left -= text.length() / 2;
                break;
            case Column.ALIGN_RIGHT:
                left -= text.length();
                break;
        }
        if (left < 0) {
            text = text.substring(-left);
            left = 0;
        }
        if (left + text.length() > charCount) {
            text = text.substring(0, charCount - left);
        }

        // pad the line up to the end of the text
        while (textLine.length() < (left + text.length())) {
            textLine.append(" ");
        }

        PrintLine printLine = new PrintLine();
        printLine.column = left;
        printLine.text = text;
        printLine.bold = bold;
        this.printedCells.add(printLine);

        final String debugLine = textLine.substring(0,left) + text + textLine.substring(left + text.length());

        this.textLines.set(line, debugLine);
    }

    /**
     * Placed cells for the current flush; printLines sends these only when it chooses cell
     * printing.
     */
    public ArrayList<PrintLine> printedCells;

    /**
     * A width of 0 means a single unwrapped line, and a positive width means wrapping to that many
     * printer units. The double flags are always false as this constructor builds them.
     */
    public final class Cell {
        public final String text;
        public final Column column;
        public final double width;
        public final boolean doubleWidth,doubleHeight;

        public Cell(String text, Column column, double width) {
            this.text = text;
            this.column = column;
            this.width = width;
            doubleHeight = false;
            doubleWidth = false;
        }
    }

    public final class Column {
        public final double offset;
        public final int alignment, valueAlignment;
        static final int ALIGN_AUTO = 1;
        static final int ALIGN_LEFT = 2;
        static final int ALIGN_CENTER = 3;
        static final int ALIGN_RIGHT = 4;

        /**
         * Column position in printer units; the offset is multiplied by the printer's characters per unit.
         * @param left offset from the left of the receipt; with auto alignment a negative offset aligns right
         * @param alignment auto, left, center, right
         * @param valueAlignment auto, left, center, right
         */
        public Column(double left, int alignment, int valueAlignment) {
            this.offset = left;
            if (alignment == ALIGN_AUTO) {
                this.alignment = (left < 0 ? ALIGN_RIGHT : ALIGN_LEFT);
            }
            else {
                this.alignment = alignment;
            }
            if (valueAlignment == ALIGN_AUTO) {
                this.valueAlignment = this.alignment;
            }
            else {
                this.valueAlignment = valueAlignment;
            }
        } // Column
    }

    public final class CellList extends ArrayList<Cell> {}

    /**
     * Created by prepare, so queueText throws if prepare has not run yet.
     */
    public CellList pending;

    /**
     * Null or empty text and null columns are ignored, so a row made only of blank cells prints
     * nothing.
     */
    public final void queueText(String text, Column column, double width) {
        if( column==null || text==null || text.length()<=0 ){
            return;
        }
        pending.add(new Cell(text, column, width));
    }

    /**
     * Print the queued cells, then advance the paper; the line just printed counts as the first
     * of the given lines.
     *
     * @param pageFeed number of lines to advance
     */
    public final void printLines(int pageFeed) {
        double lineCount = this.lineFeed;
        // Both lists are rebuilt on every call, so each flush starts from blank lines.
        this.textLines = new ArrayList<String>();
        this.printedCells = new ArrayList<PrintLine>();
        boolean boldCellPrinted = false;
        for (Cell cell : this.pending) {
            final Column column = cell.column;
            // Centered and right-aligned columns are shifted by part or all of the line width,
            // while left columns use their offset as it is.
            double left = (column == null ? 0 : column.offset);
            if (column!=null) {
                if (column.alignment == Column.ALIGN_CENTER) {
                    left += this.charWidth / 2;
                }
                else if (column.alignment == Column.ALIGN_RIGHT) {
                    left += this.charWidth;
                }
            }
            final double width = cell.width;
            final boolean doubleWidth = cell.doubleWidth, doubleHeight = cell.doubleHeight;
            // For a wrapped cell, each newline-separated part is broken into chunks that fit the
            // width, and each chunk goes on the next line index, so one cell can produce several
            // printed lines.
            if( width>0 ){
                if( cell.text!=null && cell.text.length()>0 ){
                    final String strings[] = cell.text.split("\\n");
                    int line = 0;
                    for (String string : strings) {
                        // break the string into chunks that fit the width
                        while (string.length() > 0) {
                            String text = string;
                            // While the chunk is too long, it is cut just before the last
                            // delimiter and tested again. When no delimiter appears after index 0,
                            // it is cut hard at width times characters per unit and the loop
                            // stops. For example, 100 digits with a width of 4 units at 12
                            // characters per unit give chunks of 48, 48 and 4.
                            while (text.length() / device.getCharsPerUnit() > width) {
                                // wrap at the last delimiter
                                int last = 0;
                                for (char delimiter : wrapDelimiters) {
                                    int d = text.lastIndexOf(delimiter);
                                    if (d > last) {
                                        last = d;
                                    }
                                }
                                if (last > 0) {
                                    text = text.substring(0, last);
                                }
                                else {
                                    // no delimiter - just break
                                    int len;
                                    len = (int) Math.floor(width / (1 / device.getCharsPerUnit()));
                                    text = text.substring(0, len);
                                    break;
                                }
                            }

                            if( !boldCellPrinted && (doubleHeight||doubleWidth) ){
                                boldCellPrinted = true;
                            }
                            placeText(line, text, left, cell.column.valueAlignment, cell.doubleHeight);

                            // The remainder starts at the cut and only whitespace is trimmed, so a
                            // delimiter that is not a space begins the next chunk.
                            string = string.substring(text.length()).trim();

                            line++;
                        }
                    }
                    if (lineCount < 0) {
                        lineCount = 0;
                    }
                }
            }
            else {
                if( !boldCellPrinted && (doubleHeight||doubleWidth) ){
                    boldCellPrinted = true;
                }
                // Unwrapped cells always go on the first line, so all cells queued since the last
                // flush share one row.
                placeText(0, cell.text, left, cell.column.valueAlignment, cell.doubleHeight);
            }
        }

        pending.clear(); // done with it

        // In cell printing, each placed cell is sent in TextItemComparator order. Otherwise each
        // built line is sent with its trailing spaces removed. A flush with nothing placed just
        // feeds pageFeed lines.
        if( boldCellPrinted && device.supportsCellPrinting ){
            if( printedCells.size()==0 ){
                feedLines(pageFeed);
                return;
            }
            TextItemComparator comparater = new TextItemComparator();
            Collections.sort(printedCells,comparater);
            for(PrintLine cell : printedCells){
                device.printCell(cell);
            }
        }
        else {
            if( textLines.size()==0 ){
                feedLines(pageFeed);
                return;
            }
            for (String text : textLines) {
                while( text.endsWith(" ") ){
                    text = text.substring(0,text.length()-1);
                }
                device.printLine(new StringBuilder(text));
            }
        }

        // The printed row counts as the first line, so a pageFeed of 1 adds no feed and a pageFeed
        // of 2 adds one blank line.
        feedLines(pageFeed-1);
    }

    /**
     * Fills missing RouteInfo values from the database using id 0. The sales rep is looked up
     * unless both its number and name are set, and the route and truck unless they are non-empty.
     * These are static fields, so later calls reuse the stored values.
     */
    public final void printRouteSheet(String headerTxt) {
            String salesRepID = RouteInfo.salesRepNumber;
            Long recordId = 0L;
            if (salesRepID != null && RouteInfo.salesRepName != null) {
        // Got it already
        } else {
            Cursor localQuerySR;
            String stSR;
            stSR = String.format(Locale.US, "Select SalesRepNum,RepName from SalesRep where SalesRepID = %d", recordId );

            localQuerySR = Database.query(stSR);
            if (localQuerySR.moveToFirst()) {
                RouteInfo.salesRepNumber = localQuerySR.getString(0);
                RouteInfo.salesRepName = localQuerySR.getString(1);
            }
            localQuerySR.close();
        }

        String rtName = RouteInfo.routeNumber;
        if (rtName != null && (!rtName.equalsIgnoreCase(""))) {
        }
        else {
            Cursor localQueryRT;
            String stRT;
            stRT = String.format(Locale.US, "Select RouteNum from Route where RouteID = %d", recordId );
            localQueryRT = Database.query(stRT);
            if (localQueryRT.moveToFirst()) {
                RouteInfo.routeNumber = localQueryRT.getString(0);
            }
            localQueryRT.close();
        }
        String tkName = RouteInfo.truckNumber; // Truck#
        if (tkName != null && (!tkName.equalsIgnoreCase(""))) {
            // got it already
        }
        else {
            Cursor localQueryTR;
            String stTR;
            stTR = String.format(Locale.US, "Select TruckNum,Description from Truck where TruckID = %d", recordId );
            localQueryTR = Database.query(stTR);
            if (localQueryTR.moveToFirst()) {
                RouteInfo.truckNumber = localQueryTR.getString(0);
            }
            localQueryTR.close();
        }
        // route date
        String rtddName = RouteInfo.routeDate;
        if (rtddName == null) {
            String userID = Session.userName;
            GregorianCalendar localDate = new GregorianCalendar();
            // A missing route date is formatted from a calendar set to time 0, the epoch, not from
            // the current time.
            localDate.setTimeInMillis(0);
            RouteInfo.routeDate = RouteInfo.formatDate(localDate, null);
        }
        setBold(true);
        device.setLargeFont();
        // Prints the title row large and bold, then the route and date on one row, the driver and
        // truck on the next, and the print time last. Each left cell is queued with 0 so it shares
        // a row with the right cell.
        printText(centerColumn, headerTxt, 2);
        device.setNormalFont();
        printText(leftColumn, String.format("Route: %s", new Object[] { RouteInfo.routeNumber }), 0);

        printText(rightColumn, String.format("Route Date: %s", new Object[] { RouteInfo.routeDate }), 1);

        printText(leftColumn, String.format("Driver: %s - %s", new Object[] { RouteInfo.salesRepNumber, RouteInfo.salesRepName }), 0);
        printText(rightColumn, String.format("Truck: %s", new Object[] { RouteInfo.truckNumber }), 2);
        GregorianCalendar localDate = new GregorianCalendar();


        printText(leftColumn, String.format("Printed: %s ", new Object[] { RouteInfo.formatDate(localDate, null) }), 2);
        setBold(false);
    }

    /**
     * Print a bitmap. Failures are logged and otherwise ignored.
     *
     * @param photo the bitmap to print
     */
    public final void printBitmap(Bitmap photo) {
        final String userName = Session.userName;
        try {
            device.printBitmap(photo);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * This goes to the device immediately, so text that is queued but not yet flushed reaches the
     * device after this call.
     */
    public final void setBold(boolean b) {
        device.setBold(b);
    }
}
