/*
 * Holds a horizontal and a vertical scale pair, both 1 by default, which toString prints as, for
 * example, 2.0x1.5.
 */
package app.graphics;

public final class ScaleFactor {
    public float scaleX;
    public float scaleY;

    @Override
    public String toString() {
        return scaleX + "x" + scaleY;
    }

    public ScaleFactor() {
        this(1.0f, 1.0f);
    }

    public ScaleFactor(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
