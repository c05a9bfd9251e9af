/*
 * Static one-line wrappers that set a Configuration's colorMode, clear a BitmapFactory.Options
 * preferred color space, and clip a path or rectangle out of a Canvas.
 */
package platform.compat;

import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Configuration metadata, bitmap options, and canvas path clipping helpers.
 */
public final class ConfigCanvasCompat {

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        options.inPreferredColorSpace = null;
    }

    public static void excludePath(Canvas canvas, Path path) {
        // clipOutPath removes the path's area from the current clip, so later drawing on this
        // canvas skips it until the clip is restored.
        canvas.clipOutPath(path);
    }

    public static void excludeRect(Canvas canvas, RectF rect) {
        canvas.clipOutRect(rect);
    }
}
