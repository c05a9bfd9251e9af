/*
 * Holds a bit matrix with four corner points and the integer bounds they span, filling in a
 * missing side from the other side's heights, so a built instance always has four corners.
 */
package app.pdf417;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public final class DetectionResult {

   public final BitMatrix image;
   public final ResultPoint topLeft;
   public final ResultPoint bottomLeft;
   public final ResultPoint topRight;
   public final ResultPoint bottomRight;
   public final int minX;
   public final int maxX;
   public final int minY;
   public final int maxY;

   public DetectionResult(BitMatrix image, ResultPoint topLeft, ResultPoint bottomLeft, ResultPoint topRight, ResultPoint bottomRight) throws NotFoundException {
      // A side counts as missing when either of its points is null; with both sides missing there
      // is nothing to anchor to, so NotFoundException is thrown.
      boolean leftUnspecified = topLeft == null || bottomLeft == null;
      boolean rightUnspecified = topRight == null || bottomRight == null;
      if(!leftUnspecified || !rightUnspecified) {
         if(leftUnspecified) {
            // A missing left side goes on column 0 at the right side's heights; a missing right
            // side goes on the last column.
            topLeft = new ResultPoint(0.0F, topRight.getY());
            bottomLeft = new ResultPoint(0.0F, bottomRight.getY());
         } else if(rightUnspecified) {
            topRight = new ResultPoint((float)(image.getWidth() - 1), topLeft.getY());
            bottomRight = new ResultPoint((float)(image.getWidth() - 1), bottomLeft.getY());
         }

         this.image = image;
         this.topLeft = topLeft;
         this.bottomLeft = bottomLeft;
         this.topRight = topRight;
         this.bottomRight = bottomRight;
         // Bounds are truncated to int. Example: width 100, topLeft (5,2), bottomLeft (7,40),
         // right missing gives minX 5, maxX 99, minY 2, maxY 40.
         this.minX = (int)Math.min(topLeft.getX(), bottomLeft.getX());
         this.maxX = (int)Math.max(topRight.getX(), bottomRight.getX());
         this.minY = (int)Math.min(topLeft.getY(), topRight.getY());
         this.maxY = (int)Math.max(bottomLeft.getY(), bottomRight.getY());
      } else {
         throw NotFoundException.getNotFoundInstance();
      }
   }

   public DetectionResult(DetectionResult that) {
      // Copies field by field, so both instances share the same image and point objects.
      this.image = that.image;
      this.topLeft = that.topLeft;
      this.bottomLeft = that.bottomLeft;
      this.topRight = that.topRight;
      this.bottomRight = that.bottomRight;
      this.minX = that.minX;
      this.maxX = that.maxX;
      this.minY = that.minY;
      this.maxY = that.maxY;
   }
}
