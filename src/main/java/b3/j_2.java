package b3;

import android.widget.TextView;

/**
 * Compiler-made helper of the invoice charge fields.
 */
public final class j_2 {
    private j_2() {
    }

    /**
     * The field's text as a number, for example "2.50" gives 2.5; empty or other text throws
     * NumberFormatException.
     */
    public static double a(TextView field) {
        return Double.parseDouble(field.getText().toString());
    }
}
