/*
 * Base for drivers that gather a job in memory and hand it to the BluetoothSpoolerNew service as
 * Intent extras. In text mode, output goes to textBuffer as characters that stand for bytes;
 * otherwise it goes to byteBuffer. Drivers append through appendBytes and appendText. reset() sets
 * up the buffer for the mode, print() spools it, and close() runs print, flush and closePort in
 * that order. Every intent carries the static address, printer type and OS level, which all
 * instances share.
 */
package printer.drivers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.nio.charset.Charset;

import com.elveRel.Print.BluetoothSpoolerNew;

import settings.PrinterSettings;

public abstract class SpoolingPrinter extends PrinterCore {
    public static String address = "";
    public static String printerType = "";
    public static int osApi = 14;
    /**
     * In text mode, reset() must run before the first append, because the constructor creates only
     * byteBuffer and leaves textBuffer null.
     */
    public byte[] byteBuffer;
    /**
     * Character column reached on the current line; printLine and printText set it back to 0 when
     * they start a new line.
     */
    public int column;
    public final boolean textMode;
    public StringBuilder textBuffer;
    /** Dots printed so far; print() feeds until minimumLength inches are reached when it is set. */
    public int printedHeight;
    public int minimumLength;
    public int printerStatus;
    public boolean expanded;
    public boolean compressed;
    public boolean standardMode = true;
    /** Asks the spooler to keep a hex dump of what it sends. */
    public boolean dumpBytes = PrinterSettings.dumpBytes;

