/*
 * Builds a byte-mode print job in SpoolingPrinter's byteBuffer. Text, padded lines and barcode
 * command text are appended as bytes, and each image pixel row becomes one fixed-size raster
 * record. Mode sequences are sent whenever the expanded or compressed flags change, and again
 * after each line break. reset() starts a job with INIT; print() feeds up to the minimum length,
 * adds PRINT_END and spools the buffer. printedHeight grows with every feed, image row and special
 * character, so that length can be measured.
 */
package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.Arrays;

public final class DataMaxPrinter extends SpoolingPrinter {
    /**
     * Fixed command sequences appended as they are: INIT by reset, PRINT_END by print,
     * BARCODE_START before each barcode, and the mode pairs by the expanded and compressed
     * setters.
     */
    public static final byte[] INIT;
    public static final byte[] EXPANDED_ON;
    public static final byte[] EXPANDED_OFF;
    public static final byte[] COMPRESSED_ON;
    public static final byte[] COMPRESSED_OFF;
    public static final byte[] PRINT_END;
    public static final byte[] BARCODE_START;

    static {
        INIT = new byte[]{27, 64, 15, 27, 119, 36};
        EXPANDED_ON = new byte[]{14};
        EXPANDED_OFF = new byte[]{15};
        COMPRESSED_ON = new byte[]{27, 119, 38};
        COMPRESSED_OFF = new byte[]{27, 119, 36};
        PRINT_END = new byte[]{27, 123, 83, 78, 63, 125};
        BARCODE_START = new byte[]{27, 69, 90};
    }

    public DataMaxPrinter(Context context) {
        // false selects byte mode, so output collects in byteBuffer.
        super(context, false);
    }

