/*
 * Holds a codeword's value and bucket, plus a row index that stays -1 until set.
 */
package app.pdf417;

public final class Codeword {
   public final int codeword;
   public final int rowNumber;
   public int rowIndex = -1;
   public final int value;
   public final int bucket;

   public Codeword(int startX, int endX, int bucket, int value) {
      this.codeword = startX;
      this.rowNumber = endX;
      this.bucket = bucket;
      this.value = value;
   }

   @Override
   public final String toString() {
      return this.rowIndex + "|" + this.value;
   }

   public final boolean hasValidBucket() {
      // The bucket must equal (rowIndex % 3) * 3; e.g. row 7 needs bucket 3, row 9 needs bucket 0.
      return this.rowIndex != -1 && this.bucket == this.rowIndex % 3 * 3;
   }
}
