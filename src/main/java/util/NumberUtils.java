/*
 * One static percentage helper for amounts.
 */
package util;

/**
 * Amount helpers of the invoice screens.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /**
     * The percent of an amount over the base, for example "8" of 50 over 100 gives 4.0; a percent
     * that is not a number throws NumberFormatException.
     */
    public static double percentOf(String percent, double amount, double base) {
        // Multiplies before it divides. A base of zero gives infinity or NaN rather than an
        // exception.
        return Double.parseDouble(percent) * amount / base;
    }
}
