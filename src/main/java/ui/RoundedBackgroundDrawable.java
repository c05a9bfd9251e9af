/*
 * Draws a filled shape with four separately rounded corners over its bounds. The path is rebuilt
 * on every draw, so a change of bounds needs no extra step. Radii, alpha and colour filter all go
 * through the shared array or paint and trigger a redraw.
 */
package ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Fills its bounds with paint's colour, each corner rounded by its own radius.
 */
public final class RoundedBackgroundDrawable extends Drawable {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight values, an x and a y radius for each corner, clockwise from top left, in the layout
     * Path.addRoundRect expects.
     */
    public final float[] radii = new float[8];
    private final Path path = new Path();

    public RoundedBackgroundDrawable() {
        paint.setStyle(Paint.Style.FILL);
    }

    public final void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        // Each corner gets the same x and y radius, so every corner is a circular arc.
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        path.reset();
        path.addRoundRect(new RectF(getBounds()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the paint colour, since rounded corners leave
        // transparent pixels.
        return PixelFormat.TRANSLUCENT;
    }
}
