/*
 * Encodes text with zxing's MultiFormatWriter at a requested 400 by 100 size. It copies the
 * resulting module matrix into an ARGB_8888 bitmap, black where a module is set and white
 * elsewhere.
 */
package barcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * Draws a barcode as a black-on-white bitmap (zxing), for printers that cannot print barcodes.
 */
public final class BarcodeGenerator {
    public static Bitmap createBitmap(String data, BarcodeFormat format) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(data, format, 400, 100);
        // The matrix can come back larger than requested, so its own size drives the pixel buffer.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are stored row by row: with width 400, the pixel at x 5, y 2 lands at 2 *
                // 400 + 5 = 805.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
