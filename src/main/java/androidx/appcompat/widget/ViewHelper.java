/*
 * Static helpers that inflate a layout with the parent's context and compare a TextView's current
 * text with a string. showsText only forwards to hasText.
 */
package androidx.appcompat.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Row inflation for the list adapters and text comparisons of fields.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    /**
     * Inflates the layout with the context of the parent, for example a list row in
     * onCreateViewHolder.
     */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the root supplies layout params but the view is not added,
        // which leaves RecyclerView free to attach rows itself.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * True when the field holds exactly the text, for example a quantity of "1".
     */
    public static boolean hasText(TextView field, String text) {
        // The comparison is exact, so " 1" or "1.0" do not match "1".
        return field.getText().toString().equals(text);
    }

    /**
     * True when the label still shows exactly the text, for example the placeholder "MM/DD/YYYY".
     */
    public static boolean showsText(TextView label, String text) {
        return hasText(label, text);
    }
}
