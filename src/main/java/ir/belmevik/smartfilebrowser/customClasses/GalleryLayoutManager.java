package ir.belmevik.smartfilebrowser.customClasses;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Grid layout manager whose smooth scrolls use a fixed-speed scroller instead of the default.
 */
public class GalleryLayoutManager extends GridLayoutManager {


    public GalleryLayoutManager(int spanCount) {
        super(spanCount);
    }

    public GalleryLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public final boolean J0() {
        return false;
    }

    @Override
    public final void H0(RecyclerView recyclerView, final int position) {
        FixedSpeedSmoothScroller scroller = new FixedSpeedSmoothScroller(recyclerView.getContext(), position);
        I0(scroller);
    }

    /**
     * Scroll timing ignores distance: 200 for horizontal and 800 for vertical, whatever the
     * offset.
     */
    public static final class FixedSpeedSmoothScroller extends LinearSmoothScroller {

        public FixedSpeedSmoothScroller(Context context,int position) {
            super(context);
            // Target position must be set before the scroller is started.
            a= position;
        }

        @Override
        public final int i(int dx) {
            return 200;
        }

        @Override
        public final int j(int dy) {
            return 800;
        }

    }
}
