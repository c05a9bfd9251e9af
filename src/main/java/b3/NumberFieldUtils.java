/*
 * Reads a TextView as a double by handing it to WidgetUtils.readDouble; the private constructor
 * keeps the class from being instantiated.
 */
package b3;

import android.widget.TextView;

import androidx.emoji2.text.WidgetUtils;

/**
 * Compiler-made helper of the invoice charge fields.
 */
public final class NumberFieldUtils {
    private NumberFieldUtils() {
    }

    /**
     * Same reading as WidgetUtils.readDouble, for example "2.50" gives 2.5.
     */
    public static double parseDouble(TextView field) {
        return WidgetUtils.readDouble(field);
    }
}