    @Override
    public final void feedLines(int i) {
        // Always emits a single line break, whatever the requested count.
        int remaining = 1;
        // The base adds one line's height to printedHeight: with neither mode on, that is
        // round(18.5) = 19 dots.
        super.feedLines(1);
        while (true) {
            int nextRemaining = remaining - 1;
            if (remaining <= 0) {
                break;
            }
            appendText(new StringBuilder("\r\n"));
            remaining = nextRemaining;
        }
        // After the break, the on sequence is sent again for each mode whose flag is set, so the
        // new line starts with the same modes the flags record.
        if (expanded) {
            appendBytes(EXPANDED_ON);
        }
        if (compressed) {
            appendBytes(COMPRESSED_ON);
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String getModelName() {
        return "DataMax";
    }

    @Override
    public final void print() throws Exception {
        if (minimumLength > 0) {
            int dotsPerInch = Math.round(208.0F);
            // Feeds single lines until printedHeight / 208, an integer division, reaches
            // minimumLength. Example: minimumLength 2 and printedHeight 300 give 300 / 208 = 1, so
            // 19-dot lines are fed until 300 + 7 * 19 = 433, where 433 / 208 = 2.
            while (Math.round(printedHeight / dotsPerInch) < minimumLength) {
                feedLines(1);
            }
        }
        appendBytes(PRINT_END);
        // Hands byteBuffer to the spooler service; spool then empties the buffer.
        spool(null);
    }

    @Override
    public final void printBarcode(String str, boolean z) {
        appendBytes(BARCODE_START);
        String symbology = "BC128";
        int dotsPerChar;
        // With z set, the last character is dropped and the original length picks the symbology;
        // any other length stays BC128. z needs a non-empty string, because substring(0, -1)
        // throws.
        if (z) {
            int length = str.length();
            str = str.substring(0, length - 1);
            dotsPerChar = 16;
            switch (length) {
                case 8:
                    symbology = "EAN08";
                    break;
                case 10:
                case 11:
                case 12:
                    // Left-pads with zeros to 11 characters: an 11-character input drops to 10
                    // characters, then becomes "0" followed by those 10.
                    while (str.length() < 11) {
                        str = "0".concat(str);
                    }
                    symbology = "UPC-A,HR,H5,W1";
                    break;
                case 13:
                    symbology = "EAN13";
                    break;
                default:
                    break;
            }
        } else {
            dotsPerChar = 25;
        }
        // Centres the symbol in 832 dots using a fixed width per character: 11 characters at 16
        // dots give (832 - 176) / 2 = 328. Wider results, such as 40 characters at 25 dots, clamp
        // to 0.
        int i = (832 - (str.length() * dotsPerChar)) / 2;
        appendText(new StringBuilder().append(String.format("{Print:@0,%d:", Integer.valueOf(i < 0 ? 0 : i))).append(symbology).append(",HR,H20,W2|").append(str).append("|}{LP}"));
    }

    @Override
    public final void printBitmap(Bitmap bitmap) {
        printBitmapScaled(bitmap, 2.0d);
    }

    @Override
    public final void printBitmapScaled(Bitmap bitmap, double scale) {
        int offset;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounds the width up to a multiple of 8 (300 becomes 304, 296 stays) so each row packs
        // into whole bytes. Widths over 812 are scaled to 812 with the height in proportion, e.g.
        // 1000 x 500 becomes 812 x 406.
        int widthPadding = 8 - (width % 8);
        if (widthPadding != 8) {
            width += widthPadding;
        }
        if (width > 812) {
            double paddedWidth = (double) width;
            Double valueOf = Double.valueOf(((double) 812) / paddedWidth);
            width = (int) Math.round(valueOf.doubleValue() * paddedWidth);
            height = (int) Math.round(valueOf.doubleValue() * ((double) height));
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int width2 = createScaledBitmap.getWidth();
        int height2 = createScaledBitmap.getHeight();
        // A scale of exactly 2.0 centres the image in 832 dots, e.g. (832 - 304) / 2 = 264; any
        // other scale gives an offset of 208 * scale dots, e.g. 104 for 0.5.
        if (!(scale == 2.0d)) {
            offset = (int) (((double) 208) * scale);
        } else {
            offset = (832 - width2) / 2;
        }
        int rightEdge = width2 + offset;
        int rightPadding = 8 - (rightEdge % 8);
        // padded rounds the right edge up to a byte boundary and caps it at 832, so a row never
        // goes past the 104 data bytes after the 4-byte header; pixels beyond 832 are dropped.
        int padded = Math.min(rightPadding == 8 ? rightEdge : rightPadding + rightEdge, 832);
        for (int row = 0; row < height2; row++) {
            byte[] bArr = new byte[108];
            Arrays.fill(bArr, (byte) 0);
            bArr[0] = 27;
            bArr[1] = 86;
            bArr[2] = 0;
            bArr[3] = 1;
            int[] iArr = new int[rightEdge];
            int rowWidth = rightEdge - offset;
            createScaledBitmap.getPixels(iArr, 0, rowWidth, 0, 0 + row, rowWidth, 1);
            int byteIndex = 4;
            int bitMask = 128;
            byte b = 0;
            for (int x = 0; x < padded; x++) {
                if (x >= offset && x < rightEdge) {
                    int pixel = iArr[x - offset];
                    // Darkness is the mean of the inverted red, green and blue values,
                    // integer-divided before rounding, and a value of 128 or more prints a dot. A
                    // gray of 100 gives 155 and prints; white gives 0. Bits fill from the high
                    // bit, and columns before offset stay blank.
                    int round = Math.round(((255 - Color.blue(pixel)) + ((255 - Color.green(pixel)) + (255 - Color.red(pixel)))) / 3);
                    if (round >= 128) {
                        b = (byte) (b | bitMask);
                    }
                }
                bitMask >>= 1;
                if (bitMask == 0) {
                    bArr[byteIndex] = b;
                    byteIndex++;
                    b = 0;
                    bitMask = 128;
                }
            }
            appendBytes(bArr);
        }
        printedHeight += height2;
    }

    @Override
    public final void printImage(byte[] bArr, double scale) {
        int offset;
        byte[] bArr2 = bArr;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the image bounds; the full decode happens when the scaled
        // bitmap is made. From here on, the raster output matches printBitmapScaled.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bArr2, 0, bArr2.length, options);
        int scaledWidth = options.outWidth;
        int scaledHeight = options.outHeight;
        int widthPadding = 8 - (scaledWidth % 8);
        if (widthPadding != 8) {
            scaledWidth += widthPadding;
        }
        if (scaledWidth > 812) {
            double paddedWidth = (double) scaledWidth;
            Double valueOf = Double.valueOf(((double) 812) / paddedWidth);
            scaledWidth = (int) Math.round(valueOf.doubleValue() * paddedWidth);
            scaledHeight = (int) Math.round(valueOf.doubleValue() * ((double) scaledHeight));
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bArr2, 0, bArr2.length), scaledWidth, scaledHeight, true);
        int width = createScaledBitmap.getWidth();
        int height = createScaledBitmap.getHeight();
        if (!(scale == 2.0d)) {
            offset = (int) (((double) 208) * scale);
        } else {
            offset = (832 - width) / 2;
        }
        int rightEdge = width + offset;
        int rightPadding = 8 - (rightEdge % 8);
        int padded = Math.min(rightPadding == 8 ? rightEdge : rightPadding + rightEdge, 832);
        for (int row = 0; row < height; row++) {
            byte[] bArr3 = new byte[108];
            Arrays.fill(bArr3, (byte) 0);
            bArr3[0] = 27;
            bArr3[1] = 86;
            bArr3[2] = 0;
            bArr3[3] = 1;
            int[] iArr = new int[rightEdge];
            int rowWidth = rightEdge - offset;
            createScaledBitmap.getPixels(iArr, 0, rowWidth, 0, 0 + row, rowWidth, 1);
            int byteIndex = 4;
            byte b = 0;
            int bitMask = 128;
            for (int x = 0; x < padded; x++) {
                if (x >= offset && x < rightEdge) {
                    int pixel = iArr[x - offset];
                    int round = Math.round(((255 - Color.blue(pixel)) + ((255 - Color.green(pixel)) + (255 - Color.red(pixel)))) / 3);
                    if (round >= 128) {
                        b = (byte) (b | bitMask);
                    }
                }
                bitMask >>= 1;
                if (bitMask == 0) {
                    bArr3[byteIndex] = b;
                    b = 0;
                    byteIndex++;
                    bitMask = 128;
                }
            }
            appendBytes(bArr3);
        }
        printedHeight += height;
    }

    @Override
    public final void printTextLine(String str) {
        appendBytes(PrintTextUtil.getBytes(str));
        printedHeight = printedHeight + PrintTextUtil.getAdvance(str).intValue();
    }

    @Override
    public final void printLine(PrintLine printLine) {
        appendBytes(COMPRESSED_OFF);
        // Same layout as the base printLine, but the compressed sequences are appended directly,
        // so the compressed flag is not changed. Example: column 10 and a target of 25 give 15
        // spaces before the text.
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
            appendBytes(COMPRESSED_ON);
        }
        this.column += append.length();
        appendText(append);
        if (printLine.compressed) {
            appendBytes(COMPRESSED_OFF);
        }
    }

    @Override
    public final void reset() {
        // super.reset() replaces byteBuffer, so INIT must be appended after it to stay in the new
        // job.
        super.reset();
        appendBytes(INIT);
    }

    @Override
    public final void setCompressed(boolean z) {
        this.compressed = z;
        appendBytes(z ? COMPRESSED_ON : COMPRESSED_OFF);
    }

    @Override
    public final void enableExpanded() {
        expanded = true;
        appendBytes(EXPANDED_ON);
    }

    @Override
    public final void disableExpanded() {
        expanded = false;
        appendBytes(EXPANDED_OFF);
    }

    @Override
    public final double getLineHeight() {
        // Line heights in dots per mode, used by feedLines: 18.5 plain, 10.8 compressed, 9.2
        // expanded, 5.4 both.
        if (expanded) {
            return compressed ? 5.4d : 9.2d;
        }
        return compressed ? 10.8d : 18.5d;
    }
}
