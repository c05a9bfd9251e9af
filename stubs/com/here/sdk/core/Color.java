// A stand-in for the HERE SDK (com.here.sdk.core.Color): only the members this app uses.
package com.here.sdk.core;

public final class Color {
    public float red;
    public float green;
    public float blue;
    public float alpha;

    public Color(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public static Color valueOf(float red, float green, float blue, float alpha) {
        return new Color(red, green, blue, alpha);
    }

    /** From an Android ARGB color int. */
    public static Color valueOf(int argb) {
        return new Color(((argb >> 16) & 0xff) / 255f, ((argb >> 8) & 0xff) / 255f, (argb & 0xff) / 255f, ((argb >>> 24) & 0xff) / 255f);
    }

    public int toArgb() {
        return (Math.round(alpha * 255) << 24) | (Math.round(red * 255) << 16) | (Math.round(green * 255) << 8) | Math.round(blue * 255);
    }
}
