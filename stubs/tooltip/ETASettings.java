// A stand-in for the tooltip helper library the route's stop rows use (its tip manager): only the
// members the app calls. It keeps the shown tips by anchor id and removes them again.
package tooltip;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class ETASettings {
    /** The tips shown, by the id of the view they point at. */
    public final HashMap<Integer, View> tips = new HashMap<>();
    /** How long a tip takes to appear, in milliseconds. */
    public long animationDuration = 400;
    public final Object animator = new Object();

    /** Removes the tip from its parent and forgets it. */
    public void dismiss(View tip, boolean animate) {
        if (tip == null) {
            return;
        }
        if (tip.getParent() instanceof ViewGroup) {
            ((ViewGroup) tip.getParent()).removeView(tip);
        }
        tips.values().remove(tip);
    }
}
