package b3;

import android.widget.TextView;

/**
 * Compiler-made helper of the invoice charge fields.
 */
public final class NumberFieldUtils {
    private NumberFieldUtils() {
    }

    /**
     * The field's text as a number, for example "2.50" gives 2.5; empty or other text throws
     * NumberFormatException.
     */
    public static double parseDouble(TextView field) {
        return Double.parseDouble(field.getText().toString());
    }
}
