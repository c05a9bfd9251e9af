/*
 * Builds a byte-mode job for this printer model. It keeps its own currentColumn for line layout,
 * which feedLines and reset set back to 0, and sends its mode, start and end sequences from the
 * static arrays. Images go out in bands of up to 255 rows, each with a 4-byte header. print()
 * either pads to a minimum length or sends FEED, then feeds five more lines, appends END and
 * spools.
 */
package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import util.LogUtil;

public final class PrintekPrinter extends SpoolingPrinter {
    public static final byte[] INIT;
    public static final byte[] EXPANDED_ON;
    public static final byte[] EXPANDED_OFF;
    public static final byte[] COMPRESSED_ON;
    public static final byte[] COMPRESSED_OFF;
    public static final byte[] FEED;
    public static final byte[] END;
    /**
     * Character column on the current line, used by printLine instead of the inherited column.
     */
    public int currentColumn = 0;

    static {
        INIT = new byte[]{27, 27, 1};
        EXPANDED_ON = new byte[]{27, 75, 3};
        EXPANDED_OFF = new byte[]{27, 75, 7};
        COMPRESSED_ON = new byte[]{27, 85, 49};
        COMPRESSED_OFF = new byte[]{27, 85, 48};
        FEED = new byte[]{27, 74, 127, 27, 74, 127};
        END = new byte[]{3, 13, 10};
    }

    public PrintekPrinter(Context context) {
        super(context, false);
        standardMode = false;
    }

    @Override
    public final void disableExpanded() {
        expanded = false;
        appendBytes(EXPANDED_OFF);
    }

    @Override
    public final void enableExpanded() {
        expanded = true;
        appendBytes(EXPANDED_ON);
    }

