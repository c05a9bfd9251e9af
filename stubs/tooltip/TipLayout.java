// A stand-in for the tooltip helper library the route's stop rows use (its tip placement helpers):
// only the members the app calls.
package tooltip;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class TipLayout {
    private TipLayout() {
    }

    /** Keeps the tip's left edge inside the root's padding on both sides. */
    public static void clampHorizontally(View tip, ViewGroup root, Point point, ViewBounds rootBounds) {
        int min = rootBounds.left + root.getPaddingLeft();
        int max = rootBounds.right - root.getPaddingRight() - tip.getMeasuredWidth();
        if (point.x > max) {
            point.x = max;
        }
        if (point.x < min) {
            point.x = min;
        }
    }

    /** Measures the tip again at no more than the given width. */
    public static void limitWidth(TextView tip, int width) {
        tip.setMaxWidth(width);
        tip.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
    }
}
