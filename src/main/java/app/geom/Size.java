/*
 * Immutable width-and-height pair with value equality: two sizes with the same dimensions are
 * equal, hash alike and print as widthxheight, e.g. 640x480.
 */
package app.geom;

public final class Size {
    public final int height;
    public final int width;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        if (obj instanceof Size) {
            return this.width == ((Size) obj).width && this.height == ((Size) obj).height;
        }
        return false;
    }

    public final int hashCode() {
        int i = this.width;
        // Swaps the high and low 16 bits of width, then XORs in height; width 1, height 2 gives
        // 65536 ^ 2 = 65538.
        return ((i >>> 16) | (i << 16)) ^ this.height;
    }

    public final String toString() {
        return this.width + "x" + this.height;
    }
}
