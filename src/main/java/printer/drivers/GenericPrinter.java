/*
 * Plain-text driver in byte mode. Text reaches the buffer through the base printLine and
 * printText, and each fed line adds a CRLF. The image and special-character methods do nothing,
 * and print() feeds six lines before spooling.
 */
package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;

public final class GenericPrinter extends SpoolingPrinter {
    public GenericPrinter(Context context) {
        super(context, false);
        standardMode = false;
    }

    @Override
    public final void feedLines(int i) {
        super.feedLines(i);
        // Emits exactly i CRLFs; a zero or negative count emits none.
        while (true) {
            int remaining = i - 1;
            if (i <= 0) {
                return;
            }
            appendText(new StringBuilder("\r\n"));
            i = remaining;
        }
    }

    @Override
    public final void flush() {
    }

    @Override
    public final String getModelName() {
        return "Generic";
    }

    @Override
    public final void print() throws Exception {
        // Six feeds add round(6 * 20) = 120 to printedHeight.
        feedLines(6);
        spool(null);
    }

    @Override
    public final void printBitmap(Bitmap bitmap) {
    }

    @Override
    public final void printBitmapScaled(Bitmap bitmap, double d) {
    }

    @Override
    public final void printImage(byte[] bArr, double d) {
    }

    @Override
    public final void printTextLine(String str) {
    }

    @Override
    public final double getLineHeight() {
        return 20.0d;
    }
}