    @Override
    public final void feedLines(int i) {
        super.feedLines(i);
        while (true) {
            int remaining = i - 1;
            if (i <= 0) {
                break;
            }
            appendText(new StringBuilder("\r\n"));
            i = remaining;
        }
        this.currentColumn = 0;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final double getLineHeight() {
        // Line height in dots for feedLines: 16.9 normally and 12.7 expanded; compressed mode does
        // not change it.
        return !expanded ? 16.9d : 12.7d;
    }

    @Override
    public final String getModelName() {
        return "Printek";
    }

    @Override
    public final void print() {
        // Example: printedHeight 350 gives 350 / 203 = 1 with integer division, so with
        // minimumLength 2, 17-dot lines are fed until 350 + 4 * 17 = 418 reaches 2. FEED is sent
        // only when no minimum is set.
        if (minimumLength > 0) {
            int dotsPerInch = Math.round(203.0F);
            while (Math.round(printedHeight / dotsPerInch) < minimumLength) {
                feedLines(1);
            }
        } else {
            appendBytes(FEED);
        }
        feedLines(5);
        appendBytes(END);
        spool(null);
    }

    @Override
    public final void printBarcode(String str, boolean z) {
        int i;
        // The type byte is 52 when z is set and the length is 7, 8, 12 or 13, otherwise 50; a
        // 12-character z code is cut to 11. Example: "012345678905" sends 52 and the 11-character
        // "01234567890".
        if (!z || !(str.length() == 8 || str.length() == 13 || str.length() == 7 || str.length() == 12)) {
            i = 50;
        } else {
            i = 52;
        }
        if (z && str.length() == 12) {
            str = str.substring(0, 11);
        }
        // The length byte keeps only the low 8 bits, so a 300-character string sends 44.
        appendBytes(new byte[]{27, 90, (byte) i, (byte) str.length(), 64});
        appendText(new StringBuilder().append(str));
    }

    @Override
    public final void printBitmap(Bitmap bitmap) {
        printBitmapScaled(bitmap, 2.0d);
    }

    @Override
    public final void printBitmapScaled(Bitmap bitmap, double scale) {
        double scaledHeight;
        int scaledWidth;
        int offset;
        int padded;
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int widthPadding = 8 - (bitmap.getWidth() % 8);
        if (widthPadding != 8) {
            width += widthPadding;
        }
        if (width > 812) {
            double paddedWidth = (double) width;
            Double valueOf = Double.valueOf(((double) 812) / paddedWidth);
            scaledWidth = (int) Math.round(paddedWidth * valueOf.doubleValue());
            scaledHeight = ((double) height) * valueOf.doubleValue();
        } else {
            scaledWidth = width;
            scaledHeight = (double) height;
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, (int) Math.round(scaledHeight), true);
        int width2 = createScaledBitmap.getWidth();
        int height2 = createScaledBitmap.getHeight();
        if (!(scale == 2.0d)) {
            offset = (int) (((double) 203) * scale);
        } else {
            // A scale of 2.0 centres the image in 812 dots; other scales offset it by 203 * scale.
            // Example: width 300 pads to 304, the offset is (812 - 304) / 2 = 254, and the right
            // edge 558 rounds up to padded 560, i.e. 70 bytes per row. Unlike in DataMaxPrinter,
            // padded is not capped.
            offset = (812 - width2) / 2;
        }
        int rightEdge = width2 + offset;
        int rightPadding = 8 - (rightEdge % 8);
        if (rightPadding != 8) {
            padded = rightEdge + rightPadding;
        } else {
            padded = rightEdge;
        }
        // Raster data is sent in bands of at most 255 rows.
        int bandStart = 0;
        while (bandStart < height2) {
            // Example: 600 rows go out as bands of 255, 255 and 90.
            int bandRows = height2 - bandStart > 255 ? 255 : height2 - bandStart;
            // The buffer is sized by LogUtil.packedSize; the loop writes 4 header bytes plus
            // padded / 8 bytes per row, starting at index 4.
            byte[] byteArr = new byte[LogUtil.packedSize(bandRows, padded, 8, 4)];
            byteArr[0] = 27;
            byteArr[1] = 35;
            byteArr[2] = (byte) bandRows;
            // Bytes 2 and 3 carry the band's row count and the bytes per row; the first two bytes
            // are fixed.
            byteArr[3] = (byte) (padded / 8);
            int byteIndex = 4;
            for (int row = 0; row < bandRows; row++) {
                int[] iArr = new int[rightEdge];
                int rowWidth = rightEdge - offset;
                createScaledBitmap.getPixels(iArr, 0, rowWidth, 0, row + bandStart, rowWidth, 1);
                int bitMask = 128;
                byte b = 0;
                for (int x = 0; x < padded; x++) {
                    if (x >= offset && x < rightEdge) {
                        int pixel = iArr[x - offset];
                        // Same darkness rule as in DataMaxPrinter: a mean inverted RGB of 128 or
                        // more sets the bit, filling from the high bit.
                        int round = Math.round(((255 - Color.blue(pixel)) + ((255 - Color.green(pixel)) + (255 - Color.red(pixel)))) / 3);
                        if (round >= 128) {
                            b = (byte) (b | bitMask);
                        }
                    }
                    bitMask >>= 1;
                    if (bitMask == 0) {
                        byteArr[byteIndex] = b;
                        byteIndex++;
                        b = 0;
                        bitMask = 128;
                    }
                }
            }
            appendBytes(byteArr);
            bandStart += bandRows;
        }
        printedHeight += height2;
    }

    @Override
    public final void printLine(PrintLine printLine) {
        // Unlike the base printLine, no compressed sequences are sent around the text.
        if (printLine.column < this.currentColumn) {
            this.currentColumn = 0;
            feedLines(1);
        }
        StringBuilder sb = new StringBuilder();
        while (sb.length() < printLine.column - this.currentColumn) {
            sb.append(" ");
        }
        StringBuilder append = sb.append(printLine.text);
        this.currentColumn += append.length();
        appendText(append);
    }

    @Override
    public final boolean printMsgRemoteHealthcheck() {
        // Overrides the base answer of false.
        return true;
    }

    @Override
    public final void printTextLine(String str) {
        appendBytes(PrintTextUtil.getBytes(str));
        printedHeight = printedHeight + PrintTextUtil.getAdvance(str).intValue();
    }

    @Override
    public final void reset() {
        // The column is reset first, then super clears the buffers and flags, then INIT starts the
        // new job.
        this.currentColumn = 0;
        super.reset();
        appendBytes(INIT);
    }

    @Override
    public final void setCompressed(boolean z) {
        this.compressed = z;
        appendBytes(z ? COMPRESSED_ON : COMPRESSED_OFF);
    }
}