    public final void appendBytes(byte[] data) {
        if (this.textMode) {
            StringBuilder sb = this.textBuffer;
            int lengthOf = data.length;
            // Masking with 255 maps a byte to a char from 0 to 255 (byte -56 becomes char 200),
            // and spool's ISO-8859-1 encoding turns each char back into the same byte.
            for (int i = 0; i < lengthOf; i++) {
                sb.append((char) (data[i] & 255));
            }
            return;
        }
        byte[] bArr = this.byteBuffer;
        // Byte mode grows the buffer on each call by copying it into a new array of the combined
        // length.
        byte[] bArr2 = new byte[bArr.length + data.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        System.arraycopy(data, 0, bArr2, bArr.length, data.length);
        this.byteBuffer = bArr2;
    }

    public final void appendText(StringBuilder sb) {
        if (this.textMode) {
            this.textBuffer.append(sb);
            return;
        }
        byte[] bArr = this.byteBuffer;
        // getBytes() uses the platform default charset, UTF-8 on Android, so a non-ASCII character
        // can become several bytes here.
        byte[] bytes = sb.toString().getBytes();
        byte[] bArr2 = new byte[bArr.length + bytes.length];
        System.arraycopy(bArr, 0, bArr2, 0, bArr.length);
        System.arraycopy(bytes, 0, bArr2, bArr.length, bytes.length);
        this.byteBuffer = bArr2;
    }

    public final void spool(StringBuilder sb) {
        Context ct = this.context;
        try {
            byte[] bArr;
            if (this.textMode) {
                // A given builder receives textBuffer at its end and is sent in full; byte mode
                // ignores sb.
                if (sb != null) {
                    sb.append(this.textBuffer);
                } else {
                    sb = this.textBuffer;
                }
                bArr = sb.toString().getBytes(Charset.forName("ISO-8859-1"));
            } else {
                bArr = this.byteBuffer;
            }
            // startService returns without waiting for the service to handle the bytes.
            Intent intent = new Intent(ct, BluetoothSpoolerNew.class);
            intent.setAction("SpoolBytes");
            intent.putExtra("CURRENTOSAPI", osApi);
            intent.putExtra("ADDRESS", address);
            intent.putExtra("PRINTERTYPE", printerType);
            intent.putExtra("DUMPBYTES", dumpBytes);
            intent.putExtra("BYTEARRAY", bArr);
            ct.startService(intent);
        } catch (Exception e) {
            throw e;
        } finally {
            // In byte mode, the next job starts with an empty buffer even if sending failed. After
            // a text-mode reset, byteBuffer is null and stays so, and textBuffer is not cleared
            // here.
            if (this.byteBuffer != null) {
                this.byteBuffer = new byte[0];
            }
        }
    }

    public SpoolingPrinter(Context context, boolean z) {
        super(context);
        this.textMode = z;
        this.byteBuffer = new byte[0];
        this.column = 0;
    }

    @Override
    public void printLine(PrintLine printLine) {
        setCompressed(false);
        // A target column to the left of the current one starts a new line. Example: at column 30,
        // a line for column 12 feeds one line and then pads 12 spaces.
        if (printLine.column < this.column) {
            this.column = 0;
            feedLines(1);
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < printLine.column - this.column) {
            sb.append(" ");
        }
        StringBuilder append = sb.append(printLine.text);
        if (printLine.compressed) {
            setCompressed(true);
        }
        this.column += append.length();
        appendText(append);
        if (printLine.compressed) {
            setCompressed(false);
        }
    }

    @Override
    public void printText(StringBuilder sb) {
        int i = this.column;
        // Starts on a fresh line if the current one has text, then ends the block with one feed,
        // so column is 0 afterwards.
        if (i != 0) {
            this.column = 0;
            feedLines(1);
        }
        appendText(sb);
        feedLines(1);
    }

    /**
     * Sends a block that the spooler puts in front of everything spooled for this job.
     */
    public final void spoolHeader(StringBuilder sb) {
        Intent intent = new Intent(this.context, BluetoothSpoolerNew.class);
        intent.setAction("SpoolHeader");
        intent.putExtra("CURRENTOSAPI", osApi);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("PRINTERTYPE", printerType);
        intent.putExtra("DUMPBYTES", dumpBytes);
        // Encodes with the default charset, not the ISO-8859-1 that spool uses in text mode.
        intent.putExtra("BYTEARRAY", sb.toString().getBytes());
        this.context.startService(intent);
    }

    /**
     * Tells the spooler the job is complete: it sends it to the printer and closes the port.
     */
    public final void closePort() {
        Intent intent = new Intent(this.context, BluetoothSpoolerNew.class);
        intent.setAction("ClosePort");
        intent.putExtra("CURRENTOSAPI", osApi);
        intent.putExtra("ADDRESS", address);
        intent.putExtra("PRINTERTYPE", printerType);
        intent.putExtra("DUMPBYTES", dumpBytes);
        this.context.startService(intent);
    }

    /**
     * Ends the document (print()) and hands the job to the printer.
     */
    @Override
    public void close() throws Exception {
        print();
        flush();
        closePort();
    }

    @Override
    public void feed(int lines) {
        feedLines(lines);
    }

    /**
     * Counts the fed lines into printedHeight; drivers add their own line breaks.
     */
    public void feedLines(int lines) {
        // Example: 3 lines at 18.5 dots add round(55.5) = 56; a zero or negative count adds
        // nothing.
        if (lines > 0) {
            printedHeight += (int) Math.round(lines * getLineHeight());
        }
    }

    public void flush() {
    }

    public void print() throws Exception {
        begin();
        spool(null);
    }

    @Override
    public void begin() {
    }

    // getModel and getModelName name the same thing; each driver gives one of them.
    public String getModelName() {
        // A driver that overrides neither method recurses between the two until
        // StackOverflowError.
        return getModel();
    }

    @Override
    public String getModel() {
        return getModelName();
    }

    public int getCodePage() {
        return 0;
    }

    /** Line height in dots. */
    public double getLineHeight() {
        return unitHeight;
    }

    /** 48 characters on a 4 unit line. */
    @Override
    public double getCharsPerUnit() {
        return 12.0d;
    }

    public void setCompressed(boolean compressed) {
        this.compressed = compressed;
    }

    public void enableExpanded() {
        expanded = true;
    }

    public void disableExpanded() {
        expanded = false;
    }

    @Override
    public void setWide() {
        // The base class runs first, then the driver's enableExpanded, which may append its mode
        // sequence.
        super.setWide();
        enableExpanded();
    }

    @Override
    public void setNarrow() {
        super.setNarrow();
        disableExpanded();
    }

    public boolean printMsgRemoteHealthcheck() {
        return false;
    }

    @Override
    public void printChar(String text) {
        printTextLine(text);
    }

    /**
     * Sends the bytes kept for a special character (PrintTextUtil) and counts its height.
     */
    public void printTextLine(String text) {
        appendBytes(PrintTextUtil.getBytes(text));
        printedHeight += PrintTextUtil.getAdvance(text).intValue();
    }

    // Byte drivers print images in printBitmap/printBitmapScaled, text drivers in printImage.
    @Override
    public void printImage(Bitmap image) {
        // 2.0 is the scale that the raster drivers treat as centring.
        printBitmapScaled(image, 2.0d);
    }

    @Override
    public void printImageScaled(Bitmap image, double scale) {
        printBitmapScaled(image, scale);
    }

    /**
     * Drivers without raster output leave this empty, so their images print nothing.
     */
    public void printBitmapScaled(Bitmap bitmap, double scale) {
    }

    @Override
    public void reset() {
        // After reset, only the buffer for the current mode exists and the other is null;
        // printerStatus becomes 25 and both mode flags turn off.
        if (this.textMode) {
            this.textBuffer = new StringBuilder();
            this.byteBuffer = null;
        } else {
            this.textBuffer = null;
            this.byteBuffer = new byte[0];
        }
        printedHeight = 0;
        printerStatus = 25;
        expanded = false;
        compressed = false;
    }
}
