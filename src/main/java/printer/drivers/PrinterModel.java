/*
 * Builds printer command text measured in dots and hands it to SpoolingPrinter through spool and
 * spoolHeader. offset is the running vertical position: text, image, barcode and glyph calls all
 * write at offset and most of them then move it down. column keeps the x of the last printLine
 * item, so an item further left starts a new row. begin writes its header with offset + 50, so the
 * header only counts output spooled before begin is called.
 */
package printer.drivers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

public class PrinterModel extends SpoolingPrinter {
    /**
     * Widest image in dots. Wider images are scaled down to this width, and centring is measured
     * against it.
     */
    private final static int maxWidth = 812;
    /**
     * Index 0 is the narrow width and index 1 the wide width, both 12 dots. Text x positions use
     * index 0.
     */
    public final int[] charWidths = new int[] {
            12, 12
    };
    public int fontIndex, fontSize;

    public boolean isDirect() {
        return true;
    }

    public PrinterModel(Context context) {
        super(context, true);
    }

    /**
     * Example: 203 / 12 ≈ 16.9 for either font, because both widths are equal.
     */
    public double getCharsPerUnit() {
        return 203.0 / charWidths[wide ? 1 : 0];
    }

    public String getModel() {
        return "Zebra";
    }

    /**
     * Despite the parameter names, height becomes the TEXT size and weight becomes unitHeight, the
     * row step used by advance. fontIndex is always 7.
     */
    public final void setFont(int height, int weight) {
        this.fontIndex = 7;
        this.fontSize = height;
        this.unitHeight = weight;
    }

    /**
     * Spools the fixed setup lines after the base reset, with their text passed through unchanged.
     */
    public final void reset() {
        super.reset();
        spool(new StringBuilder("! U1 SETLP-TIMEOUT 0\r\n"));
        spool(new StringBuilder("IN-DOTS\r\n"));
        spool(new StringBuilder("SETFF 50 50\r\nBARCODE-TEXT 7 0 5\r\n"));
    }

    public final void begin() {
        spool(new StringBuilder("\r\nBARCODE_TEXT OFF\r\n"));
        spool(new StringBuilder("FORM\r\n"));
        spool(new StringBuilder("PRINT\r\n"));
        StringBuilder x = new StringBuilder();
        x.append("! ");
        // The first header number is getCopies(), which is 20 unless a subclass overrides it.
        x.append(String.format("%d ", getCopies()));
        x.append("200 200 ");
        x.append(offset + 50);
        x.append(" 1\r\n");
        spoolHeader(x);
    }

    public int getCopies() {
        return 20;
    }

    public final void printImage(Bitmap image) {
        printImageScaled(image, 2.0d);
    }

