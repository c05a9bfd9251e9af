// A stand-in for the tooltip helper library the route's stop rows use (its tip background): only
// the member the app calls.
package tooltip;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class TipBackground {
    private TipBackground() {
    }

    /** Gives the tip the arrow drawable, tinted with the color. */
    public static void apply(View tip, int drawableId, int color) {
        Drawable background = tip.getContext().getResources().getDrawable(drawableId).mutate();
        background.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        tip.setBackground(background);
    }
}
