/*
 * Keeps text style values keyed by Style in an EnumMap and applies the ones present to a TextView;
 * styles not in the map are left untouched.
 */
package editing;

import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

import java.util.EnumMap;
import java.util.Map;

/**
 * Style of a text item on the photo: the values set are applied to the item's text view.
 */
public final class SalesRepCallback {
    public enum Style { COLOR, SIZE, GRAVITY, BACKGROUND }

    /**
     * Each value must have its key's type: Integer for COLOR and GRAVITY, Float for SIZE, Drawable
     * or null for BACKGROUND; another type throws ClassCastException, and null for COLOR, SIZE or
     * GRAVITY fails on unboxing.
     */
    public final Map<Style, Object> values = new EnumMap<>(Style.class);

    public final void apply(TextView view) {
        // An EnumMap iterates in declaration order, so colour, size, gravity and background are
        // always applied in that order.
        for (Map.Entry<Style, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            switch (entry.getKey()) {
                case COLOR:
                    view.setTextColor((Integer) value);
                    break;
                case SIZE:
                    // The size is in sp, so it scales with the user's font size setting.
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (Float) value);
                    break;
                case GRAVITY:
                    view.setGravity((Integer) value);
                    break;
                case BACKGROUND:
                    // A drawable with a constant state is copied through newDrawable, so the
                    // stored one is not shared with the view; one without a constant state is set
                    // as it is, and null removes the background.
                    view.setBackground(value == null ? null : ((Drawable) value).getConstantState() == null
                            ? (Drawable) value : ((Drawable) value).getConstantState().newDrawable());
                    break;
            }
        }
    }
}
