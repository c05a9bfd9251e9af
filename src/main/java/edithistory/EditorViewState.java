/*
 * Holds the item views on the photo in addedViews and a stack of views; addedViewCount is the
 * number OrderSummary reports to its listener.
 */
package edithistory;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Text and emoji views on the photo, and the ones removed (kept for restore).
 */
public final class EditorViewState {
    public final List<View> addedViews = new ArrayList<>();
    public final Stack<View> imageViewStack = new Stack<>();

    public final int addedViewCount() {
        return addedViews.size();
    }
}
