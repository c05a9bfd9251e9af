/*
 * Static helpers for screens that keep no state: printing labeled values, reading EditText
 * contents, building and showing AlertDialogs, toggling menu items, formatting dates, composing
 * currency amount strings and loading a drawable through Picasso. Several helpers append to a
 * StringBuilder the caller passes, so that builder is left holding the full result, and passing
 * the same builder twice repeats the earlier text. The amount helpers differ only in whether the
 * number goes through AppUtils.formatAmount or through StringBuilder.append(double).
 */
package androidx.activity;

import android.content.Context;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.sync.AppUtils;

import com.squareup.picasso.Picasso;

import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Short steps shared by many screens: logging, field reads, amount labels, dates, menus and
 * dialogs.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    /**
     * Prints the label followed by the value, for example "RES:" and a body give "RES:{...}".
     */
    public static void printLabeled(CharSequence label, Object value, PrintStream out) {
        // String concatenation turns a null label or value into the text "null" instead of
        // throwing.
        out.println(String.valueOf(label) + value);
    }

    /**
     * Length of the field's text, spaces included.
     */
    public static int textLength(EditText field) {
        return field.getText().toString().length();
    }

    /**
     * The field's text as a whole number; any other text throws NumberFormatException.
     */
    public static int textAsInt(EditText field) {
        // Integer.parseInt does not trim, so " 5" throws just as "five" does, and so does an empty
        // field.
        return Integer.parseInt(field.getText().toString());
    }

    /**
     * Builds the dialog from the builder, sets whether a touch outside closes it and shows it; the
     * callers (the tenant picker, the cancel dialogs, ...) never show it themselves.
     */
    public static AlertDialog showDialog(AlertDialog.Builder builder, boolean cancelOnTouchOutside) {
        AlertDialog dialog = builder.create();
        // The flag is set after create and before show, so it is already in place when the dialog
        // first appears.
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.show();
        return dialog;
    }

    /**
     * Shows or hides two items of the menu.
     */
    public static void setMenuItemsVisible(Menu menu, int firstId, boolean firstVisible, int secondId, boolean secondVisible) {
        // Menu.findItem returns null for an id the menu does not hold, and setVisible would then
        // throw, so both ids must exist in the inflated menu.
        menu.findItem(firstId).setVisible(firstVisible);
        menu.findItem(secondId).setVisible(secondVisible);
    }

    /**
     * The date in the given SimpleDateFormat pattern, in the default time zone.
     */
    public static String formatDate(String pattern, Date date) {
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // callers. The default locale decides month and day names.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * Today moved by amount units of the Calendar field, in the given format; for example
     * (DAY_OF_WEEK, -7) gives the same day last week.
     */
    public static String formatTodayShifted(int field, int amount, DateFormat format) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add carries into larger fields, so adding -7 days on the 3rd lands in the
        // previous month.
        calendar.add(field, amount);
        return format.format(calendar.getTime());
    }

    /**
     * Sets the label to the prefix, the currency symbol and the amount as it is, for example
     * "$10.0".
     */
    public static void setRawAmountText(StringBuilder prefix, String currencySymbol, double amount, TextView label) {
        // The double is appended with its own toString, so 10 shows as "10.0" and 0.1 + 0.2 as
        // "0.30000000000000004".
        label.setText(prefix.append(currencySymbol).append(amount).toString());
    }

    /**
     * The prefix, the currency symbol and the amount with two decimals, for example "$7.50".
     */
    public static String amountText(StringBuilder prefix, String currencySymbol, double amount) {
        // Unlike rawAmountText, the number passes through AppUtils.formatAmount before it is
        // appended to the caller's builder.
        return prefix.append(currencySymbol).append(AppUtils.formatAmount(amount)).toString();
    }

    /**
     * The prefix, the currency symbol and the amount as it is, for example "$7.5".
     */
    public static String rawAmountText(StringBuilder prefix, String currencySymbol, double amount) {
        return prefix.append(currencySymbol).append(amount).toString();
    }

    /**
     * Sets the label to the prefix (usually the currency symbol) and the amount with two decimals.
     */
    public static void setAmountText(double amount, StringBuilder prefix, TextView label) {
        label.setText(prefix.append(AppUtils.formatAmount(amount)).toString());
    }

    /**
     * The first text followed by the second, left open for more appends.
     */
    public static StringBuilder builderOf(String first, String second) {
        // The builder is returned without toString so callers can keep appending; ("Qty: ", "3")
        // followed by append(" pcs") gives "Qty: 3 pcs".
        return new StringBuilder(first).append(second);
    }

    /**
     * Puts the prefix, the currency symbol and the amount in place of the placeholder of the
     * template.
     */
    public static String fillAmountPlaceholder(StringBuilder prefix, String currencySymbol, String amount, String template, String placeholder) {
        // String.replace swaps every occurrence of the placeholder. With template "Total: {A}",
        // placeholder "{A}", an empty prefix, symbol "$" and amount "7.50", the result is "Total:
        // $7.50".
        return template.replace(placeholder, prefix.append(currencySymbol).append(amount).toString());
    }

    /**
     * Puts the prefix and the value in place of the placeholder of the template.
     */
    public static String fillPlaceholder(StringBuilder prefix, String value, String template, String placeholder) {
        return template.replace(placeholder, prefix.append(value).toString());
    }

    /**
     * Shows the drawable in the image view, as the stand-in for a row without an image.
     */
    public static void loadDrawable(Context context, int drawableId, ImageView imageView) {
        // The drawable goes through Picasso rather than straight onto the view, so a pending
        // Picasso request on a reused image view is replaced by this one.
        Picasso.with(context).load(drawableId).into(imageView);
    }
}
