package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Base for the printer drivers. offset is the running vertical position. unitHeight is the height
 * of one text line, and counter's use is not shown here.
 */
public abstract class PrinterCore {
    public final Context context;
    public boolean bold, wide, rotated;
    public int unitHeight, offset, counter;
    public boolean enabled = true;
    /** Set when the printer is looked up from the settings; optionEnabled mirrors the session's printer option. */
    public int mode;
    public boolean optionEnabled;
    /** A printer that places each cell itself (printCell) instead of taking padded text lines. */
    public boolean supportsCellPrinting;

    public abstract String getModel();

    public abstract void printChar( String text );

    public abstract void printText( StringBuilder text );

    public abstract void printLine(PrintLine text);

    public abstract void begin() throws Exception;

    public void finish() {

    }

    public void advance(int num) {
        // Example: unitHeight 30 and num 2 move offset down by 60.
        offset += unitHeight * num;
    }

    public abstract void printImageScaled( Bitmap img, double scale_factor );

    public void printImageBytes(byte[] bytes, double default_scaling ) {
        // BitmapFactory returns null for bytes it cannot decode, and that null is passed on
        // unchanged.
        printImageScaled( BitmapFactory.decodeByteArray( bytes, 0, bytes.length ), default_scaling );
    }

    public abstract void printImage(Bitmap image);

    public void printBarcode(String data, boolean ean13) {
    }

    public abstract double getCharsPerUnit();

    public boolean isDirect() {
        // True only for one subclass unless a subclass overrides this.
        return this instanceof DataMaxPrinter;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setWide() {
        wide = true;
    }

    public void setNarrow() {
        wide = false;
    }

    public PrinterCore(Context context) {
        this.context = context;
        rotated = false;
    }

    public abstract void reset();

    public void open() throws Exception {
    }

    public void initialize() {
        reset();
    }

    public void close() throws Exception {
        finish();
    }

    public void feed(int lines) {
        advance(lines);
    }

    public void printLine(StringBuilder text) {
        printText(text);
    }

    public void printCell(PrintLine cell) {
        printLine(cell);
    }

    public void printBitmap(Bitmap bitmap) {
        printImage(bitmap);
    }

    public void printImage(byte[] bytes, double scale) {
        printImageBytes(bytes, scale);
    }

    public boolean hasBarcodeSupport() {
        // The plain text driver cannot draw barcodes; the caller prints them as images instead.
        return !(this instanceof GenericPrinter);
    }

    public void setLargeFont() {
        setWide();
    }

    public void setNormalFont() {
        setNarrow();
    }

    /**
     * Prints a title line in the large bold font, then goes back to the normal font.
     */
    public void printTitle(String title) {
        setLargeFont();
        setBold(true);
        printText(new StringBuilder(title));
        setBold(false);
        setNormalFont();
    }

    public String getName() {
        return getModel();
    }
}
