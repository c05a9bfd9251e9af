/*
 * Pairs a path with the paint it was drawn with, so each stroke keeps its own colour and width
 * after the brush changes.
 */
package drawing;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * One brush stroke: its path and the paint (colour, width) it was drawn with.
 */
public final class Stroke {
    public final Path path;
    public final Paint paint;

    public Stroke(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }
}
