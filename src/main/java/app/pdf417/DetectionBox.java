/*
 * Immutable box built from top, left, width and bottom; right is derived as left plus width, e.g.
 * left 10 and width 5 give 15.
 */
package app.pdf417;

public final class DetectionBox {
   public final int top;
   public final int bottom;
   public final int left;
   public final int right;
   public final int width;

   public DetectionBox(int top, int left, int width, int bottom) {
     this.top = top;
     this.bottom = bottom;
     this.left = left;
     this.width = width;
     this.right = left + width;
   }
}
