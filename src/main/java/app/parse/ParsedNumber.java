/*
 * Pairs a parsed non-negative integer with the index just past its last digit, so a caller can go
 * on reading the string from endIndex.
 */
package app.parse;

/***
 *数字转换
 * */
public final class ParsedNumber {

    public final int endIndex;
    public final long value;

    public ParsedNumber(long value, int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }

    /**
     * 转换数字
     * */
    public static ParsedNumber parseDigits(int startIndex, int endIndex, String str) {
        // Returns null for an empty range, a range that does not start with a digit, or a value
        // above Integer.MAX_VALUE. For example, "42x" from 0 gives value 42 and endIndex 2.
        if (startIndex >= endIndex) {
            return null;
        }
        int i = startIndex;
        long result = 0L;
        while (i < endIndex) {
            int digit = str.charAt(i);
            if (digit < '0' || digit > '9') {
                break;
            }
            result = (result * 10L) + ((long) (digit - 48));
            if (result <= 2147483647L) {
                i++;
            } else {
                return null;
            }
        }
        if (i == startIndex) {
            return null;
        }
        return new ParsedNumber(result, i);
    }
}
