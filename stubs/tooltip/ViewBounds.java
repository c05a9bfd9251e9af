// A stand-in for the tooltip helper library the route's stop rows use (a view's bounds on screen):
// only the members the app calls.
package tooltip;

import android.view.View;

public final class ViewBounds {
    public final int left, top, right, bottom;

    public ViewBounds(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        left = location[0];
        top = location[1];
        right = left + view.getWidth();
        bottom = top + view.getHeight();
    }
}
