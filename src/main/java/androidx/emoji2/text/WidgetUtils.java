/*
 * Static helpers that keep no state of their own: printing and labeling text built on a caller's
 * StringBuilder, parsing numbers from fields, setting the RecyclerView animator and row button
 * states, showing a Dialog and fetching one of its views, starting a Picasso request and filling a
 * template. The methods that take a builder append into it, so the caller's builder keeps the
 * combined text afterwards.
 */
package androidx.emoji2.text;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.PrintStream;

/**
 * Short steps shared by many screens: logging, number fields, labels, row buttons, alert dialogs,
 * image requests and template amounts.
 */
public final class WidgetUtils {
    private WidgetUtils() {
    }

    /**
     * Appends the value to the builder and prints the whole text, for example "totalTax---" and
     * "4.0" print "totalTax---4.0".
     */
    public static void printAppended(StringBuilder builder, Object value, PrintStream out) {
        out.println(builder.append(value).toString());
    }

    /**
     * Gives the list the default item animations.
     */
    public static void setDefaultAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The field's text as a number; empty or other text throws NumberFormatException.
     */
    public static double readDouble(TextView field) {
        // Double.parseDouble trims surrounding whitespace, so " 4.5 " reads as 4.5, while "4,5"
        // throws.
        return Double.parseDouble(field.getText().toString());
    }

    /**
     * Same reading as readDouble.
     */
    public static double readNumber(TextView field) {
        return readDouble(field);
    }

    /**
     * Sets the label to the builder's text followed by the two parts.
     */
    public static void setJoinedText(StringBuilder builder, String first, String second, TextView label) {
        label.setText(builder.append(first).append(second).toString());
    }

    /**
     * Enables or disables a row button and sets whether it takes clicks; callers pass the same id
     * twice.
     */
    public static void setButtonState(View row, int enabledId, boolean enabled, int clickableId, boolean clickable) {
        row.findViewById(enabledId).setEnabled(enabled);
        // Each id is looked up on its own, and findViewById returns null for an id the row lacks,
        // which would make either line throw.
        row.findViewById(clickableId).setClickable(clickable);
    }

    /**
     * Shows the dialog with the given cancel flags and returns the view of the dialog layout with
     * the given id, usually its OK button.
     */
    public static View showAndFind(Dialog dialog, boolean cancelable, boolean cancelOnTouchOutside, View dialogView, int viewId) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        // The flags are set before show, so they apply from the moment the dialog appears. The
        // lookup runs in dialogView and not in the dialog, so it finds only views inside that
        // layout.
        dialog.show();
        return dialogView.findViewById(viewId);
    }

    /**
     * Starts loading the image at the base URL held by the builder followed by the path, with a
     * placeholder while it loads and an error image if it fails.
     */
    public static RequestCreator loadImage(StringBuilder baseUrl, String path, Picasso imageLoader, int placeholderId, int errorId) {
        // A builder holding a base URL plus the path "img/a.png" requests that joined URL. The
        // returned RequestCreator still needs into() before anything loads.
        return imageLoader.load(baseUrl.append(path).toString()).placeholder(placeholderId).error(errorId);
    }

    /**
     * Puts the builder's prefix and the amount in place of the placeholder of the template.
     */
    public static String fillTemplate(String amount, StringBuilder prefix, String template, String placeholder) {
        // Every occurrence of the placeholder is replaced by the same prefix-plus-amount text.
        return template.replace(placeholder, prefix.append(amount).toString());
    }
}
