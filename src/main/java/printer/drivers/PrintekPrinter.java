package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import util.LogUtil;

/**
 * Byte-mode driver that tracks its own column in currentColumn rather than the inherited one.
 */
public final class PrintekPrinter extends SpoolingPrinter {
    public static final byte[] INIT;
    public static final byte[] EXPANDED_ON;
    public static final byte[] EXPANDED_OFF;
    public static final byte[] COMPRESSED_ON;
    public static final byte[] COMPRESSED_OFF;
    public static final byte[] FEED;
    public static final byte[] END;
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
            int i2 = i - 1;
            if (i <= 0) {
                break;
            }
            appendText(new StringBuilder("\r\n"));
            i = i2;
        }
        this.currentColumn = 0;
    }

    @Override
    public final void flush() {
    }

    @Override
    public final double getLineHeight() {
        return !expanded ? 16.9d : 12.7d;
    }

    @Override
    public final String getModelName() {
        return "Printek";
    }

    @Override
    public final void print() {
        // Uses 203 dots per inch; without a minimum length a fixed FEED sequence is sent instead.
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
        // Code type 52 is chosen only for retail lengths 7, 8, 12 or 13; everything else uses 50.
        if (!z || !(str.length() == 8 || str.length() == 13 || str.length() == 7 || str.length() == 12)) {
            i = 50;
        } else {
            i = 52;
        }
        // A 12-digit retail code is cut to 11, so the length byte in the header matches the text
        // sent.
        if (z && str.length() == 12) {
            str = str.substring(0, 11);
        }
        // The length is sent as one byte, so text over 255 chars would wrap the count.
        appendBytes(new byte[]{27, 90, (byte) i, (byte) str.length(), 64});
        appendText(new StringBuilder().append(str));
    }

    @Override
    public final void printBitmap(Bitmap bitmap) {
        printBitmapScaled(bitmap, 2.0d);
    }

    @Override
    public final void printBitmapScaled(Bitmap bitmap, double d) {
        double scaledHeight;
        int i2;
        int offset;
        int i3;
        int height = bitmap.getHeight();
        int width2 = bitmap.getWidth();
        int width3 = 8 - (bitmap.getWidth() % 8);
        if (width3 != 8) {
            width2 += width3;
        }
        if (width2 > 812) {
            double d3 = (double) width2;
            Double valueOf = Double.valueOf(((double) 812) / d3);
            i2 = (int) Math.round(d3 * valueOf.doubleValue());
            scaledHeight = ((double) height) * valueOf.doubleValue();
        } else {
            i2 = width2;
            scaledHeight = (double) height;
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, i2, (int) Math.round(scaledHeight), true);
        int width4 = createScaledBitmap.getWidth();
        int height2 = createScaledBitmap.getHeight();
        if (!(d == 2.0d)) {
            offset = (int) (((double) 203) * d);
        } else {
            // Centring here uses an 812-dot width, unlike the offset scale of 203 dots per inch.
            offset = (812 - width4) / 2;
        }
        int i5 = width4 + offset;
        int i6 = 8 - (i5 % 8);
        if (i6 != 8) {
            i3 = i5 + i6;
        } else {
            i3 = i5;
        }
        // Raster data is sent in bands of at most 255 rows.
        int i7 = 0;
        while (i7 < height2) {
            // Each band header carries row count and bytes per row in single bytes, hence the
            // 255-row limit; 600 rows go as 255, 255 and 90.
            int i9 = height2 - i7 > 255 ? 255 : height2 - i7;
            byte[] byteArr = new byte[LogUtil.packedSize(i9, i3, 8, 4)];
            byteArr[0] = 27;
            byteArr[1] = 35;
            byteArr[2] = (byte) i9;
            byteArr[3] = (byte) (i3 / 8);
            int i10 = 4;
            for (int i12 = 0; i12 < i9; i12++) {
                int[] iArr = new int[i5];
                int rowWidth = i5 - offset;
                createScaledBitmap.getPixels(iArr, 0, rowWidth, 0, i12 + i7, rowWidth, 1);
                int i11 = 128;
                byte b = 0;
                for (int i13 = 0; i13 < i3; i13++) {
                    if (i13 >= offset && i13 < i5) {
                        int i14 = iArr[i13 - offset];
                        int round = Math.round(((255 - Color.blue(i14)) + ((255 - Color.green(i14)) + (255 - Color.red(i14)))) / 3);
                        if (round >= 128) {
                            b = (byte) (b | i11);
                        }
                    }
                    i11 >>= 1;
                    if (i11 == 0) {
                        byteArr[i10] = b;
                        i10++;
                        b = 0;
                        i11 = 128;
                    }
                }
            }
            appendBytes(byteArr);
            i7 += i9;
        }
        printedHeight += height2;
    }

    @Override
    public final void printLine(PrintLine printLine) {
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
        return true;
    }

    @Override
    public final void printTextLine(String str) {
        appendBytes(PrintTextUtil.getBytes(str));
        printedHeight = printedHeight + PrintTextUtil.getAdvance(str).intValue();
    }

    @Override
    public final void reset() {
        // The column is zeroed before the shared reset so new output starts at the left edge.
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
