/*
 * Grid layout manager for the gallery that turns off predictive item animations and replaces
 * RecyclerView's distance-based smooth scrolling with a scroller whose timing is fixed.
 */
package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class GalleryLayoutManager extends GridLayoutManager {


    public GalleryLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public GalleryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean supportsPredictiveItemAnimations() {
        // Returning false means RecyclerView runs no pre-layout pass for predictive item
        // animations with this manager.
        return false;
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, final int position) {
        // The state argument is not used; the scroller takes its context from the RecyclerView and
        // its target from position.
        FixedSpeedSmoothScroller scroller = new FixedSpeedSmoothScroller(recyclerView.getContext(), position);
        startSmoothScroll(scroller);
    }

    /**
     * Scroll timing ignores distance: 200 for scrolling and 800 for the final slow-down, whatever
     * the offset.
     */
    public static final class FixedSpeedSmoothScroller extends LinearSmoothScroller {

        public FixedSpeedSmoothScroller(Context context,int position) {
            super(context);
            // The target adapter position must be set before startSmoothScroll runs the scroller.
            setTargetPosition(position);
        }

        @Override
        public final int calculateTimeForScrolling(int dx) {
            return 200;
        }

        @Override
        public final int calculateTimeForDeceleration(int dx) {
            return 800;
        }

    }
}
