package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import java.util.Arrays;

/**
 * Byte-mode driver for an 832-dot head; dot columns appear in barcode centring and bitmap offsets.
 */
public final class DataMaxPrinter extends SpoolingPrinter {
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
        super(context, false);
    }

    @Override
    public final void feedLines(int i) {
        // Always emits a single line break, whatever the requested count.
        int i3 = 1;
        super.feedLines(1);
        while (true) {
            int i2 = i3 - 1;
            if (i3 <= 0) {
                break;
            }
            appendText(new StringBuilder("\r\n"));
            i3 = i2;
        }
        // Style modes are re-sent after each break so the next line keeps them.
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
        // Feeds until printed height reaches minimumLength inches at 208 dots per inch; with zero
        // height growth per feed this would never end, since each feed only appends text.
        if (minimumLength > 0) {
            int dotsPerInch = Math.round(208.0F);
            while (Math.round(printedHeight / dotsPerInch) < minimumLength) {
                feedLines(1);
            }
        }
        appendBytes(PRINT_END);
        spool(null);
    }

    @Override
    public final void printBarcode(String str, boolean z) {
        appendBytes(BARCODE_START);
        String str2 = "BC128";
        int i2;
        // For retail codes the last character is dropped, while the switch uses the original
        // length; a 12-char UPC-A becomes 11 digits, shorter ones are zero-padded to 11.
        if (z) {
            int length = str.length();
            str = str.substring(0, length - 1);
            i2 = 16;
            switch (length) {
                case 8:
                    str2 = "EAN08";
                    break;
                case 10:
                case 11:
                case 12:
                    while (str.length() < 11) {
                        str = "0".concat(str);
                    }
                    str2 = "UPC-A,HR,H5,W1";
                    break;
                case 13:
                    str2 = "EAN13";
                    break;
                default:
                    break;
            }
        } else {
            i2 = 25;
        }
        // Centres by an estimated width: a 13-char Code 128 at 25 dots each gives (832 - 325) / 2
        // = 253; negative results clamp to 0.
        int i = (832 - (str.length() * i2)) / 2;
        appendText(new StringBuilder().append(String.format("{Print:@0,%d:", Integer.valueOf(i < 0 ? 0 : i))).append(str2).append(",HR,H20,W2|").append(str).append("|}{LP}"));
    }

    @Override
    public final void printBitmap(Bitmap bitmap) {
        printBitmapScaled(bitmap, 2.0d);
    }

    @Override
    public final void printBitmapScaled(Bitmap bitmap, double d2) {
        int offset;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Width is rounded up to a multiple of 8, and anything over 812 is scaled to 812 keeping
        // aspect ratio.
        int i4 = 8 - (width % 8);
        if (i4 != 8) {
            width += i4;
        }
        if (width > 812) {
            double d3 = (double) width;
            Double valueOf = Double.valueOf(((double) 812) / d3);
            width = (int) Math.round(valueOf.doubleValue() * d3);
            height = (int) Math.round(valueOf.doubleValue() * ((double) height));
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int width2 = createScaledBitmap.getWidth();
        int height2 = createScaledBitmap.getHeight();
        // A scale of exactly 2.0 means centred; any other value is a left offset in inches at 208
        // dots each.
        if (!(d2 == 2.0d)) {
            offset = (int) (((double) 208) * d2);
        } else {
            offset = (832 - width2) / 2;
        }
        int i5 = width2 + offset;
        int i6 = 8 - (i5 % 8);
        int padded = Math.min(i6 == 8 ? i5 : i6 + i5, 832);
        for (int i7 = 0; i7 < height2; i7++) {
            // Each row is a fixed 108-byte record: a 4-byte header and up to 104 bytes of dots, so
            // padded width must stay within 832.
            byte[] bArr = new byte[108];
            Arrays.fill(bArr, (byte) 0);
            bArr[0] = 27;
            bArr[1] = 86;
            bArr[2] = 0;
            bArr[3] = 1;
            int[] iArr = new int[i5];
            int rowWidth = i5 - offset;
            createScaledBitmap.getPixels(iArr, 0, rowWidth, 0, 0 + i7, rowWidth, 1);
            int i9 = 4;
            int i8 = 128;
            byte b = 0;
            for (int i10 = 0; i10 < padded; i10++) {
                if (i10 >= offset && i10 < i5) {
                    int i11 = iArr[i10 - offset];
                    // A pixel prints when its mean darkness across red, green and blue is at least
                    // 128; bits fill most significant first.
                    int round = Math.round(((255 - Color.blue(i11)) + ((255 - Color.green(i11)) + (255 - Color.red(i11)))) / 3);
                    if (round >= 128) {
                        b = (byte) (b | i8);
                    }
                }
                i8 >>= 1;
                if (i8 == 0) {
                    bArr[i9] = b;
                    i9++;
                    b = 0;
                    i8 = 128;
                }
            }
            appendBytes(bArr);
        }
        printedHeight += height2;
    }

    @Override
    public final void printImage(byte[] bArr, double d2) {
        int i;
        byte[] bArr2 = bArr;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bArr2, 0, bArr2.length, options);
        int i3 = options.outWidth;
        int i2 = options.outHeight;
        int i4 = 8 - (i3 % 8);
        if (i4 != 8) {
            i3 += i4;
        }
        if (i3 > 812) {
            double d3 = (double) i3;
            Double valueOf = Double.valueOf(((double) 812) / d3);
            i3 = (int) Math.round(valueOf.doubleValue() * d3);
            i2 = (int) Math.round(valueOf.doubleValue() * ((double) i2));
        }
        Bitmap createScaledBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeByteArray(bArr2, 0, bArr2.length), i3, i2, true);
        int width = createScaledBitmap.getWidth();
        int height = createScaledBitmap.getHeight();
        if (!(d2 == 2.0d)) {
            i = (int) (((double) 208) * d2);
        } else {
            i = (832 - width) / 2;
        }
        int i5 = width + i;
        int i6 = 8 - (i5 % 8);
        int padded = Math.min(i6 == 8 ? i5 : i6 + i5, 832);
        for (int i7 = 0; i7 < height; i7++) {
            byte[] bArr3 = new byte[108];
            Arrays.fill(bArr3, (byte) 0);
            bArr3[0] = 27;
            bArr3[1] = 86;
            bArr3[2] = 0;
            bArr3[3] = 1;
            int[] iArr = new int[i5];
            int rowWidth = i5 - i;
            createScaledBitmap.getPixels(iArr, 0, rowWidth, 0, 0 + i7, rowWidth, 1);
            int i8 = 4;
            byte b = 0;
            int i9 = 128;
            for (int i10 = 0; i10 < padded; i10++) {
                if (i10 >= i && i10 < i5) {
                    int i11 = iArr[i10 - i];
                    int round = Math.round(((255 - Color.blue(i11)) + ((255 - Color.green(i11)) + (255 - Color.red(i11)))) / 3);
                    if (round >= 128) {
                        b = (byte) (b | i9);
                    }
                }
                i9 >>= 1;
                if (i9 == 0) {
                    bArr3[i8] = b;
                    b = 0;
                    i8++;
                    i9 = 128;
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
        // Compression is cleared first so padding and positioning use normal width.
        appendBytes(COMPRESSED_OFF);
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
        // Heights depend on both style flags; expanded with compressed gives the smallest value,
        // 5.4.
        if (expanded) {
            return compressed ? 5.4d : 9.2d;
        }
        return compressed ? 10.8d : 18.5d;
    }
}