    /**
     * A stride of exactly 2.0 centres the image. Any other stride is multiplied by 203 to give the
     * left x, for example 0.5 → 101 dots.
     */
    public final void printImageScaled(Bitmap image, double stride) {
        int width = image.getWidth();
        int height = image.getHeight();
        if(width > maxWidth) {
            // Example: 1000×500 gives a ratio of 0.812, so the image becomes 812×406 and keeps its
            // aspect.
            Double ratio = Double.valueOf(maxWidth / (double) width);
            int scaledWidth = (int)Math.round(ratio * width);
            int scaledHeight = (int)Math.round(ratio * height);
            width = scaledWidth;
            height = scaledHeight;
        }

        Bitmap newBitmap = Bitmap.createScaledBitmap(image, width, height, true);
        width = newBitmap.getWidth();
        height = newBitmap.getHeight();
        int offsetX = 0;
        if(stride == 2.0D) {
            // Example: a 600-wide image gets offsetX (812 − 600) / 2 = 106.
            offsetX = (maxWidth - width) / 2;
        } else {
            offsetX = (int)(stride * 203.0D);
        }

        int imageEnd = width + offsetX;
        int rightMargin = imageEnd;
        // Rounds each row up to whole bytes. Example: imageEnd 706 has 706 % 8 = 2, so 6 is added
        // to reach 712, which is 89 bytes. When imageEnd is already a multiple of 8, padding is 8
        // and nothing is added.
        int padding = 8 - rightMargin % 8;
        if(padding != 8) {
            rightMargin += padding;
        }

        // The header carries bytes per row, height, x 0 and y offset. Because x is 0, the left
        // margin is sent as blank bits in every row.
        StringBuilder sb = new StringBuilder("EG ");
        sb.append(rightMargin / 8);
        sb.append(" ");
        sb.append(height);
        sb.append(" 0 ");
        sb.append(offset);
        sb.append(" \r\n");
        int maxLines = 255;

        int offsetY;
        // Rows are walked in chunks of at most 255, but all of them go into this one command.
        // Example: a height of 600 gives chunks of 255, 255 and 90.
        for(offsetY = 0; offsetY < height; offsetY += maxLines) {
            int lines = height - offsetY;
            if(lines > maxLines) {
                lines = maxLines;
            }

            for(int y = 0; y < lines; ++y) {
                int bit = 128;
                int b = 0;

                // one bit per pixel, most significant first; dark pixels are set
                for(int x = 0; x < rightMargin; ++x) {
                    // Pixels in the margin or in the padding stay 0 and print blank.
                    int col = 0;
                    if(x >= offsetX && x < imageEnd) {
                        col = newBitmap.getPixel(x - offsetX, y + offsetY);
                        // Darkness is the mean of the inverted channels. Black gives 255 and sets
                        // the bit; a grey of (128, 128, 128) gives 127 and stays clear.
                        int r = 255 - Color.red(col);
                        r = r + (255 - Color.green(col));
                        r = r + (255 - Color.blue(col));
                        col = Math.round(r / 3);
                    }

                    if(col >= 128) {
                        b |= bit;
                    }
                    bit >>= 1;

                    // Every 8 pixels produce two hex digits. rightMargin is a multiple of 8, so no
                    // partial byte is left at the end of a row.
                    if(bit == 0) {
                        bit = 128;
                        sb.append(String.format("%02X", new Object[] { Integer.valueOf(b & 255) }));
                        b = 0;
                    }
                }
            }
        }

        sb.append("\r\n");
        spool(sb);
        // Moves down by the printed image height in dots.
        offset += height;
    }

    /**
     * An item's x is column × 12. Bold is cleared first and again afterwards, so it never carries
     * over to the next command.
     */
    public final void printLine( PrintLine text ) {
        spool(new StringBuilder("SETBOLD 0\r\n"));
        // An item left of the previous one starts a new row. Example: after column 20 (x 240),
        // column 5 (x 60) moves down by unitHeight. An equal column stays on the same row.
        if(text.column * charWidths[0] < column) {
            column = 0;
            advance(1);
        }
        String data = text.text;
        if(text.bold) {
            spool(new StringBuilder("SETBOLD 1\r\n"));
        }

        spool(new StringBuilder("TEXT ").append( fontIndex ).append(" ").append( fontSize ).append(" ")
                .append(text.column * charWidths[0]).append(" ").append(offset).append(" ")
                .append(data).append("\r\n"));
        column = text.column * charWidths[0];
        if(text.bold) {
            spool(new StringBuilder("SETBOLD 0\r\n"));
        }
    }

    public final void printText( StringBuilder text ) {
        // If printLine items left the row open, move down one row before this text.
        if(column != 0) {
            column = 0;
            advance(1);
        }

        int width = charWidths[wide ? 1 : 0];
        int xval = 0;

        // Leading spaces become an x offset instead of being sent. Example: three spaces in the
        // narrow font give x 36. The caller's StringBuilder loses those spaces.
        while(text.length() > 0 && text.indexOf(" ") == 0) {
            xval += width;
            text = text.deleteCharAt(0);
        }

        super.printText(new StringBuilder("TEXT ").append(fontIndex).append(" ").append(fontSize).append(" ").append(xval).append(" ").append(offset).append(" ").append(text).append("\r\n"));
    }

    /**
     * Stores the flag and also spools the matching command at once.
     */
    public final void setBold(boolean bold) {
        this.bold = bold;
        spool(new StringBuilder("SETBOLD ").append(bold ? 1 : 0 ).append("\r\n"));
    }

