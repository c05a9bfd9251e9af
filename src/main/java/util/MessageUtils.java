package util;

import android.widget.TextView;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

/**
 * Short steps shared by the list rows and forms: labels built from parts, quantity steps, address
 * lines and date labels.
 */
public final class MessageUtils {
    private MessageUtils() {
    }

    /**
     * Sets the label to the builder's text followed by the value, for example the currency symbol
     * and an amount.
     */
    public static void appendAndSetText(StringBuilder builder, String value, TextView label) {
        label.setText(builder.append(value).toString());
    }

    /**
     * Appends the value and the separator to the builder and returns the item at position, whose
     * next field the caller appends; used to build lines such as "street, city, state".
     */
    public static Object appendAndGet(StringBuilder builder, String value, String separator, List<?> items, int position) {
        builder.append(value).append(separator);
        return items.get(position);
    }

    /**
     * Moves the whole number in the field by step, shows it and returns it, for example 4 and -1
     * give 3; an empty field counts as 0 and a decimal loses its fraction ("2.5" and 1 give 3).
     */
    public static double stepQuantity(TextView field, int step) {
        String text = field.getText().toString();
        int quantity = (text.isEmpty() ? 0 : (int) Double.parseDouble(text)) + step;
        field.setText(String.valueOf(quantity));
        return quantity;
    }

    /**
     * Prints the label followed by the value and returns the item at index.
     */
    public static Object printAndGet(CharSequence label, Object value, PrintStream out, List<?> items, int index) {
        out.println(label.toString() + value);
        return items.get(index);
    }

    /**
     * The three parts joined, for example ("JPEG_", "20240105_093000", "_").
     */
    public static String concat(CharSequence first, Object second, String third) {
        return new StringBuilder().append(first).append(second).append(third).toString();
    }

    /**
     * Shows the date text in the label and returns a format of the pattern to read it back.
     */
    public static DateFormat setDateText(TextView label, String date, String pattern) {
        label.setText(date);
        return new SimpleDateFormat(pattern);
    }

    /**
     * True when the field holds the text "null", which no calculation may use.
     */
    public static boolean isInvalid(TextView field) {
        return field.getText().toString().equals("null");
    }
}
