/*
 * Two static text helpers: one appends a last part to a builder and shows the result in a label,
 * the other forwards a message to AppUtils.showMessage.
 */
package ad;

import android.widget.TextView;

/**
 * Compiler-made helper of the invoice screens' address and amount labels.
 */
public final class ViewTextUtils {
    private ViewTextUtils() {
    }

    /**
     * Sets the label to the builder's text followed by the last part, for example "12 Main St, "
     * and "USA" show "12 Main St, USA".
     */
    public static void appendAndSetText(StringBuilder builder, String last, TextView label) {
        // The append changes the caller's builder, so the builder afterwards still holds the last
        // part.
        label.setText(builder.append(last).toString());
    }

    /** Shows the message at the view, as AppUtils.showMessage does (the purchase order's checks). */
    public static void showMessage(android.view.View view, String message) {
        // The returned instance is not kept, and the static showMessage below does the work.
        app.sync.AppUtils.getInstance();
        app.sync.AppUtils.showMessage(view, message);
    }
}