    public final void printBarcode(String data, boolean ean13) {
        StringBuilder x = new StringBuilder("BARCODE ");
        x.append(ean13 ? "UPCA" : "128").append(" 1 1 50 ");
        // The conditional binds looser than subtraction, so UPCA uses x 320, while code 128 uses
        // 400 − length × 14. Example: 10 characters give x 260.
        int xval = ean13 ? 320 : 400 - data.length() * 14;
        x.append(String.format("%d %d ", xval, offset));
        x.append(data).append("\r\n");
        spool(x);
        // Moves down a fixed 80 dots, whatever the data.
        offset += 80;
    }

    /**
     * Wide font: size 1 and a row step of 54 dots. Narrow is size 0 with a row step of 30.
     */
    public final void setWide() {
        wide = true;
        setFont(1, 54);
    }

    public final void setNarrow() {
        wide = false;
        setFont(0, 30);
    }

    public final void printImageBytes(byte[] bytes, double stride) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the dimensions, without decoding the pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        int bigWidth = options.outWidth;
        int height = options.outHeight;
        // The source width is rounded up to a multiple of 8 before scaling, so a 250-wide image is
        // stretched to 256 while its height stays the same.
        int padding = 8 - bigWidth % 8;
        if(padding != 8) {
            bigWidth += padding;
        }

        int width = bigWidth;
        // Example: a padded width of 816 gives a ratio of 812/816, so the width becomes 812 and
        // the height shrinks by the same ratio.
        if(bigWidth > maxWidth) {
            Double ratio = Double.valueOf(maxWidth / (double) bigWidth);
            width = (int)Math.round(ratio * bigWidth);
            int scaledHeight = (int)Math.round(ratio * height);
            height = scaledHeight;
        }

        // The full decode happens here, scaled to the size worked out above. From here on the
        // encoding matches printImageScaled.
        Bitmap myImage = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        Bitmap newBitmap = Bitmap.createScaledBitmap(myImage, width, height, true);
        int imageWidth = newBitmap.getWidth();
        height = newBitmap.getHeight();
        int offsetX = 0;
        if(stride == 2.0D) {
            offsetX = (maxWidth - imageWidth) / 2;
        } else {
            offsetX = (int)(stride * 203.0D);
        }

        int imageEnd = imageWidth + offsetX;
        int rightMargin = imageEnd;

        padding = 8 - rightMargin % 8;
        if(padding != 8) {
            rightMargin += padding;
        }

        StringBuilder sb = new StringBuilder("EG ");
        sb.append(rightMargin / 8);
        sb.append(" ");
        sb.append(height);
        sb.append(" 0 ");
        sb.append(offset);
        sb.append(" \r\n");
        int maxLines = 255;

        int offsetY;
        for(offsetY = 0; offsetY < height; offsetY += maxLines) {
            int lines = height - offsetY;
            if(lines > maxLines) {
                lines = maxLines;
            }

            for(int y = 0; y < lines; ++y) {
                int bit = 128;
                int b = 0;

                // one bit per pixel, most significant first; dark pixels are set
                for(int x = 0; x < rightMargin; ++x) {
                    int col = 0;
                    if(x >= offsetX && x < imageEnd) {
                        col = newBitmap.getPixel(x - offsetX, y + offsetY);
                        int r = 255 - Color.red(col);
                        r = r + (255 - Color.green(col));
                        r = r + (255 - Color.blue(col));
                        col = Math.round(r / 3);
                    }

                    if(col >= 128) {
                        b |= bit;
                    }
                    bit >>= 1;

                    if(bit == 0) {
                        bit = 128;
                        sb.append(String.format("%02X", new Object[] { Integer.valueOf(b & 255) }));
                        b = 0;
                    }
                }
            }
        }

        sb.append("\r\n");
        spool(sb);
        offset += height;
    }

    /**
     * Spools prefix, current offset and suffix for a known key, then moves down by that key's
     * advance. An unknown key spools an empty builder and advances by 0.
     */
    public final void printChar( String text ) {
        int low = offset;
        int i = PrintTextUtil.keys.indexOf( text );
        StringBuilder builder = i > -1 ? new StringBuilder().append( PrintTextUtil.prefixes.get(i) )
                .append( low ).append( PrintTextUtil.suffixes.get(i) ) : new StringBuilder();
        spool( builder );
        offset += PrintTextUtil.getAdvance( text );
    }

}
